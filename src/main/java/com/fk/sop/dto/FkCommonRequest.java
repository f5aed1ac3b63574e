/*
 * Header that goes with a body in OpenApiRequest. It repeats the body's serial number, method,
 * version and reserve, and adds merchant, app, request time and access type. No member uses the
 * type parameter, and every field is a plain string with no check.
 */
package com.fk.sop.dto;

/**
 * 报文头
 */
public class FkCommonRequest<T> {

    private String partnerTxSriNo;

    private String method;

    private String version;

    private String merchantId;

    /**
     * Spelled appID, with getAppID and setAppID, unlike appId in BaseClient; fastjson takes the
     * property name from these accessors.
     */
    private String appID;

    private String reqTime;

    private String accessType;

    private String reserve;

    public String getPartnerTxSriNo() {
        return partnerTxSriNo;
    }

    public void setPartnerTxSriNo(String partnerTxSriNo) {
        this.partnerTxSriNo = partnerTxSriNo;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }
}
