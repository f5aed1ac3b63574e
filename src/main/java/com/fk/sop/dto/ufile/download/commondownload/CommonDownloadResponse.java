/*
 * A single string; in the test it equals the UTF-8 text of the file stored at the gateway.
 */
package com.fk.sop.dto.ufile.download.commondownload;

/**
 * 下载响应：解密后的文件内容
 */
public class CommonDownloadResponse {

    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
