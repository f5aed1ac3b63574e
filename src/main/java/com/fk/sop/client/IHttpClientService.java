/*
 * Transport contract: doPost sends an encrypted JSON envelope to url and returns the encrypted
 * reply; doPostFile uploads an encrypted file request.
 */
package com.fk.sop.client;

import com.fk.sop.dto.OpenApiEncFileRequest;
import com.fk.sop.dto.OpenApiEncRequest;
import com.fk.sop.dto.OpenApiEncResponse;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadResponse;
import com.fk.sop.exception.ClientException;

/**
 * 规定客户端需要实现的接口
 */
public interface IHttpClientService {


    OpenApiEncResponse doPost(String url, OpenApiEncRequest reqMsg) throws ClientException;

    CommonUploadResponse doPostFile(String url, OpenApiEncFileRequest openApiEncFileRequest) throws ClientException;
}
