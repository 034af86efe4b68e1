// Stand-in for Shanyan's action listener (taps on the auth page), under the obfuscated names the
// code uses: O000000o(type, code, message).
package com.chuanglan.shanyan_sdk.O00000oO;

public interface O000O0OO {
    void O000000o(int type, int code, String message);
}
