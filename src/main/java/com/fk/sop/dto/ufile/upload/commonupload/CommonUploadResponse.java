/*
 * doPostFile parses the upload reply straight into this class. The test takes respCode 000000 as
 * success, and fields missing from the reply stay null.
 */
package com.fk.sop.dto.ufile.upload.commonupload;

/**
 * 上传响应
 */
public class CommonUploadResponse {

    private String respCode;

    private String respMsg;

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
