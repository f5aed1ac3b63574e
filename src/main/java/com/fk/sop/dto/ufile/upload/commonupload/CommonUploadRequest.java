/*
 * Upload request whose constructor presets method, version and a relative URL path; filePath must
 * be non-null, while recvSysCode is optional.
 */
package com.fk.sop.dto.ufile.upload.commonupload;

import com.fk.sop.dto.ApiMetaInfo;

import javax.validation.constraints.NotNull;

public class CommonUploadRequest extends ApiMetaInfo<CommonUploadResponse> {

    /**
     * 文件路径
     */
    @NotNull(message = "文件路径不能为空")
    private String filePath;

    /**
     * 系统编号
     */
    private String recvSysCode;


    public CommonUploadRequest() {
        this.setMethod("ufile.emerce.order");
        this.setVersion("1");
        // The path repeats the method name and version set just above, so changing either means
        // editing this string as well.
        this.setUrl("biz/ufile/upload/ufile.emerce.order/1/{合作方编号}/YOUR_APP_ID/{合作方流水号}");
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getRecvSysCode() {
        return recvSysCode;
    }

    public void setRecvSysCode(String recvSysCode) {
        this.recvSysCode = recvSysCode;
    }
}
