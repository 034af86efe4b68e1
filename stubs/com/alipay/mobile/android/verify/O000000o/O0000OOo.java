// Stand-in for a static helper of Alipay's verify SDK that the code calls under obfuscated names
// with any object (the boot response); its real name is not known. It looks like the SDK's debug
// log, so the object goes to android.util.Log.
package com.alipay.mobile.android.verify.O000000o;

import android.util.Log;

public final class O0000OOo {
    private O0000OOo() {
    }

    public static void O000000o(Object message) {
        Log.d("ZimSdk", String.valueOf(message));
    }
}
