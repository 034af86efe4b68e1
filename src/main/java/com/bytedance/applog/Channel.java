/*
 * Two constants, each carrying an int code: 0 for L0 and 1 for L1.
 */
package com.bytedance.applog;

public enum Channel {
    L0(0),
    L1(1);

    public final int code;

    Channel(int code) {
        this.code = code;
    }
}
