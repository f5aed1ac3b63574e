/*
 * A refused request still comes back as this object: the test shows respCode E00001, respMsg 验签失败
 * and a null token, with no exception thrown.
 */
package com.fk.sop.dto;

/**
 * H5 token 响应；出错时 respCode 与 respMsg 带回错误
 */
public class H5TokenResponse {

    private String token;

    private String respCode;

    private String respMsg;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }
}
