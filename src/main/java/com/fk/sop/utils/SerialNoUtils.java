/*
 * Both values start from the current time in ClientConsts.DATEFORMAT. A new SimpleDateFormat
 * formats it on each call, so no formatter is shared between threads.
 */
package com.fk.sop.utils;

import com.fk.sop.consts.ClientConsts;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 请求时间与合作方流水号
 */
public class SerialNoUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getReqTime() {
        return new SimpleDateFormat(ClientConsts.DATEFORMAT).format(new Date());
    }

    /**
     * 流水号：请求时间后接 12 位随机数字
     */
    public static String getPartnerTxSriNo() {
        // nextDouble is below 1, so the number is below 10^12 and %012d pads it to twelve digits;
        // for example, 0.5 gives 500000000000.
        return getReqTime() + String.format("%012d", (long) (RANDOM.nextDouble() * 1_000_000_000_000L));
    }
}
