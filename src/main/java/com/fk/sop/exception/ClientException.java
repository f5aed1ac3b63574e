/*
 * Checked exception built without suppression or a stack trace of its own; the two-argument
 * constructor logs the cause's frames whose text contains com.fk.sop, or prints the cause's full
 * trace if none match.
 */
package com.fk.sop.exception;

import com.fk.sop.utils.CommonLogger;
import com.fk.sop.utils.CommonLoggerFactory;

public class ClientException extends Exception {

    final transient CommonLogger log = CommonLoggerFactory.getCommonLogger(ClientException.class);

    /**
     * 包名开始位置，用于将堆栈信息更精简
     */
    private static final String PACKAGE = "com.fk.sop";

    public ClientException(String errorMsg) {
        super(errorMsg, null, false, false);
    }

    public ClientException(String msg, Exception cause) {
        // The message becomes the cause's toString and getCause() stays null; the loop below calls
        // getStackTrace on cause, so it must not be null.
        super(String.valueOf(cause), null, false, false);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(msg).append("\n").append(cause)
                .append("\n");
        boolean flag = false;
        for (StackTraceElement stackTraceElement : cause.getStackTrace()) {
            if (stackTraceElement.toString().contains(PACKAGE)) {
                stringBuilder.append(stackTraceElement).append("\n");
                flag = true;
            }
        }
        if (flag) {
            log.error(String.valueOf(stringBuilder));
        } else {
            cause.printStackTrace();
        }
    }

}
