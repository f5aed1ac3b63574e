/*
 * Plain holder of settings. The getters return what the setters stored, with no checks, so an id
 * or key that is never set stays null. Timeouts and pool sizes start from the ClientConsts and
 * ConnectionPoolEnums defaults and can be overridden. abstractHttpClient stays null until
 * setAbstractHttpClient is called.
 */
package com.fk.sop.client;

import com.fk.sop.consts.ClientConsts;
import com.fk.sop.enums.ConnectionPoolEnums;

/**
 * 调用方的配置：商户信息、密钥、超时与连接池设置，以及首次调用时创建的 HTTP 客户端
 */
public class BaseClient {

    private String merchantId;

    private String appId;

    private String merchantPrivateKey;

    /**
     * Must be the public key of merchantPrivateKey: in the test errorReplyReachesTheCallerWhole,
     * putting another key here makes the gateway answer 验签失败.
     */
    private String merchantPublicKey;

    /**
     * In the test replyNotSignedByTheConfiguredGatewayKeyIsRefused, a wrong key here makes
     * genH5Token throw ClientException with 验签失败.
     */
    private String sopPublicKey;

    private boolean logSwitch;

    private Long connectTimeoutMilliseconds = ClientConsts.DEFAULT_CONNECT_TIMEOUT;

    private Long readTimeoutMilliseconds = ClientConsts.DEFAULT_READ_TIMEOUT;

    private int maxIdleConnections = ConnectionPoolEnums.MAX_IDLE_CONNECTIONS.getValue();

    /**
     * AbstractHttpClient reads its own keepAliveDuration as seconds when it builds the pool.
     */
    private int keepAliveDuration = ConnectionPoolEnums.KEEP_ALIVE_DURATION.getValue();

    /**
     * Null until set; AbstractHttpClient builds its OkHttpClient only at its first request.
     */
    private AbstractHttpClient abstractHttpClient;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMerchantPrivateKey() {
        return merchantPrivateKey;
    }

    public void setMerchantPrivateKey(String merchantPrivateKey) {
        this.merchantPrivateKey = merchantPrivateKey;
    }

    public String getMerchantPublicKey() {
        return merchantPublicKey;
    }

    public void setMerchantPublicKey(String merchantPublicKey) {
        this.merchantPublicKey = merchantPublicKey;
    }

    public String getSopPublicKey() {
        return sopPublicKey;
    }

    public void setSopPublicKey(String sopPublicKey) {
        this.sopPublicKey = sopPublicKey;
    }

    public boolean isLogSwitch() {
        return logSwitch;
    }

    public void setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
    }

    public Long getConnectTimeoutMilliseconds() {
        return connectTimeoutMilliseconds;
    }

    public void setConnectTimeoutMilliseconds(Long connectTimeoutMilliseconds) {
        this.connectTimeoutMilliseconds = connectTimeoutMilliseconds;
    }

    public Long getReadTimeoutMilliseconds() {
        return readTimeoutMilliseconds;
    }

    public void setReadTimeoutMilliseconds(Long readTimeoutMilliseconds) {
        this.readTimeoutMilliseconds = readTimeoutMilliseconds;
    }

    public int getMaxIdleConnections() {
        return maxIdleConnections;
    }

    public void setMaxIdleConnections(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }

    public int getKeepAliveDuration() {
        return keepAliveDuration;
    }

    public void setKeepAliveDuration(int keepAliveDuration) {
        this.keepAliveDuration = keepAliveDuration;
    }

    public AbstractHttpClient getAbstractHttpClient() {
        return abstractHttpClient;
    }

    public void setAbstractHttpClient(AbstractHttpClient abstractHttpClient) {
        this.abstractHttpClient = abstractHttpClient;
    }
}
