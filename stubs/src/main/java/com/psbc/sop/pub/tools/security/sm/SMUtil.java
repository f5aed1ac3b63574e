/*
 * Stand-in for the SMUtil class of the maker's file-security library, which no registry serves.
 * Real SM2, SM3 and SM4 through BouncyCastle, with the key format of the com.pfpj.sm stand-ins.
 */
package com.psbc.sop.pub.tools.security.sm;

import com.pfpj.sm.SM2Utils;
import com.pfpj.sm.Signature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class SMUtil {

    /**
     * The file cipher: SM4 in ECB mode with PKCS7 padding, under the BouncyCastle provider.
     */
    public static final String FILE_CIPHER = "SM4/ECB/PKCS7Padding";

    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    /**
     * Encrypts the file at inPath with the 16-character SM4 key into outPath.
     */
    public static void encryptFileSM4(String inPath, String outPath, String key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchProviderException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(FILE_CIPHER, BouncyCastleProvider.PROVIDER_NAME);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "SM4"));
        Files.write(Paths.get(outPath), cipher.doFinal(Files.readAllBytes(Paths.get(inPath))));
    }

    public static String sm2Encrypt(String publicKey, String text) {
        return new SM2Utils().encrypt(publicKey, text);
    }

    /**
     * @return the SM3 hash of the text's UTF-8 bytes in hex
     */
    public static String sm3Digest(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return Hex.toHexString(hash);
    }

    /**
     * @return the signature as hex of r and s, 64 digits each
     */
    public static String sm2sign(String userId, String privateKey, String publicKey, String text) {
        Signature signature = new SM2Utils().sign(userId, privateKey, text, publicKey);
        return String.format("%064x%064x", signature.getR(), signature.getS());
    }
}
