/*
 * Pairs a header with a body; the wildcards let any ApiMetaInfo subclass, such as the example's
 * EchoRequest, serve as the body.
 */
package com.fk.sop.dto;

/**
 * 明文请求报文：报文头与请求体
 */
public class OpenApiRequest {

    private FkCommonRequest<?> head;

    private ApiMetaInfo<?> body;

    public FkCommonRequest<?> getHead() {
        return head;
    }

    public void setHead(FkCommonRequest<?> head) {
        this.head = head;
    }

    public ApiMetaInfo<?> getBody() {
        return body;
    }

    public void setBody(ApiMetaInfo<?> body) {
        this.body = body;
    }
}
