// Stand-in for RongCloud RTCLib's cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream: the local camera
// stream (no camera here; the mirror setting is kept).
package cn.rongcloud.rtc.api.stream;

public class RCRTCCameraOutputStream {
    private boolean previewMirror = true;

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }
}
