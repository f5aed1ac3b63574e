/*
 * Stateless static helpers that share one SecureRandom. They draw a random SM4 key from
 * ClientConsts.SM4KEY, and turn an SM2 signature into text that fromString reads back.
 */
package com.fk.sop.utils;

import com.fk.sop.consts.ClientConsts;
import com.pfpj.sm.Signature;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM 加解密的辅助方法：SM4 密钥生成，签名与文本互转
 */
public class SMUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 随机生成 16 位 SM4 密钥
     */
    public static String getSM4Key() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(ClientConsts.SM4KEY.charAt(RANDOM.nextInt(ClientConsts.SM4KEY.length())));
        }
        return sb.toString();
    }

    /**
     * 签名转文本：r 与 s 的十六进制以 # 连接
     */
    public static String toSignStr(Signature signature) {
        return signature.getR().toString(16) + ClientConsts.POUND + signature.getS().toString(16);
    }

    public static Signature fromString(String signature) {
        // split takes a regex. The text must be r and s in hex around the separator: with #,
        // "1f#a0" gives r 31 and s 160, and text without the separator throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = signature.split(ClientConsts.POUND);
        return new Signature(new BigInteger(parts[0], 16), new BigInteger(parts[1], 16));
    }
}
