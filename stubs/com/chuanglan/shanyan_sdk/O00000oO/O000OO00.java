// Stand-in for Shanyan's phone-info listener, under the obfuscated names the code uses.
package com.chuanglan.shanyan_sdk.O00000oO;

public interface O000OO00 {
    void O000000o(int code, String result);
}
