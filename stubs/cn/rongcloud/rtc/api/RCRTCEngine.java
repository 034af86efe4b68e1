// Stand-in for RongCloud RTCLib's cn.rongcloud.rtc.api.RCRTCEngine: the media engine. No media runs
// here; it only holds the default camera stream's settings.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;

public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();
    private RCRTCCameraOutputStream defaultVideoStream = new RCRTCCameraOutputStream();

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }

    public void unInit() {
        defaultVideoStream = new RCRTCCameraOutputStream();
    }
}
