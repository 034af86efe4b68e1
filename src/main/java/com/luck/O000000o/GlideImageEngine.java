/*
 * Implements PictureSelector's ImageEngine with Glide. Every method first asks
 * ActivityCompatHelper.assertValidRequest whether the context can still take a request, and
 * returns silently if it cannot. It then builds a Glide request tied to that context. Previews
 * load at source size or capped at the caller's limits. Album covers and grid thumbnails are
 * downsampled and centre-cropped behind a placeholder. Pause and resume go to the context's
 * request manager.
 */
package com.luck.O000000o;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.live.play.xinlian.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Glide 图片加载引擎，PictureSelector 选图页用；单例，getInstance() 取得。
 */
public final class GlideImageEngine implements ImageEngine {
    /**
     * Created lazily in getInstance; the engine holds no state, so one object serves every page.
     */
    private static GlideImageEngine instance;

    private GlideImageEngine() {}

    public static GlideImageEngine getInstance() {
        // Checked once without the lock as a fast path and again inside it, so two threads racing
        // on first use do not both create an instance.
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /** 预览大图 */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Skips the load when the context is no longer valid, for example a destroyed activity,
        // for which Glide.with throws.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override caps the decoded size at the caller's limits instead of the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /** 相册目录封面 */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Requests at most 180 by 180, which sizeMultiplier halves to 90 by 90. The result is
        // centre-cropped and given 8px rounded corners.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    /** 列表缩略图 */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Requests 200 by 200 and crops it to fill the square grid cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Holds back all of this context's requests until resumeRequests is called for the same
        // context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
