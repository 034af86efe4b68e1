// Stand-in for RongCloud CallLib's io.rong.calllib.IVideoFrameListener: a hook that may change each
// local video frame (beauty filters). The stand-in captures no video, so it is kept but never fed.
package io.rong.calllib;

public interface IVideoFrameListener {
    CallVideoFrame processVideoFrame(CallVideoFrame callVideoFrame);
}
