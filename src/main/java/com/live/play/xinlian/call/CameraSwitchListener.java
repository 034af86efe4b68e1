/*
 * Receives the result of CallManager.switchCamera2 and sets preview mirroring by camera side:
 * front camera turns mirroring off, rear camera turns it on. Switch errors are ignored.
 */
package com.live.play.xinlian.call;

import android.util.Log;

import io.rong.calllib.CameraSwitchCallBack;

/**
 *切换摄像头好设置是否镜像
 */
public final class CameraSwitchListener implements CameraSwitchCallBack {
    CameraSwitchListener() {}

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        if (isFrontCamera) {
            Log.e("TAG", "onCameraSwitchDone: 1前置");
            CallManager.getInstance().setPreviewMirror2(false);
        } else {
            Log.e("TAG", "onCameraSwitchDone: 2后置");
            CallManager.getInstance().setPreviewMirror2(true);
        }
    }

    @Override
    public void onCameraSwitchError(String message) {
    }
}
