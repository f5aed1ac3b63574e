/*
 * Plain holder pairing a File with its DataInfo and an authorization string; it has no constraints
 * or defaults, so each field stays null until set.
 */
package com.fk.sop.dto;

import com.fk.sop.dto.ufile.upload.commonupload.DataInfo;

import java.io.File;

public class OpenApiEncFileRequest {

    private File file;

    private DataInfo dataInfo;

    private String authorization;


    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
