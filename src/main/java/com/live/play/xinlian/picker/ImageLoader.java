/*
 * Loads an image URL into an ImageView through Glide. The default head drawable is shown while
 * loading and again if the load fails.
 */
package com.live.play.xinlian.picker;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;

/**
 * Glide 加载图片的封装
 */
public final class ImageLoader {

    /**
     * Both arguments must be non-null. Because the request uses the application context, Glide
     * ties it to the application's lifecycle rather than an Activity's.
     */
    public static final void show(String url, ImageView view) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(view, "view");
        Glide.with(ErliaoApplication.getAppCtx())
                .load(url)
                .placeholder(R.drawable.bg_default_head)
                .error(R.drawable.bg_default_head)
                .into(view);
    }

}
