// Stand-in for Shanyan's init listener (vendor AAR, not served here), under the obfuscated names
// the code uses: O000000o(code, result).
package com.chuanglan.shanyan_sdk.O00000oO;

public interface O000OO0o {
    void O000000o(int code, String result);
}
