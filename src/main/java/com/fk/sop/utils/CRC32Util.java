/*
 * Streams a whole file through a CheckedInputStream to compute its CRC32 and returns it as
 * lowercase hex.
 */
package com.fk.sop.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class CRC32Util {

    public static String crc32(File file) throws IOException {
        CRC32 crc32 = new CRC32();
        try (FileInputStream fis = new FileInputStream(file);
             CheckedInputStream in = new CheckedInputStream(fis, crc32)) {
            while (in.read() != -1) {
                // 读取整个文件以累计校验值
            }
        }
        // Long.toHexString drops leading zeros, so a checksum of 0xABCD comes back as "abcd", not
        // "0000abcd".
        return Long.toHexString(crc32.getValue());
    }

}
