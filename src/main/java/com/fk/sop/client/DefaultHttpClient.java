/*
 * The HTTP client that DefaultClient creates when baseClient has none; both methods only pass
 * their arguments to AbstractHttpClient, which does the sending.
 */
package com.fk.sop.client;

import com.fk.sop.dto.OpenApiEncFileRequest;
import com.fk.sop.dto.OpenApiEncRequest;
import com.fk.sop.dto.OpenApiEncResponse;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadResponse;
import com.fk.sop.exception.ClientException;

/**
 * 默认的客户端实现
 */
public class DefaultHttpClient extends AbstractHttpClient {

    /**
     * Posts the encrypted JSON envelope to url.
     */
    @Override
    public OpenApiEncResponse doPost(String url, OpenApiEncRequest openApiEncRequest) throws ClientException {
        return super.doPost(url, openApiEncRequest);
    }

    @Override
    public CommonUploadResponse doPostFile(String url, OpenApiEncFileRequest openApiEncFileRequest) throws ClientException {
        return super.doPostFile(url, openApiEncFileRequest);
    }
}
