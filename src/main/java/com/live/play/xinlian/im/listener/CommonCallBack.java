/*
 * Callback pair that reports only whether an operation succeeded or failed, carrying no data.
 */
package com.live.play.xinlian.im.listener;

public interface CommonCallBack {
    void onSuccess();
    void onFail();
}
