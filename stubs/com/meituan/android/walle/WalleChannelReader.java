// Stand-in for Walle's channel reader (com.meituan.android.walle:library, not served here; the
// real one reads the channel written into the APK's signing block, which no APK carries here):
// the channel comes from a setting, the system property walle.channel, else the string resource
// walle_channel; null when neither is set.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        String channel = System.getProperty("walle.channel");
        if (channel != null && !channel.isEmpty()) {
            return channel;
        }
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier("walle_channel", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String value = context.getString(id);
        return value.isEmpty() ? null : value;
    }
}
