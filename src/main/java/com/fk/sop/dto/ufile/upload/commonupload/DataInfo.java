/*
 * Metadata paired with a File in OpenApiEncFileRequest: an optional receiving system code and a
 * required CRC32 string, such as the hex text from CRC32Util.crc32.
 */
package com.fk.sop.dto.ufile.upload.commonupload;

import javax.validation.constraints.NotNull;

public class DataInfo {

    /**
     * 系统编码
     */
    private String recvSysCode;

    /**
     * crc32
     */
    @NotNull(message = "crc32。不能为空")
    private String crc32;

    public String getRecvSysCode() {
        return recvSysCode;
    }

    public void setRecvSysCode(String recvSysCode) {
        this.recvSysCode = recvSysCode;
    }

    public String getCrc32() {
        return crc32;
    }

    public void setCrc32(String crc32) {
        this.crc32 = crc32;
    }
}
