/*
 * Checks CRC32Util.crc32 against the standard CRC-32 check value: the ASCII bytes of 123456789
 * must give the lowercase hex cbf43926.
 */
package com.fk.sop.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CRC32UtilTest {

    @Test
    public void givesTheKnownCrc32() throws Exception {
        File file = File.createTempFile("crc", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "123456789".getBytes(StandardCharsets.US_ASCII));
        assertEquals("cbf43926", CRC32Util.crc32(file));
    }
}
