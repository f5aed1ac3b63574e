/*
 * Request typed to CommonDownloadResponse; the constructor presets method name, version "1" and a
 * URL template, and callers supply key, file ID and file name, each marked @NotNull.
 */
package com.fk.sop.dto.ufile.download.commondownload;

import com.fk.sop.dto.ApiMetaInfo;

import javax.validation.constraints.NotNull;

public class CommonDownloadRequest extends ApiMetaInfo<CommonDownloadResponse> {

    /**
     * sm4加密密钥
     */
    @NotNull(message = "sm4加密key:文件sm4加密的密钥不能为空")
    private String sm4Key;

    /**
     * 文件id
     */
    @NotNull(message = "文件id:文件唯一标识号，查询接口返回。不能为空")
    private String fileId;

    /**
     * 文件名
     */
    @NotNull(message = "文件名:文件名不能为空")
    private String fileIntfcName;

    public CommonDownloadRequest() {
        this.setMethod("ufile.download.commonDownload");
        this.setVersion("1");
        // The two brace tokens here equal MERCHANTID_URL_PARAM and PARTNERTXSRINO_URL_PARAM; keep
        // them identical if either side changes.
        this.setUrl("https://open.psbc.com/gateway/biz/ufile/{合作方编号}.htm?partnerTxSriNo={合作方流水号}");
    }

    public void setSm4Key(String sm4Key) {
        this.sm4Key = sm4Key;
    }

    public String getSm4Key() {
        return sm4Key;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileIntfcName(String fileIntfcName) {
        this.fileIntfcName = fileIntfcName;
    }

    public String getFileIntfcName() {
        return fileIntfcName;
    }
}
