/*
 * Sends SDK calls to an open API and unwraps the replies, using SM2/SM4 envelopes. Each message is
 * encrypted with a fresh SM4 key, and that key is wrapped with the platform public key held by
 * baseClient. The message is signed with the merchant key pair, posted through baseClient's HTTP
 * client, and the reply is verified and decrypted. invokeApi, genH5Token and commonDownload share
 * setMsgHead and encrypt; commonUpload instead zips and encrypts a file via fileEncrypt. The HTTP
 * client is built on first use and stored on baseClient, so later calls reuse it; callBackDecrypt
 * and callBackEncrypt apply the same envelope to callback messages.
 */
package com.fk.sop.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fk.sop.consts.ClientConsts;
import com.fk.sop.dto.ApiMetaInfo;
import com.fk.sop.dto.FkCommonRequest;
import com.fk.sop.dto.H5TokenRequest;
import com.fk.sop.dto.H5TokenResponse;
import com.fk.sop.dto.OpenApiEncFileRequest;
import com.fk.sop.dto.OpenApiEncRequest;
import com.fk.sop.dto.OpenApiEncResponse;
import com.fk.sop.dto.OpenApiRequest;
import com.fk.sop.dto.ufile.download.commondownload.CommonDownloadRequest;
import com.fk.sop.dto.ufile.download.commondownload.CommonDownloadResponse;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadRequest;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadResponse;
import com.fk.sop.dto.ufile.upload.commonupload.DataInfo;
import com.fk.sop.enums.AccessType;
import com.fk.sop.exception.ClientException;
import com.fk.sop.utils.CRC32Util;
import com.fk.sop.utils.SMUtils;
import com.fk.sop.utils.SerialNoUtils;
import com.pfpj.sm.SM2Utils;
import com.pfpj.sm.SM4Utils;
import com.pfpj.sm.Signature;
import com.psbc.sop.pub.tools.security.sm.SMUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultClient {

    private static final Log log = LogFactory.getLog(DefaultClient.class);
    /**
     * Supplies merchant id, app id, the platform public key, the merchant key pair, timeouts and
     * the log switch, and holds the lazily created HTTP client shared by every call.
     */
    private BaseClient baseClient;

    public DefaultClient(BaseClient baseClient) {
        this.baseClient = baseClient;
    }


    /**
     * 加解密版本
     */
    public <T> T invokeApi(ApiMetaInfo<T> req) throws ClientException {

        // The head takes the caller's serial number, or a generated one when it is blank; the same
        // value is later put into the URL.
        FkCommonRequest<?> msgHead = setMsgHead(req.getPartnerTxSriNo(), req.getMethod(), req.getVersion(), req.getReserve());
        OpenApiRequest reqMsg = new OpenApiRequest();
        reqMsg.setHead(msgHead);
        reqMsg.setBody(req);

        // One SM2Utils instance per call serves both sealing the request and verifying and opening
        // the reply.
        SM2Utils sm2Utils = new SM2Utils();
        OpenApiEncRequest openApiEncRequest;
        try {
            // The whole head-plus-body object is serialized and encrypted, so every serialized
            // field of req travels inside the ciphertext.
            openApiEncRequest = encrypt(JSON.toJSONString(reqMsg), sm2Utils);
            if(baseClient.isLogSwitch()){
                log.info("加密后请求报文："+JSON.toJSONString(openApiEncRequest));
            }
        } catch (IOException e) {
            throw new ClientException(ClientConsts.ENCRYPT_FAILED, e);
        }

        // Placeholders are filled from msgHead, not req, so a generated serial number matches the
        // one in the encrypted head. String.replace throws NullPointerException on a null
        // replacement, so merchantId must be set.
        String url = req.getUrl().replace(ClientConsts.MERCHANTID_URL_PARAM, baseClient.getMerchantId()).replace(ClientConsts.PARTNERTXSRINO_URL_PARAM,msgHead.getPartnerTxSriNo());
        // Built only when baseClient has no client yet, from baseClient's timeouts and pool
        // settings; every later call reuses the stored one.
        if(baseClient.getAbstractHttpClient() == null) {
            DefaultHttpClient client = new DefaultHttpClient();
            client.setConnectTimeoutMilliseconds(baseClient.getConnectTimeoutMilliseconds());
            client.setMaxIdleConnections(baseClient.getMaxIdleConnections());
            client.setKeepAliveDuration(baseClient.getKeepAliveDuration());
            client.setReadTimeoutMilliseconds(baseClient.getReadTimeoutMilliseconds());
            baseClient.setAbstractHttpClient(client);
        }

        OpenApiEncResponse openApiEncResponse = baseClient.getAbstractHttpClient().doPost(url,openApiEncRequest);
        if(baseClient.isLogSwitch()){
            log.info("加密后响应报文："+JSON.toJSONString(openApiEncResponse));
        }

        try {
            String respBody = decrypt(openApiEncResponse, sm2Utils);
            // The target type is the first type argument of req's generic superclass, so req must
            // be a subclass that fixes T, e.g. class XReq extends ApiMetaInfo<XResp>. A plain
            // ApiMetaInfo instance has Object as superclass, a Class rather than a
            // ParameterizedType, and the cast throws ClassCastException.
            return JSON.parseObject(respBody, ((ParameterizedType)req.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } catch (IOException e) {
            throw new ClientException(ClientConsts.DECRYPT_FAILED, e);
        }

    }



    /**
     * Builds the common head shared by invokeApi and commonDownload: request time comes from
     * SerialNoUtils and access type is always SDK.
     */
    private FkCommonRequest<?> setMsgHead(String partnerTxSriNo, String method, String version, String reserve) {
        //定义message head
        FkCommonRequest<?> msgHead = new FkCommonRequest<>();
        // isEmpty treats both null and "" as missing, so either yields a generated serial number.
        if (StringUtils.isEmpty(partnerTxSriNo)) {
            msgHead.setPartnerTxSriNo(SerialNoUtils.getPartnerTxSriNo());
        } else {
            msgHead.setPartnerTxSriNo(partnerTxSriNo);
        }

        msgHead.setMethod(method);
        msgHead.setVersion(version);
        msgHead.setMerchantId(baseClient.getMerchantId());
        msgHead.setAppID(baseClient.getAppId());
        msgHead.setReqTime(SerialNoUtils.getReqTime());
        msgHead.setAccessType(AccessType.SDK.name());
        msgHead.setReserve(StringUtils.defaultString(reserve, ""));
        return msgHead;
    }

    /**
     * Each call makes a new SM4 key, encrypts the text with it in CBC mode, and wraps the key with
     * the platform public key. The signed string is ciphertext + wrapped key + access token, in
     * that order; decrypt and decryptCallback rebuild the same order on their side.
     */
    private OpenApiEncRequest encrypt(String request, SM2Utils sm2Utils) throws IOException {

        OpenApiEncRequest openApiRequest = new OpenApiEncRequest();
        String sm4Key = SMUtils.getSM4Key();

        String encryptRequest = SM4Utils.encrypt(request, ClientConsts.CBC, sm4Key, "");

        openApiRequest.setRequest(encryptRequest);
        String encryptKey = sm2Utils.encrypt(baseClient.getSopPublicKey(), sm4Key);
        openApiRequest.setEncryptKey(encryptKey);
        openApiRequest.setAccessToken("");
        // sign
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.defaultString(encryptRequest, ""));
        sb.append(StringUtils.defaultString(encryptKey, ""));
        sb.append(openApiRequest.getAccessToken());

        // Signs with the merchant id as signer id and the merchant key pair; SMUtils.toSignStr
        // turns the Signature object into the string sent in the envelope.
        Signature sign = sm2Utils.sign(baseClient.getMerchantId(), baseClient.getMerchantPrivateKey(), sb.toString(), baseClient.getMerchantPublicKey());
        String signature = SMUtils.toSignStr(sign);
        openApiRequest.setSignature(signature);
        return openApiRequest;
    }

    /**
     * Verifies before decrypting: the reply's response, encryptKey and accessToken, nulls taken as
     * empty, are joined in the same order encrypt uses and checked against the platform public
     * key. Only then is the SM4 key unwrapped with the merchant private key. A failed check throws
     * VERIFICATION_FAILED and nothing is decrypted.
     */
    private String decrypt(OpenApiEncResponse response, SM2Utils sm2Utils) throws IOException, ClientException {

        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.defaultString(response.getResponse(), ""));
        sb.append(StringUtils.defaultString(response.getEncryptKey(), ""));
        sb.append(StringUtils.defaultString(response.getAccessToken(), ""));

        boolean checked = sm2Utils.verifySign(baseClient.getMerchantId(), baseClient.getSopPublicKey(), sb.toString(), SMUtils.fromString(response.getSignature()));

        if(checked){

            String respSm4Key = sm2Utils.decrypt(baseClient.getMerchantPrivateKey(), response.getEncryptKey());
            String respMessage = SM4Utils.decrypt(response.getResponse(), ClientConsts.CBC, respSm4Key, "");
            // The decrypted text must be a JSON object; any other shape makes parseObject fail.
            JSONObject respJson = JSON.parseObject(respMessage);
            // A reply carrying both the code and message keys is returned whole, so the caller's
            // type is filled from the top level. Otherwise only the body field is returned;
            // getString yields null when that key is absent.
            if(respJson.containsKey(ClientConsts.RESP_CODE) && respJson.containsKey(ClientConsts.RESP_MSG)){
                return respJson.toJSONString();
            }else {
                return respJson.getString(ClientConsts.BODY);
            }

        }else {
            throw new ClientException(ClientConsts.VERIFICATION_FAILED);
        }
    }

    /**
     * Same verify-then-open steps as decrypt, but read from request-shaped fields. The plaintext
     * is returned as is, with no body extraction.
     */
    private String decryptCallback(OpenApiEncRequest request, SM2Utils sm2Utils) throws IOException, ClientException {

        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.defaultString(request.getRequest(), ""));
        sb.append(StringUtils.defaultString(request.getEncryptKey(), ""));
        sb.append(StringUtils.defaultString(request.getAccessToken(), ""));

        boolean checked = sm2Utils.verifySign(baseClient.getMerchantId(), baseClient.getSopPublicKey(), sb.toString(), SMUtils.fromString(request.getSignature()));

        if(checked){

            String respSm4Key = sm2Utils.decrypt(baseClient.getMerchantPrivateKey(), request.getEncryptKey());
            return SM4Utils.decrypt(request.getRequest(), ClientConsts.CBC, respSm4Key, "");
        }else {
            throw new ClientException(ClientConsts.VERIFICATION_FAILED);
        }
    }

    /**
     * Zips the source file, SM4-encrypts the zip into a ".enc" file beside it, and builds the
     * signed authorization for the upload. Both the zip and the .enc file are written next to the
     * source and left on disk here.
     */
    private OpenApiEncFileRequest fileEncrypt(CommonUploadRequest commonUploadRequest, SM2Utils sm2Utils) throws IOException {

        OpenApiEncFileRequest openApiEncFileRequest = new OpenApiEncFileRequest();

        //文件压缩

        String filePath = commonUploadRequest.getFilePath();
        // The zip path is the path with the file name cut at its first dot (not a leading one), plus
        // ".zip". For example, "./v1.2/a.b.txt" becomes "./v1.2/a.zip". A file named like its zip,
        // such as "a.zip", gets ".zip" added, so the zip never overwrites its source.
        String zipFilePath = filePath.replaceFirst("(?<=[^/\\\\.])\\.[^/\\\\]*$", "") + ".zip";
        if (zipFilePath.equalsIgnoreCase(filePath)) {
            zipFilePath = filePath + ".zip";
        }
        // 待压缩的文件
        File sourceFile = new File(filePath);
        try (FileInputStream fileInputStream = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(zipFilePath);
             ZipOutputStream zos = new ZipOutputStream(fos)) {
            // The single entry is named after the source's bare file name, without its directory.
            ZipEntry entry = new ZipEntry(sourceFile.getName());
            zos.putNextEntry(entry); // 代表其正在构建的ZIP文件的条目

            byte[] buffer = new byte[1024]; // 表示一个数组，它将作为读取操作的缓冲区
            int length;
            // Writes only the bytes read in this pass, so a short final read adds no stale bytes
            // from the buffer.
            while ( (length = fileInputStream.read(buffer)) != -1 ) { // 只写入本次实际读取到的字节
                zos.write(buffer, 0, length);
            }
        }


        // 2.加密压缩后的文件
        String encryptFilePath = zipFilePath + ".enc";
        String sm4Key =  SMUtils.getSM4Key();//sm4加密密钥，随机生成，通过SM2公钥加密后随请求传输


        try {
            // The SM4 key stays in plaintext only in this method; the server receives it as
            // encSm4Key inside authorization.
            SMUtil.encryptFileSM4(zipFilePath, encryptFilePath, sm4Key);
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException |
                 NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            System.out.println("sm4加密文件并压缩失败");
        }

        // The file uploaded is the encrypted zip, not the source, and crc32 is computed over those
        // encrypted bytes.
        File file = new File(encryptFilePath);


        //文件crc32校验值
        String crc32 = CRC32Util.crc32(file);

        // The SM4 key is wrapped with the platform public key, here through SMUtil rather than the
        // SM2Utils used by encrypt.
        String encSm4Key = SMUtil.sm2Encrypt(baseClient.getSopPublicKey(), sm4Key);
        DataInfo dataInfo = new DataInfo();
        dataInfo.setCrc32(crc32); //文件的crc32
        dataInfo.setRecvSysCode(commonUploadRequest.getRecvSysCode()); // 目标系统标识，注：此值为接入对应的系统标识

        // The SM3 digest covers the JSON of dataInfo, which holds only crc32 and recvSysCode, so
        // the signature below also binds the file checksum and target system.
        String sm3Hash = SMUtil.sm3Digest(JSON.toJSONString(dataInfo));
        String sign = SMUtil.sm2sign(baseClient.getMerchantId(), baseClient.getMerchantPrivateKey(), baseClient.getMerchantPublicKey(), encSm4Key + " " + sm3Hash);
        // Three space-separated parts: signature, wrapped key, digest. The signed text is the last
        // two joined by a space, e.g. for key K and digest D the signature covers "K D" and
        // authorization is "S K D".
        String authorization = sign + " " + encSm4Key + " " + sm3Hash;


        openApiEncFileRequest.setFile(file);
        openApiEncFileRequest.setDataInfo(dataInfo);
        openApiEncFileRequest.setAuthorization(authorization);

        return openApiEncFileRequest;
    }



    /**
     * h5 token
     */
    public H5TokenResponse genH5Token(H5TokenRequest request) throws ClientException {

        // bisCode and url are required; a null or empty value in either throws before anything is
        // encrypted.
        if(StringUtils.isEmpty(request.getBisCode())||StringUtils.isEmpty(request.getUrl())){
            throw new ClientException(ClientConsts.PARAM_VERIFICATION);
        }

        if(StringUtils.isEmpty(request.getVersion())){
            request.setVersion(ClientConsts.DEFAULT_VERSION);
        }

        // busiMainId doubles as the serial number: a blank one is replaced by a generated serial
        // that fills both fields.
        if(StringUtils.isEmpty(request.getBusiMainId())){
            String serialNo = SerialNoUtils.getPartnerTxSriNo();
            request.setBusiMainId(serialNo);
            request.setPartnerTxSriNo(serialNo);
        }else {
            request.setPartnerTxSriNo(request.getBusiMainId());
        }

        // The request is flattened to a JSONObject, and merchant and app ids are then added at its
        // top level.
        JSONObject req = (JSONObject)JSON.toJSON(request);
        //设置 merchantId appId
        req.put(ClientConsts.MERCHANT_ID, baseClient.getMerchantId());
        req.put(ClientConsts.APP_ID, baseClient.getAppId());
        //处理参数
        if(request.getParamMap()!=null){
            if(!request.getParamMap().containsKey(ClientConsts.USER_SIGNATORY_ID)){
                req.put(ClientConsts.USER_SIGNATORY_ID, request.getBusiMainId());
            }
            req.putAll(request.getParamMap());
        }else {
            // With no paramMap its key is dropped from the object and the signatory id is simply
            // busiMainId.
            req.remove(ClientConsts.PARAM_MAP);
            req.put(ClientConsts.USER_SIGNATORY_ID, request.getBusiMainId());
        }

        SM2Utils sm2Utils = new SM2Utils();
        OpenApiEncRequest openApiEncRequest;
        try {
            // Unlike invokeApi there is no head/body wrapper: the flat object itself is encrypted.
            openApiEncRequest = encrypt(JSON.toJSONString(req), sm2Utils);
            if(baseClient.isLogSwitch()){
                log.info("加密后请求报文："+JSON.toJSONString(openApiEncRequest));
            }
        } catch (IOException e) {
            throw new ClientException(ClientConsts.ENCRYPT_FAILED, e);
        }

        // The serial number put into the URL is the one set above, equal to busiMainId.
        String url = request.getUrl().replace(ClientConsts.MERCHANTID_URL_PARAM, baseClient.getMerchantId()).replace(ClientConsts.PARTNERTXSRINO_URL_PARAM,request.getPartnerTxSriNo());
        if(baseClient.getAbstractHttpClient() == null){
            DefaultHttpClient client = new DefaultHttpClient();
            client.setConnectTimeoutMilliseconds(baseClient.getConnectTimeoutMilliseconds());
            client.setMaxIdleConnections(baseClient.getMaxIdleConnections());
            client.setKeepAliveDuration(baseClient.getKeepAliveDuration());
            client.setReadTimeoutMilliseconds(baseClient.getReadTimeoutMilliseconds());
            baseClient.setAbstractHttpClient(client);
        }

        OpenApiEncResponse openApiEncResponse = baseClient.getAbstractHttpClient().doPost(url,openApiEncRequest);
        if(baseClient.isLogSwitch()){
            log.info("加密后响应报文："+JSON.toJSONString(openApiEncResponse));
        }

        try {
            String respBody = decrypt(openApiEncResponse, sm2Utils);
            return JSON.parseObject(respBody, H5TokenResponse.class);
        } catch (IOException e) {
            throw new ClientException(ClientConsts.DECRYPT_FAILED, e);
        }

    }

    /**
     * 下载文件
     * @return com.fk.sop.dto.ufile.download.commondownload.CommonDownloadResponse
     */
    public CommonDownloadResponse commonDownload(CommonDownloadRequest req) throws ClientException{

        // Builds, encrypts and posts the request exactly as invokeApi does.
        FkCommonRequest<?> msgHead = setMsgHead(req.getPartnerTxSriNo(), req.getMethod(), req.getVersion(), req.getReserve());
        OpenApiRequest reqMsg = new OpenApiRequest();
        reqMsg.setHead(msgHead);
        reqMsg.setBody(req);

        SM2Utils sm2Utils = new SM2Utils();
        OpenApiEncRequest openApiEncRequest;
        try {
            openApiEncRequest = encrypt(JSON.toJSONString(reqMsg), sm2Utils);
            if(baseClient.isLogSwitch()){
                log.info("加密后请求报文："+JSON.toJSONString(openApiEncRequest));
            }
        } catch (IOException e) {
            throw new ClientException(ClientConsts.ENCRYPT_FAILED, e);
        }

        String url = req.getUrl().replace(ClientConsts.MERCHANTID_URL_PARAM, baseClient.getMerchantId()).replace(ClientConsts.PARTNERTXSRINO_URL_PARAM,msgHead.getPartnerTxSriNo());
        if(baseClient.getAbstractHttpClient() == null) {
            DefaultHttpClient client = new DefaultHttpClient();
            client.setConnectTimeoutMilliseconds(baseClient.getConnectTimeoutMilliseconds());
            client.setMaxIdleConnections(baseClient.getMaxIdleConnections());
            client.setKeepAliveDuration(baseClient.getKeepAliveDuration());
            client.setReadTimeoutMilliseconds(baseClient.getReadTimeoutMilliseconds());
            baseClient.setAbstractHttpClient(client);
        }

        OpenApiEncResponse openApiEncResponse = baseClient.getAbstractHttpClient().doPost(url,openApiEncRequest);
        // The reply is opened with the SM4 key the caller put in req, not through decrypt, so the
        // response's encryptKey and signature fields are not read here.
        CommonDownloadResponse commonDownloadResponse = new CommonDownloadResponse();
        //处理返回体
        try {
            String decrypt = SM4Utils.decrypt(openApiEncResponse.getResponse(), ClientConsts.CBC, req.getSm4Key(), "");
            // The decrypted text is Base64 and is decoded to bytes. new String without a charset
            // reads those bytes with the platform default charset.
            commonDownloadResponse.setResponse(new String(Base64.getDecoder().decode(decrypt)));
            return commonDownloadResponse;
        } catch (IOException e) {
            throw new ClientException(ClientConsts.RESPONSE_PARSING_FAILED, e);
        }
    }

    /**
     * 上传文件
     * @return com.fk.sop.dto.ufile.upload.commonupload.CommonUploadResponse
     */
    public CommonUploadResponse commonUpload(CommonUploadRequest req) throws ClientException, IOException {

        SM2Utils sm2Utils = new SM2Utils();
        OpenApiEncFileRequest openApiEncFileRequest = fileEncrypt(req, sm2Utils);
        // Only the authorization string is logged; the file content is not.
        if(baseClient.isLogSwitch()){
            log.info("加密后请求报文："+openApiEncFileRequest.getAuthorization());
        }
        // Fills merchant id, method, version, app id and serial number into the URL. Unlike
        // invokeApi no serial number is generated, and a null method, version or serial number
        // makes String.replace throw NullPointerException.
        String url = req.getUrl()
                .replace(ClientConsts.MERCHANTID_URL_PARAM, baseClient.getMerchantId())
                .replace(ClientConsts.METHOD_URL_PARAM, req.getMethod())
                .replace(ClientConsts.VERSION_URL_PARAM, req.getVersion())
                .replace(ClientConsts.APPID_URL_PARAM, baseClient.getAppId())
                .replace(ClientConsts.PARTNERTXSRINO_URL_PARAM, req.getPartnerTxSriNo());
        if(baseClient.getAbstractHttpClient() == null) {
            DefaultHttpClient client = new DefaultHttpClient();
            client.setConnectTimeoutMilliseconds(baseClient.getConnectTimeoutMilliseconds());
            client.setMaxIdleConnections(baseClient.getMaxIdleConnections());
            client.setKeepAliveDuration(baseClient.getKeepAliveDuration());
            client.setReadTimeoutMilliseconds(baseClient.getReadTimeoutMilliseconds());
            baseClient.setAbstractHttpClient(client);
        }
        return baseClient.getAbstractHttpClient().doPostFile(url, openApiEncFileRequest);
    }

    /**
     * Opens a callback: the JSON text is parsed into the envelope, checked against the platform
     * public key and returned as plaintext.
     */
    public String callBackDecrypt(String req) throws Exception{
        OpenApiEncRequest openApiEncRequest = JSON.parseObject(req, OpenApiEncRequest.class);
        SM2Utils sm2Utils = new SM2Utils();
        try {
            return decryptCallback(openApiEncRequest, sm2Utils);
        } catch (IOException e) {
            throw new ClientException(ClientConsts.DECRYPT_FAILED, e);
        }
    }

    /**
     * Seals a callback reply with the same envelope as requests and returns it as JSON text; an
     * IOException surfaces as a ClientException.
     */
    public String callBackEncrypt(String req) throws Exception{
        SM2Utils sm2Utils = new SM2Utils();
        try {
            OpenApiEncRequest openApiEncRequest = encrypt(req, sm2Utils);
            return JSON.toJSONString(openApiEncRequest);
        } catch (IOException e) {
            throw new ClientException(ClientConsts.DECRYPT_FAILED, e);
        }
    }

}
