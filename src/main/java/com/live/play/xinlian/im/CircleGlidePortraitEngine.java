/*
 * Supplies the chat UI's portrait loading through Glide. It gives the base engine a CircleCrop
 * transform for portraits. Conversation portraits are decoded as bitmaps, centre-cropped and drawn
 * as circles through CircleBitmapTarget. Conversation-list portraits load straight into the view
 * without that target. Both paths use comm_head_round while loading and on failure.
 */
package com.live.play.xinlian.im;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.live.play.xinlian.R;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class CircleGlidePortraitEngine extends GlideKitImageEngine {

    @Override
    protected Transformation<Bitmap> getPortraitTransformation() {
        return new CircleCrop();
    }

    @Override
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        // Each of these checks throws when its argument is null, before any Glide request starts.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // centerCrop fills the view's bounds first. The target then makes the result circular, so
        // a wide image is trimmed to a square before being rounded.
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.comm_head_round)
                .error(R.drawable.comm_head_round)
                .into(new CircleBitmapTarget(context, imageView));
    }

    @Override
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // No bitmap decode or circular target is used here, so the image appears exactly as
        // Glide's default loading gives it.
        Glide.with(imageView)
                .load(url)
                .placeholder(R.drawable.comm_head_round)
                .error(R.drawable.comm_head_round)
                .into(imageView);
    }
}
