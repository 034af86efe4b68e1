package com.live.play.xinlian.im;

import O00000oO.O00000oo.O00000Oo.O0000o0;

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

/**
 * Glide image engine for chat portraits; each portrait type shown here ends up rounded or cropped
 * to a circle.
 */
public final class CircleGlidePortraitEngine extends GlideKitImageEngine {

    @Override
    protected Transformation<Bitmap> getPortraitTransformation() {
        return new CircleCrop();
    }

    @Override
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        O0000o0.O00000o(context, "context");
        O0000o0.O00000o(url, "url");
        O0000o0.O00000o(imageView, "imageView");
        // Loads as a bitmap into CircleBitmapTarget, which replaces the square bitmap with a
        // circular drawable after loading.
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
        O0000o0.O00000o(context, "context");
        O0000o0.O00000o(url, "url");
        O0000o0.O00000o(imageView, "imageView");
        // Loads straight into the view with no transformation in this call, unlike the
        // conversation portrait.
        Glide.with(imageView)
                .load(url)
                .placeholder(R.drawable.comm_head_round)
                .error(R.drawable.comm_head_round)
                .into(imageView);
    }
}
