/*
 * Severity levels that Logger maps one-to-one onto android.util.Log methods.
 */
package com.lorvinix.logging;

enum LogLevel {
    V,
    D,
    I,
    W,
    E;
    
    private LogLevel() {
    }
}
