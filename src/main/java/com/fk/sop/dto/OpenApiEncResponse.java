/*
 * What doPost parses from the reply body: the same shape as OpenApiEncRequest, with response in
 * place of request. fastjson fills the fields through the setters, so a key missing from the reply
 * leaves its field null, and keys with no matching setter are ignored.
 */
package com.fk.sop.dto;

/**
 * 加密后的响应报文
 */
public class OpenApiEncResponse {

    private String response;

    private String encryptKey;

    private String accessToken;

    private String signature;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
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
