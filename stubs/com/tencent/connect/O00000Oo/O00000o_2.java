// Stand-in for a share object of the QQ open SDK that the code makes with a static factory under
// obfuscated names (its real name is not known); it keeps the app id and context, nothing more.
package com.tencent.connect.O00000Oo;

import android.content.Context;

public class O00000o_2 {
    private final String appId;
    private final Context context;

    private O00000o_2(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static O00000o_2 O000000o(String appId, Context context) {
        return new O00000o_2(appId, context);
    }
}
