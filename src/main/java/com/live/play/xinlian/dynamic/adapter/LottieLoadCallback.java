/*
 * Receives the result of the heart-animation file check. On success it hands DownloadManager2 a
 * LottieLoadTask for the same view and path. On failure it falls back to the interface's default
 * handling.
 */
package com.live.play.xinlian.dynamic.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.live.play.xinlian.download.DownloadManager2;
import com.live.play.xinlian.im.listener.CommonCallDataBack;

public final class LottieLoadCallback implements CommonCallDataBack {
    final LottieAnimationView view;
    final String path;

    LottieLoadCallback(LottieAnimationView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onFail(Object data) {
        CommonCallDataBack.DefaultImpls.onFail(this, data);
    }

    @Override
    public void onSuccess(Object data) {
        DownloadManager2.INSTANCE.executeTask(new LottieLoadTask(view, path));
    }

}
