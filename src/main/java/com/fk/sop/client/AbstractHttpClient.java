/*
 * Posts the client's two kinds of request over one OkHttpClient. doPost sends an encrypted
 * envelope as a JSON body and parses the reply into OpenApiEncResponse. doPostFile sends a file
 * and its data as a multipart form with an Authorization header, and parses the reply into
 * CommonUploadResponse. Both go through execute, which turns a 404, any other non-success status
 * and I/O failures into ClientException. The OkHttpClient is built from the four settings at the
 * first request and then kept, so the setters must be called before then; later calls to them have
 * no effect on the built client.
 */
package com.fk.sop.client;

import com.alibaba.fastjson.JSON;
import com.fk.sop.consts.ClientConsts;
import com.fk.sop.dto.OpenApiEncFileRequest;
import com.fk.sop.dto.OpenApiEncRequest;
import com.fk.sop.dto.OpenApiEncResponse;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadResponse;
import com.fk.sop.exception.ClientException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的 HTTP 客户端，首次请求时按超时与连接池设置创建
 */
public abstract class AbstractHttpClient implements IHttpClientService {

    /**
     * Must be set before the first request: a null here throws NullPointerException when the
     * client is built, because the builder takes a primitive long.
     */
    private Long connectTimeoutMilliseconds;

    private Long readTimeoutMilliseconds;

    private int maxIdleConnections;

    /**
     * 连接存活时间，单位秒
     */
    private int keepAliveDuration;

    private OkHttpClient okHttpClient;

    @Override
    public OpenApiEncResponse doPost(String url, OpenApiEncRequest reqMsg) throws ClientException {
        // fastjson serializes the envelope through its getters, so the JSON keys follow the
        // property names of OpenApiEncRequest.
        RequestBody body = RequestBody.create(JSON.toJSONString(reqMsg), MediaType.get(ClientConsts.CONTENT_TYPE_JSON));
        return JSON.parseObject(execute(new Request.Builder().url(url).post(body).build()), OpenApiEncResponse.class);
    }

    @Override
    public CommonUploadResponse doPostFile(String url, OpenApiEncFileRequest openApiEncFileRequest) throws ClientException {
        // Two parts: the file bytes under the name ClientConsts.FILE, with the file's own name as
        // the filename, and the data info as JSON under ClientConsts.DATA.
        RequestBody body = new MultipartBody.Builder()
                .setType(MediaType.get(ClientConsts.MULTIPART_FORM_DATA))
                .addFormDataPart(ClientConsts.FILE, openApiEncFileRequest.getFile().getName(),
                        RequestBody.create(openApiEncFileRequest.getFile(), MediaType.get(ClientConsts.CONTENT_TYPE_APPLICATION_OCTET_STREAM)))
                .addFormDataPart(ClientConsts.DATA, JSON.toJSONString(openApiEncFileRequest.getDataInfo()))
                .build();
        Request request = new Request.Builder().url(url).post(body)
                .header(ClientConsts.AUTHORIZATION, openApiEncFileRequest.getAuthorization()).build();
        return JSON.parseObject(execute(request), CommonUploadResponse.class);
    }

    private String execute(Request request) throws ClientException {
        // Closing the response in try-with-resources returns its connection to the pool.
        try (Response response = getOkHttpClient().newCall(request).execute()) {
            // Checked before the general status test, so a missing file gets its own message,
            // which ends with the URL.
            if (response.code() == ClientConsts.HTTP_RESPONSE_CODE_404) {
                throw new ClientException(ClientConsts.NO_DOWNLOADABLE_FILES_OR_ADDRESS_ERROR + request.url());
            }
            if (response.code() != ClientConsts.HTTP_SUCCESS_RESPONSE_CODE) {
                throw new ClientException(ClientConsts.ABNORMAL_RESPONSE + response.code());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new ClientException(ClientConsts.REQUEST_FAILED, e);
        }
    }

    /**
     * synchronized, so two threads making their first request at the same time build only one
     * client and share its pool.
     */
    private synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectionPool(new ConnectionPool(maxIdleConnections, keepAliveDuration, TimeUnit.SECONDS))
                    .connectTimeout(connectTimeoutMilliseconds, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeoutMilliseconds, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public void setConnectTimeoutMilliseconds(Long connectTimeoutMilliseconds) {
        this.connectTimeoutMilliseconds = connectTimeoutMilliseconds;
    }

    public void setReadTimeoutMilliseconds(Long readTimeoutMilliseconds) {
        this.readTimeoutMilliseconds = readTimeoutMilliseconds;
    }

    public void setMaxIdleConnections(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }

    public void setKeepAliveDuration(int keepAliveDuration) {
        this.keepAliveDuration = keepAliveDuration;
    }
}
