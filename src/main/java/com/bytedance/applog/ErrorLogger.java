/*
 * Receives a string and a Throwable; AppConfig stores one through setErrorLogger.
 */
package com.bytedance.applog;

/**
 * @see AppConfig#setErrorLogger(ErrorLogger)
 */
public interface ErrorLogger {

    void log(String t, Throwable error);

}
