/*
 * JUnit 4 tests of DefaultClient against a GatewayStub on a fresh temporary folder for each test.
 * setUp builds the gateway and a BaseClient from the keys it supplies, tearDown closes the
 * gateway, and each test creates its own DefaultClient. The tests cover invokeApi's typed reply,
 * genH5Token's bisCode check, upload and download through the gateway folder, callback decrypt and
 * encrypt with a tampered notice, and a key mismatch on each side. A refusal is expected to be a
 * ClientException with an exact message.
 */
package com.fk.sop.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fk.sop.dto.H5TokenRequest;
import com.fk.sop.dto.H5TokenResponse;
import com.fk.sop.dto.ufile.download.commondownload.CommonDownloadRequest;
import com.fk.sop.dto.ufile.upload.commonupload.CommonUploadRequest;
import com.fk.sop.exception.ClientException;
import example.Example.EchoRequest;
import gateway.GatewayStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class DefaultClientTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private GatewayStub gateway;

    private Properties keys;

    private BaseClient baseClient;

    @Before
    public void setUp() throws Exception {
        // The gateway's folder receives uploads and serves downloads, as the tests below read and
        // write gateway/<name> under the temp root.
        gateway = new GatewayStub(0, temp.newFolder("gateway"));
        keys = GatewayStub.keys();
        baseClient = new BaseClient();
        baseClient.setMerchantId(keys.getProperty("merchantId"));
        baseClient.setAppId(keys.getProperty("appId"));
        baseClient.setMerchantPrivateKey(keys.getProperty("merchantPrivateKey"));
        baseClient.setMerchantPublicKey(keys.getProperty("merchantPublicKey"));
        baseClient.setSopPublicKey(keys.getProperty("sopPublicKey"));
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private H5TokenResponse h5Token() throws ClientException {
        H5TokenRequest request = new H5TokenRequest();
        request.setBisCode("test");
        request.setUrl(gateway.at(request.getUrl()));
        return new DefaultClient(baseClient).genH5Token(request);
    }

    /**
     * Passes only on a ClientException with exactly this message. fail throws AssertionError, an
     * Error that neither catch takes, so a call that returns normally still fails. Any other
     * exception is wrapped, so it is not mistaken for a refusal.
     */
    private static void assertRefused(String message, Callable call) {
        try {
            call.run();
            fail("no ClientException");
        } catch (ClientException e) {
            assertEquals(message, e.getMessage());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Unlike java.util.concurrent.Callable, run returns nothing and may throw any Exception, so
     * void lambdas and this::h5Token both fit.
     */
    private interface Callable {
        void run() throws Exception;
    }

    @Test
    public void invokeApiAnswersWithTheReplyType() throws Exception {
        // No method or version is set; the reply still carries the text back, typed as
        // EchoRequest.
        EchoRequest request = new EchoRequest();
        request.setText("你好");
        request.setUrl(gateway.at("https://gateway/api/{合作方编号}/{合作方流水号}"));
        EchoRequest reply = new DefaultClient(baseClient).invokeApi(request);
        assertEquals("你好", reply.getText());
    }

    @Test
    public void genH5TokenNeedsBisCode() throws Exception {
        // A valid request first gets a token, so the refusal below comes from the missing bisCode.
        assertNotNull(h5Token().getToken());
        H5TokenRequest request = new H5TokenRequest();
        // This bare request's URL never went through gateway.at, so the exact message shows the
        // check fires before anything is sent.
        assertRefused("bisCode和appendUrl必输", () -> new DefaultClient(baseClient).genH5Token(request));
    }

    @Test
    public void commonUploadStoresTheFile() throws Exception {
        // Together with the check at the end, the dot in this folder name guards that uploading
        // orders.zip leaves no v1.zip in the temp root, the name the path would give if cut at its
        // first dot.
        File folder = temp.newFolder("v1.2");
        byte[] content = "order 1\norder 2\n".getBytes(StandardCharsets.UTF_8);
        for (String name : new String[] {"orders.txt", "orders.zip"}) {
            File file = new File(folder, name);
            Files.write(file.toPath(), content);
            CommonUploadRequest request = new CommonUploadRequest();
            request.setFilePath(file.getPath());
            request.setPartnerTxSriNo("T0001");
            request.setUrl(gateway.at(request.getUrl()));
            assertEquals("000000", new DefaultClient(baseClient).commonUpload(request).getRespCode());
            assertArrayEquals(content, Files.readAllBytes(new File(temp.getRoot(), "gateway/" + name).toPath()));
        }
        assertFalse(new File(temp.getRoot(), "v1.zip").exists());
    }

    @Test
    public void commonDownloadGivesTheFileOr404() throws Exception {
        Files.write(new File(temp.getRoot(), "gateway/bill.txt").toPath(), "账单".getBytes(StandardCharsets.UTF_8));
        CommonDownloadRequest request = new CommonDownloadRequest();
        request.setFileIntfcName("bill.txt");
        request.setSm4Key("abcdefghijklmnop");
        request.setUrl(gateway.at(request.getUrl()));
        DefaultClient client = new DefaultClient(baseClient);
        assertEquals("账单", client.commonDownload(request).getResponse());
        // A name the gateway lacks takes the 404 branch of AbstractHttpClient.execute. That
        // message ends with the URL, so only its start is compared.
        request.setFileIntfcName("none.txt");
        try {
            client.commonDownload(request);
            fail("no ClientException");
        } catch (ClientException e) {
            assertEquals(0, e.getMessage().indexOf("无可下载文件或地址错误："));
        }
    }

    @Test
    public void callBacksRoundTripAndRefuseTampering() throws Exception {
        DefaultClient client = new DefaultClient(baseClient);
        String notice = gateway.notice("{\"status\":\"PAID\"}");
        assertEquals("{\"status\":\"PAID\"}", client.callBackDecrypt(notice));
        assertEquals("{\"respCode\":\"000000\"}", gateway.readReply(client.callBackEncrypt("{\"respCode\":\"000000\"}")));
        // Changing only accessToken breaks verification, so the notice's signature covers that
        // field.
        JSONObject tampered = JSON.parseObject(notice);
        tampered.put("accessToken", "x");
        assertRefused("验签失败", () -> client.callBackDecrypt(tampered.toJSONString()));
    }

    @Test
    public void errorReplyReachesTheCallerWhole() throws Exception {
        // a wrong merchant public key enters the SM2 signature, so the gateway refuses it
        baseClient.setMerchantPublicKey(keys.getProperty("sopPublicKey"));
        // The gateway's refusal arrives as a normal reply with its code and message, not as an
        // exception.
        H5TokenResponse reply = h5Token();
        assertEquals("E00001", reply.getRespCode());
        assertEquals("验签失败", reply.getRespMsg());
        assertNull(reply.getToken());
    }

    @Test
    public void replyNotSignedByTheConfiguredGatewayKeyIsRefused() {
        // Replies are now checked against the merchant's key instead of the gateway's, so here the
        // client itself refuses with a ClientException.
        baseClient.setSopPublicKey(keys.getProperty("merchantPublicKey"));
        assertRefused("验签失败", this::h5Token);
    }
}
