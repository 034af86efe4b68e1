/*
 * Glide target that receives a downloaded File and only logs each callback, so callers subclass it
 * and override onResourceReady to use the file. It uses CustomTarget's no-argument constructor, so
 * Glide requests the original size.
 */
package com.live.play.xinlian.anim;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.play.xinlian.utils.LogDataUtils;

import java.io.File;

/**
 * Failure and clear callbacks are left as logging only, so a failed load leaves whatever the
 * caller shows unchanged.
 */
public class FileTarget extends CustomTarget<File> {

    /**
     * 加载完成调用
     */
    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        LogDataUtils.ybLog("onResourceReady: " + resource + ", " + transition);
    }

    /**
     * 加载失败调用
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        LogDataUtils.ybLog("onLoadFailed");
    }

    /**
     * 资源被清除时调用
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        LogDataUtils.ybLog("onLoadCleared: ");
    }
}
