/*
 * Shared constants for the client: the two Long timeouts, the brace-wrapped placeholder tokens
 * that request URL templates carry, content types, response map keys, HTTP status codes and
 * message prefixes that end in a colon so a detail can be appended. CommonDownloadRequest spells
 * two of these placeholder tokens out literally in its URL, so those strings must stay identical
 * to the constants.
 */
package com.fk.sop.consts;

/**
 * The String and int members are compile-time constants that javac copies into calling classes, so
 * changing one means recompiling those callers too; the two Long timeouts are not compile-time
 * constants.
 */
public class ClientConsts {

    /**
     * The L suffix is required: 21 * 1000 alone is an int, and an int cannot be boxed to Long,
     * whereas 21 * 1000L evaluates to the long 21000.
     */
    public static final Long DEFAULT_CONNECT_TIMEOUT = 21 * 1000L;

    /**
     * Same 21000 as the connect timeout, but a separate constant so each can be changed on its
     * own.
     */
    public static final Long DEFAULT_READ_TIMEOUT = 21 * 1000L;

    /*
     * 默认版本号
     */
    public static final String DEFAULT_VERSION = "1";

    /**
     * 商户编号占位符
     */
    public static final String MERCHANTID_URL_PARAM = "{合作方编号}";

    /**
     * 合作方流水号
     */
    public static final String PARTNERTXSRINO_URL_PARAM = "{合作方流水号}";

    /**
     * 方法名称占位符
     */
    public static final String METHOD_URL_PARAM = "{方法名称}";

    /**
     * 版本号占位符
     */
    public static final String VERSION_URL_PARAM = "{版本号}";

    /**
     * 接口应用ID
     */
    public static final String APPID_URL_PARAM = "{应用ID}";

    /**
     * Generic binary content type; unlike CONTENT_TYPE_JSON it carries no charset.
     */
    public static final String CONTENT_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream";


    /**
     * 业务返回码key值
     */
    public static final String RESP_CODE = "respCode";

    /**
     * 合作方id
     */
    public static final String MERCHANT_ID = "merchantId";

    /**
     * 开放平台商户appId
     */
    public static final String APP_ID = "appId";

    /**
     * 用户签约id
     */
    public static final String USER_SIGNATORY_ID = "userSignatoryId";

    /**
     * content-type值为json格式
     */
    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";

    /**
     * http请求成功返回码
     */
    public static final int HTTP_SUCCESS_RESPONSE_CODE = 200;

    /**
     * 404
     */
    public static final int HTTP_RESPONSE_CODE_404 = 404;


    /**
     * 业务错误信息key值
     */
    public static final String RESP_MSG = "respMsg";


    /**
     * HTTPS SSL加密
     */
    public static final String SSL = "SSL";

    /**
     * 加密失败
     */
    public static final String ENCRYPT_FAILED = "加密失败：";

    /**
     * 响应解析失败
     */
    public static final String RESPONSE_PARSING_FAILED = "响应解析失败：";

    /**
     * 解密失败
     */
    public static final String DECRYPT_FAILED = "解密失败：";

    /**
     * 验签失败
     */
    public static final String VERIFICATION_FAILED = "验签失败";

    /**
     * body
     */
    public static final String BODY = "body";

    /**
     * CBC
     */
    public static final String CBC = "CBC";
    /**
     * bizCode和appendUrl参数校验
     */
    public static final String PARAM_VERIFICATION = "bisCode和appendUrl必输";

    /**
     * 业务参数key值
     */
    public static final String PARAM_MAP = "paramMap";

    /**
     * 请求失败
     */
    public static final String REQUEST_FAILED = "查询api请求失败：";

    /**
     * 响应异常
     */
    public static final String ABNORMAL_RESPONSE = "响应异常，响应码：";

    /**
     * 无可下载文件或地址错误
     */
    public static final String NO_DOWNLOADABLE_FILES_OR_ADDRESS_ERROR = "无可下载文件或地址错误：";

    public static final String EMPTY_STRING = "";
    //http
    public static final String HTTP = "http";
    //sm4Key
    public static final String SM4KEY = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
    //#
    public static final String POUND = "#";

    /**
     * Yields 14 digits with no separators: four for the year, then two each for month, day, hour,
     * minute and second; MM is month while mm is minute, and HH is the 0–23 hour, so changing a
     * letter's case changes the field.
     */
    public static final String DATEFORMAT = "yyyyMMddHHmmss";
    /**
     * form-data
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * 文件上传参数data
     */
    public static final String DATA = "data";
    /**
     * 文件上传参数file
     */
    public static final String FILE = "file";

    /**
     * 文件上传标识秘钥
     */
    public static final String AUTHORIZATION = "Authorization";
}
