/*
 * Implements the preview library's media loader so that its zoomable photo pages load through
 * Glide. Each request is bound to the preview fragment's RequestManager. Each request reports back
 * through a TargetListener, which tells the library when loading has ended, whether it succeeded
 * or failed. onStop and clearMemory pass the library's lifecycle and memory calls on to Glide.
 */
package com.live.play.xinlian.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the pictures of the full-screen photo preview with Glide, tied to the preview fragment's
 * lifecycle.
 */
public class PictureImLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // Still images cache both the source and the resized result on disk, so reopening a
        // picture skips both the download and the decode.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new TargetListener<>(simpleTarget))
                .into(imageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // GIFs cache only the downloaded data on disk, so their frames are decoded again on each
        // load.
        Glide.with(context)
                .asGif()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new TargetListener<>(simpleTarget))
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        // Pauses the pending Glide requests of this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        Glide.get(c).clearMemory();
    }

    /**
     * Tells the preview when the picture is shown or failed, so it can hide its progress.
     */
    private static final class TargetListener<T> implements RequestListener<T> {
        private final MySimpleTarget target;

        TargetListener(MySimpleTarget target) {
            this.target = target;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> glideTarget, boolean isFirstResource) {
            target.onLoadFailed((Drawable) null);
            // Returning false lets Glide still apply its own failure handling to the ImageView
            // after the preview has been told.
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> glideTarget, DataSource dataSource, boolean isFirstResource) {
            target.onResourceReady();
            // Returning false lets Glide go on and put the picture into the ImageView itself.
            return false;
        }
    }
}
