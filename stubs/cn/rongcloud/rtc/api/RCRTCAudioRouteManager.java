// Stand-in for RongCloud RTCLib's cn.rongcloud.rtc.api.RCRTCAudioRouteManager: follows the audio route
// during a call. There is no audio here; it keeps its listener and whether it was started.
package cn.rongcloud.rtc.api;

import android.content.Context;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener;

public class RCRTCAudioRouteManager {
    private static final RCRTCAudioRouteManager INSTANCE = new RCRTCAudioRouteManager();
    private boolean initialized;
    private IRCRTCAudioRouteListener listener;

    public static RCRTCAudioRouteManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        initialized = context != null;
    }

    public void unInit() {
        initialized = false;
    }

    public void setOnAudioRouteChangedListener(IRCRTCAudioRouteListener listener) {
        this.listener = listener;
    }
}
