/*
 * Request typed to H5TokenResponse through ApiMetaInfo; the constructor presets version and a URL
 * template ending in the merchant-ID placeholder, and callers fill two required codes plus an
 * optional parameter map.
 */
package com.fk.sop.dto;

import com.fk.sop.consts.ClientConsts;

import java.util.Map;

import javax.validation.constraints.NotBlank;

public class H5TokenRequest extends ApiMetaInfo<H5TokenResponse> {

    /**
     * 业务编码
     */
    @NotBlank(message = "业务编码不能为空")
    private String bisCode;

    /**
     * 业务主ID
     */
    @NotBlank(message = "业务主ID不能为空")
    private String busiMainId;

    /**
     * 业务参数
     */
    private Map<String, Object> paramMap;

    public H5TokenRequest(){
        this.setVersion(ClientConsts.DEFAULT_VERSION);
        // Building the URL from MERCHANTID_URL_PARAM keeps the trailing token identical to the one
        // in ClientConsts.
        this.setUrl("https://open.psbc.com/gateway/h5/authToken/apply/"+ClientConsts.MERCHANTID_URL_PARAM);
    }

    public String getBisCode() {
        return bisCode;
    }

    public void setBisCode(String bisCode) {
        this.bisCode = bisCode;
    }

    public String getBusiMainId() {
        return busiMainId;
    }

    public void setBusiMainId(String busiMainId) {
        this.busiMainId = busiMainId;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    /**
     * paramMap has no constraint, so null passes validation, and the map is stored as given.
     */
    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }
}
