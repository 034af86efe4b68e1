/*
 * Receives a decoded bitmap from Glide and shows it in its ImageView as a circle. It wraps the
 * bitmap in a circular RoundedBitmapDrawable.
 */
package com.live.play.xinlian.im;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CircleBitmapTarget extends BitmapImageViewTarget {

    CircleBitmapTarget(Context $context, ImageView $imageView) {
        // The ImageView goes to the base target for Glide's own bookkeeping and is also kept here,
        // so setResource can replace what the base shows.
        super($imageView);
        context = $context;
        imageView = $imageView;
    }

    final Context context;
    final ImageView imageView;

    @Override
    protected void setResource(Bitmap resource) {
        // The base call shows the square bitmap first. The next lines then replace it with the
        // circular drawable on the same view.
        super.setResource(resource);
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // This throws if the factory returns null, so a null drawable never reaches the view.
        Intrinsics.checkNotNullExpressionValue(roundedDrawable, "create(context.resources, resource)");
        roundedDrawable.setCircular(true);
        imageView.setImageDrawable((Drawable)roundedDrawable);
    }
}
