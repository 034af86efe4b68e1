/*
 * Wraps common Glide image loads into ImageView targets, all using the application context, so
 * requests are not tied to an activity lifecycle. The variants differ in transform (circle crop,
 * rounded corners, blur plus rounded corners), placeholder and error drawables, and caching.
 * loadLocalImg and loadNewImg pass a signature built from the current time to the second, so later
 * calls use a new cache key. setBigImg loads the full-size bitmap and sets the view's layout
 * params to a fixed width with the image's aspect ratio.
 */
package com.live.play.xinlian.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.*;

public class GlideUtil {


    public static <T> void setCircleImage(T model, ImageView roundImg, int placeRes, int errorRes) {
        // DiskCacheStrategy.ALL caches both the fetched source and the circle-cropped result. The
        // caller's placeholder and error drawables are set both here and again on the builder,
        // with the same values.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(placeRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        Glide.with(ErliaoApplication.getAppCtx())
                .load(model)
                .apply(requestOptions)
                .placeholder(placeRes)
                .error(errorRes)
                .into(roundImg);
    }

    /**
     * Same circle crop and caching as above, but with the round default head drawable for both
     * loading and failure.
     */
    public static <T> void setCircleImage(T model, ImageView roundImg) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.comm_head_round)
                .error(R.drawable.comm_head_round)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        Glide.with(ErliaoApplication.getAppCtx())
                .load(model)
                .apply(requestOptions)
                .placeholder(R.drawable.comm_head_round)
                .error(R.drawable.comm_head_round)
                .into(roundImg);
    }

    /**
     * Uses Glide's default cache settings and shows the default play icon only when the load
     * fails.
     */
    public static void loadPlayImg(String url, ImageView view) {
        Glide.with(ErliaoApplication.getAppCtx())
                .load(url)
                .error(R.drawable.icon_default_play)
                .into(view);
    }

    public static void loadImg(String url, ImageView view) {
        Glide.with(ErliaoApplication.getAppCtx())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.comm_head)
                .error(R.drawable.comm_head)
                .into(view);
    }


    public static void loadLocalImg(String url, ImageView view) {
        // The timestamp has one-second resolution, so two loads within the same second share a
        // signature.
        String timemillis = time();
        Glide.with(ErliaoApplication.getAppCtx())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)//不使用内存缓存
                .signature(new ObjectKey(timemillis))//以当前时间作为签名，避免使用缓存
                .placeholder(R.drawable.comm_head)
                .error(R.drawable.comm_head)
                .into(view);
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default locale and time zone, for use
     * as a cache signature.
     */
    static String time() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate =new Date(System.currentTimeMillis());
        String str = df.format(curDate);
        return str;
    }

    //以当前时间作为签名加载图片
    public static void loadNewImg(String url, ImageView view) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate =new Date(System.currentTimeMillis());
        String str = df.format(curDate);

        // Unlike loadLocalImg, caches stay on, but the time signature gives a new cache key each
        // second, so a changed image at the same URL is fetched again.
        Glide.with(ErliaoApplication.getAppCtx())
                .load(url)
                .signature(new ObjectKey(str))//以当前时间作为签名，避免使用缓存
                .into(view);
    }



    /**
     * Overload for an int model, which Glide treats as a drawable resource id.
     */
    public static void loadImg(int url, ImageView view) {
        Glide.with(ErliaoApplication.getAppCtx())
                .load(url)
                .placeholder(R.drawable.comm_head)
                .error(R.drawable.comm_head)
                .into(view);
    }

    public static <T> void setCornersImage(T model, ImageView imagView, int corners) {
        // corners is the corner radius in pixels, applied as the bitmap transform.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corners));
        Glide.with(ErliaoApplication.getAppCtx())
                .load(model)
                .apply(options)
                .placeholder(R.drawable.comm_head)
                .error(R.drawable.comm_head)
                .into(imagView);
    }

    /**
     * 模糊图片
     *
     * @param corners  模糊值
     */
    public static <T> void setImgBlur(T model, ImageView imagView, int corners) {
        // Here corners is the blur radius passed to BlurTransformation, not a corner size. The
        // two-argument overload passes 5.
        MultiTransformation<Bitmap> multiTransformation
                = new MultiTransformation<>(new BlurTransformation(corners));//模糊值

        // Rounds all corners with a fixed radius of 54 and no margin, then applies the blur,
        // because MultiTransformation runs its parts in list order.
        MultiTransformation<Bitmap> circleCrop
                = new MultiTransformation<>(new RoundedCornersTransformation(54, 0, RoundedCornersTransformation.CornerType.ALL), multiTransformation);
        Glide.with(ErliaoApplication.getAppCtx())
                .load(model)
                .placeholder(R.drawable.comm_head)
                .apply(RequestOptions.bitmapTransform(circleCrop))
                .error(R.drawable.comm_head)
                .into(imagView);
    }


    public static <T> void setImgBlur(T model, ImageView imagView) {
        GlideUtil.setImgBlur(model, imagView, 5);
    }


    public static void setBigImg(String url, int maxWidth, ImageView imageView) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate =new Date(System.currentTimeMillis());
        String str = df.format(curDate);

        // SIZE_ORIGINAL makes Glide decode the bitmap at its full source size, and the view is
        // sized by hand in the callback.
        Glide.with(ErliaoApplication.getInstance())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        resizeToBitmap(resource,transition);

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    // Scales the height in proportion to maxWidth: a 1080x1920 image with maxWidth
                    // 540 gives 540 * 1920 / 1080 = 960. Integer math multiplies before dividing
                    // and truncates the result.
                    public void resizeToBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 获取图片的原始高度和宽度
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // 按最大宽度等比计算出高度
                        int maxHeight = maxWidth * height / width;
                        // getLayoutParams returns null until the view has been given params or
                        // added to a parent, so the view needs them before the load completes.
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = maxHeight;
                        para.width = maxWidth;
                        imageView.setImageBitmap(resource);
                    }
                });

    }

}
