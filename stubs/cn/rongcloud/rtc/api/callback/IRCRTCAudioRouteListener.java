// Stand-in for RongCloud RTCLib's cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener: told when the
// audio output (speaker, earpiece, headset) changes; it never changes here.
package cn.rongcloud.rtc.api.callback;

public interface IRCRTCAudioRouteListener {
}
