/*
 * Pairs each connection-pool setting with an int read through getValue: 200 idle connections and
 * keep-alive 500.
 */
package com.fk.sop.enums;

/**
 * 连接池配置枚举类
 */
public enum ConnectionPoolEnums {
    /**
     * 最大空闲连接
     */
    MAX_IDLE_CONNECTIONS(200),
    /**
     * 存活时间
     */
    KEEP_ALIVE_DURATION(500);

    private int value;

    public int getValue() {
        return value;
    }

    ConnectionPoolEnums(int value) {
        this.value = value;
    }
}
