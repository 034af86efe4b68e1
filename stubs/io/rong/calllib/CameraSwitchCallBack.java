// Stand-in for RongCloud CallLib's io.rong.calllib.CameraSwitchCallBack: the answer to switchCamera.
package io.rong.calllib;

public interface CameraSwitchCallBack {
    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String errorMessage);
}
