/*
 * Stand-in for the open-platform gateway, which cannot be reached here. It serves one merchant,
 * whose keys and its own are read from stubs/keys.properties, on a localhost port, and does the
 * gateway's side of the protocol that DefaultClient speaks with the stand-in SM crypto of stubs/:
 * it verifies, decrypts, answers, encrypts and signs. It has no business services: an API call is
 * answered with the body it decrypted.
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pfpj.sm.SM2Utils;
import com.pfpj.sm.SM4Utils;
import com.pfpj.sm.Signature;
import com.psbc.sop.pub.tools.security.sm.SMUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class GatewayStub implements AutoCloseable {

    public static final String KEYS = "stubs/keys.properties";

    private static final String SUCCESS = "000000";

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final SM2Utils sm2 = new SM2Utils();

    private final Properties keys;

    private final File folder;

    private final HttpServer server;

    /**
     * Starts the gateway on localhost.
     *
     * @param port   the port, 0 for a free one
     * @param folder where files are served from and uploads stored
     */
    public GatewayStub(int port, File folder) throws IOException {
        this.keys = keys();
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Properties keys() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(KEYS)) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * The gateway URL given, or a relative one, moved onto this stand-in; placeholders are kept.
     */
    public String at(String url) {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/"
                + url.replaceFirst("^https?://[^/]+/", "");
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * The gateway's side of a callback: the envelope it sends to the merchant for a plain text.
     */
    public String notice(String text) throws IOException {
        return seal(text, "request");
    }

    /**
     * Verifies and decrypts the merchant's reply to a callback, as callBackEncrypt makes it.
     */
    public String readReply(String envelope) throws IOException {
        return open(JSON.parseObject(envelope), "request");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Headers headers = exchange.getRequestHeaders();
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(headers.getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                reply = upload(type, body, String.valueOf(headers.getFirst("Authorization")));
            } else {
                reply = api(exchange.getRequestURI().getPath(), new String(body, StandardCharsets.UTF_8));
            }
        } catch (FileNotFoundException e) {
            status = 404;
            reply = e.getMessage();
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private String api(String path, String text) throws IOException {
        JSONObject message;
        try {
            message = JSON.parseObject(open(JSON.parseObject(text), "request"));
        } catch (IOException | RuntimeException e) {
            return seal(result("E00001", e.getMessage()).toJSONString(), "response");
        }
        JSONObject reply = new JSONObject();
        if (path.contains("/h5/authToken/apply/")) {
            reply.put("head", result(SUCCESS, "成功"));
            reply.put("body", new JSONObject().fluentPut("token", UUID.randomUUID().toString().replace("-", "")));
        } else if (path.matches(".*/biz/ufile/[^/]+\\.htm")) {
            JSONObject request = message.getJSONObject("body");
            File file = new File(folder, new File(request.getString("fileIntfcName")).getName());
            if (!file.isFile()) {
                throw new FileNotFoundException("no file " + file.getName());
            }
            String content = Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
            return new JSONObject().fluentPut("response", SM4Utils.encrypt(content, "CBC", request.getString("sm4Key"), "")).toJSONString();
        } else {
            reply.put("head", message.getJSONObject("head").fluentPutAll(result(SUCCESS, "成功")));
            reply.put("body", message.get("body"));
        }
        return seal(reply.toJSONString(), "response");
    }

    /**
     * Checks the signed Authorization ("signature encKey hash"), the data's SM3 hash and the file's
     * CRC32, then decrypts and unzips the file into the folder.
     */
    private String upload(String type, byte[] body, String authorization) throws Exception {
        Map<String, byte[]> parts = multipart(type, body);
        String[] auth = authorization.split(" ");
        String data = new String(parts.get("data"), StandardCharsets.UTF_8);
        if (auth.length != 3 || !sm2.verifySign(keys.getProperty("merchantId"), keys.getProperty("merchantPublicKey"),
                auth[1] + " " + auth[2], fileSignature(auth[0]))) {
            return result("E00001", "验签失败").toJSONString();
        }
        if (!SMUtil.sm3Digest(data).equals(auth[2])) {
            return result("E00002", "数据摘要不符").toJSONString();
        }
        CRC32 crc32 = new CRC32();
        crc32.update(parts.get("file"));
        if (!Long.toHexString(crc32.getValue()).equals(JSON.parseObject(data).getString("crc32"))) {
            return result("E00003", "文件CRC32不符").toJSONString();
        }
        String key = sm2.decrypt(keys.getProperty("sopPrivateKey"), auth[1]);
        Cipher cipher = Cipher.getInstance(SMUtil.FILE_CIPHER, new BouncyCastleProvider());
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "SM4"));
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(cipher.doFinal(parts.get("file"))))) {
            ZipEntry entry = zip.getNextEntry();
            Files.copy(zip, new File(folder, new File(entry.getName()).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return result(SUCCESS, "成功").toJSONString();
    }

    /**
     * Verifies the merchant's signature over field + encryptKey + accessToken, then decrypts.
     */
    private String open(JSONObject envelope, String field) throws IOException {
        String encryptKey = Objects.toString(envelope.getString("encryptKey"), "");
        String signed = Objects.toString(envelope.getString(field), "") + encryptKey + Objects.toString(envelope.getString("accessToken"), "");
        String[] signature = envelope.getString("signature").split("#");
        if (!sm2.verifySign(keys.getProperty("merchantId"), keys.getProperty("merchantPublicKey"), signed,
                new Signature(new BigInteger(signature[0], 16), new BigInteger(signature[1], 16)))) {
            throw new IOException("验签失败");
        }
        String key = sm2.decrypt(keys.getProperty("sopPrivateKey"), encryptKey);
        return SM4Utils.decrypt(envelope.getString(field), "CBC", key, "");
    }

    /**
     * Encrypts the text to the merchant under a fresh SM4 key and signs it with the gateway's key.
     */
    private String seal(String text, String field) throws IOException {
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JSONObject envelope = new JSONObject(true);
        envelope.put(field, SM4Utils.encrypt(text, "CBC", key, ""));
        envelope.put("encryptKey", sm2.encrypt(keys.getProperty("merchantPublicKey"), key));
        envelope.put("accessToken", "");
        Signature signature = sm2.sign(keys.getProperty("merchantId"), keys.getProperty("sopPrivateKey"),
                envelope.getString(field) + envelope.getString("encryptKey"), keys.getProperty("sopPublicKey"));
        envelope.put("signature", signature.getR().toString(16) + "#" + signature.getS().toString(16));
        return envelope.toJSONString();
    }

    private static JSONObject result(String code, String message) {
        return new JSONObject(true).fluentPut("respCode", code).fluentPut("respMsg", message);
    }

    private static Signature fileSignature(String hex) {
        return new Signature(new BigInteger(hex.substring(0, 64), 16), new BigInteger(hex.substring(64), 16));
    }

    private static Map<String, byte[]> multipart(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (start > 0 && name.find() && name.start() < start) {
                parts.put(name.group(1), part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
