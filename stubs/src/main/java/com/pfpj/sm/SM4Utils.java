/*
 * Stand-in for the SM4Utils class of the maker's SM crypto library, which no registry serves.
 * Real SM4 through BouncyCastle.
 */
package com.pfpj.sm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SM4Utils {

    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    /**
     * The iv used when the caller gives an empty one.
     */
    private static final byte[] DEFAULT_IV = new byte[16];

    /**
     * Encrypts the text with SM4 in the given mode and PKCS7 padding; the key is 16 characters.
     *
     * @return the cipher text in Base64
     */
    public static String encrypt(String text, String mode, String key, String iv) throws IOException {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, mode, key, iv, text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    public static String decrypt(String cipherText, String mode, String key, String iv) throws IOException {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE, mode, key, iv, Base64.getDecoder().decode(cipherText));
            return new String(data, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new IOException("SM4 cipher text is not Base64", e);
        }
    }

    private static byte[] cipher(int opMode, String mode, String key, String iv, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("SM4/" + mode + "/PKCS7Padding", PROVIDER);
            byte[] ivBytes = iv == null || iv.isEmpty() ? DEFAULT_IV : iv.getBytes(StandardCharsets.UTF_8);
            cipher.init(opMode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "SM4"), new IvParameterSpec(ivBytes));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException("SM4 " + mode + " failed", e);
        }
    }
}
