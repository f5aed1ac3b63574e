/*
 * Four-string envelope that AbstractHttpClient.doPost serializes as the whole JSON body. fastjson
 * names each key after a getter, so renaming a getter changes what is sent. Nothing here fills or
 * checks the fields.
 */
package com.fk.sop.dto;

/**
 * 加密后的请求报文
 */
public class OpenApiEncRequest {

    private String request;

    private String encryptKey;

    private String accessToken;

    private String signature;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
