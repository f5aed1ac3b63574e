/*
 * Each call returns a new CommonLogger named by the class's fully qualified name.
 */
package com.fk.sop.utils;

public class CommonLoggerFactory {
    /**
     * 抽象日志工厂
     *
     * @return JDK log
     */
    public static CommonLogger getCommonLogger(Class<?> clazz) {
        return new CommonLogger(clazz.getName());
    }
}
