/*
 * Thin wrapper over java.util.logging that maps info to Level.INFO and error to Level.SEVERE; only
 * the single-string info and error are public.
 */
package com.fk.sop.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CommonLogger {

    private final Logger impl;

    public CommonLogger(String name) {
        impl = Logger.getLogger(name);
    }

    public void info(String msg) {
        impl.log(Level.INFO, msg);
    }

    /**
     * The arg fills the {0} slot when the log record's message is formatted.
     */
    void info(String msg, Object arg) {
        impl.log(Level.INFO, msg, arg);
    }

    void info(String msg, Object... args) {
        impl.log(Level.INFO, msg, args);
    }

    void info(String msg, Throwable throwable) {
        impl.log(Level.INFO, msg, throwable);
    }

    public void error(String msg) {
        impl.log(Level.SEVERE, msg);
    }
}
