package com.fk.sop.enums;

/**
 * Marks the channel a request comes through. Relying on ordinal would make the order matter.
 */
public enum AccessType {
    /**
     * 请求方式
     */
    API,

    /**
     * 请求方式
     */
    H5,
    /**
     * 请求方式
     */
    SDK
}
