/*
 * Fields shared by every request body, plus the URL the request is posted to. No member uses the
 * type parameter; the example's EchoRequest passes itself, and invokeApi then returns an
 * EchoRequest.
 */
package com.fk.sop.dto;

/**
 * 所有请求的基类，T 为响应类型
 */
public class ApiMetaInfo<T> {

    private String partnerTxSriNo;

    private String method;

    private String version;

    private String reserve;

    /**
     * May hold brace placeholders, as the example's echo URL shows.
     */
    private String url;

    public String getPartnerTxSriNo() {
        return partnerTxSriNo;
    }

    public void setPartnerTxSriNo(String partnerTxSriNo) {
        this.partnerTxSriNo = partnerTxSriNo;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
