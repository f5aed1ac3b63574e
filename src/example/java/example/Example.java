/*
 * Runs each DefaultClient call once against a GatewayStub serving a temporary folder, and prints
 * every result. BaseClient is filled from the keys that GatewayStub.keys() returns. One
 * DefaultClient built from it serves all six calls: invokeApi, genH5Token, commonUpload,
 * commonDownload, callBackDecrypt and callBackEncrypt. Before each call, the request's URL is
 * passed through gateway.at and set back. The download asks for the file the upload has just
 * stored, so those two calls must stay in that order.
 */
package example;

import com.alibaba.fastjson.JSON;
import com.fk.sop.client.BaseClient;
import com.fk.sop.client.DefaultClient;
import com.fk.sop.dto.ApiMetaInfo;
import com.fk.sop.dto.H5TokenRequest;
import com.fk.sop.dto.ufile.download.commondownload.CommonDownloadRequest;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadRequest;
import com.fk.sop.utils.SMUtils;
import gateway.GatewayStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Calls each job of DefaultClient once against the stand-in gateway of stubs/. A real caller fills
 * BaseClient with its own merchant id, app id and keys and the gateway's public key, and keeps the
 * gateway URLs that the request classes carry.
 */
public class Example {

    /**
     * An API request; the gateway stand-in answers with the body it was sent.
     */
    public static class EchoRequest extends ApiMetaInfo<EchoRequest> {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = Files.createTempDirectory("gateway").toFile();
        // try-with-resources closes the gateway even when one of the calls throws.
        try (GatewayStub gateway = new GatewayStub(0, folder)) {
            Properties keys = GatewayStub.keys();
            BaseClient baseClient = new BaseClient();
            baseClient.setMerchantId(keys.getProperty("merchantId"));
            baseClient.setAppId(keys.getProperty("appId"));
            baseClient.setMerchantPrivateKey(keys.getProperty("merchantPrivateKey"));
            baseClient.setMerchantPublicKey(keys.getProperty("merchantPublicKey"));
            baseClient.setSopPublicKey(keys.getProperty("sopPublicKey"));
            baseClient.setLogSwitch(true);
            DefaultClient client = new DefaultClient(baseClient);

            EchoRequest echo = new EchoRequest();
            echo.setMethod("demo.echo");
            echo.setVersion("1");
            echo.setText("你好");
            // EchoRequest sets no URL of its own, so the template with its brace placeholders is
            // given here; the requests below start from their own getUrl().
            echo.setUrl(gateway.at("https://gateway/api/{合作方编号}/{合作方流水号}"));
            System.out.println("invokeApi: " + JSON.toJSONString(client.invokeApi(echo)));

            H5TokenRequest h5 = new H5TokenRequest();
            h5.setBisCode("demo");
            h5.setUrl(gateway.at(h5.getUrl()));
            System.out.println("genH5Token: " + JSON.toJSONString(client.genH5Token(h5)));

            // The file sits in a folder of its own, apart from the gateway folder, so it is the
            // upload that puts a copy there.
            File file = Files.createTempDirectory("merchant").resolve("orders.txt").toFile();
            Files.write(file.toPath(), "order 1\norder 2\n".getBytes(StandardCharsets.UTF_8));
            CommonUploadRequest upload = new CommonUploadRequest();
            upload.setFilePath(file.getPath());
            upload.setPartnerTxSriNo("EX0001");
            upload.setUrl(gateway.at(upload.getUrl()));
            System.out.println("commonUpload: " + JSON.toJSONString(client.commonUpload(upload)));

            CommonDownloadRequest download = new CommonDownloadRequest();
            download.setFileId("1");
            // Names the file uploaded above; a name that is not in the gateway folder makes the
            // call throw ClientException on the 404.
            download.setFileIntfcName(file.getName());
            // A fresh random 16-character key from SMUtils.
            download.setSm4Key(SMUtils.getSM4Key());
            download.setUrl(gateway.at(download.getUrl()));
            System.out.println("commonDownload: " + client.commonDownload(download).getResponse());

            System.out.println("callBackDecrypt: " + client.callBackDecrypt(gateway.notice("{\"orderNo\":\"1\",\"status\":\"PAID\"}")));
            // readReply turns the encrypted reply back into the plain JSON that was given, as the
            // test also checks.
            System.out.println("callBackEncrypt, as the gateway reads it: " + gateway.readReply(client.callBackEncrypt("{\"respCode\":\"000000\"}")));
        }
    }
}
