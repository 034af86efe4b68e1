/*
 * Static helpers that load images into views, mostly through Glide with a RequestOptions chain
 * that picks crop shape, placeholder, disk caching and animation, and one path through Fresco for
 * animated images. Most helpers bind the Glide request to the application context, so loads follow
 * the application lifecycle rather than a screen's; the helpers whose Glide call uses a passed
 * Context bind to that instead. Three helpers load into a SimpleTarget instead of the view. Two of
 * them resize the ImageView from the decoded image's aspect ratio before showing it, and the third
 * sets a blurred image as any view's background. The Fresco path first looks for a local copy
 * named by the hash of the address and otherwise loads the address directly.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;

import java.io.File;

public class ImageUtil {
    /**
     * Log tag for the Fresco controller callbacks in loadWebpImage.
     */
    private static final String TAG = "ImageUtil";

    /**
     * Loads imgUrl cropped to a circle and shows the round head placeholder while loading. With
     * dontAnimate, the result replaces the placeholder without a fade.
     */
    public static void setCircleImage(String imgUrl, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the fetched source data and the transformed (here
        // circle-cropped) result on disk, so reloading the same address can skip both the download
        // and the transformation.
        RequestOptions options = new RequestOptions()
                .circleCrop()//圆形
                .placeholder(R.drawable.comm_head_round)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // The application context ties the request to the application lifecycle, so it is not
        // paused or cleared when the screen hosting imageView stops.
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads imgUrl with corners rounded by a fixed 8 pixel radius (RoundedCorners takes pixels,
     * not dp) and uses the square head placeholder.
     */
    public static void setRadiusImage(String imgUrl, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions =RequestOptions.bitmapTransform(new RoundedCorners(8));
        requestOptions.placeholder(R.drawable.comm_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads imgUrl with the caller's placeholder resource and no crop transformation, so the image
     * keeps whatever scaling the ImageView itself applies.
     */
    public static void setCircleImage(String imgUrl, ImageView imageView, int resouce) {
        RequestOptions options = new RequestOptions()

                .placeholder(resouce)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 不需要 占位图   ****头像等不要用这个方法
     */
    public static void setCircleNoPlaceholderImage(String imgUrl, ImageView imageView) {
        // Same circle crop as setCircleImage but with no placeholder, so the view shows nothing
        // until the image arrives.
        RequestOptions options = new RequestOptions()
                .circleCrop()//圆形
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 不需要 占位图
     */
    public static void seImageWithoutPlace(String imgUrl, ImageView imageView) {
        // Plain load with disk caching only: no placeholder, no transformation and nothing else
        // configured.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * File counterpart of seImageWithoutPlace: Glide reads the local file instead of fetching an
     * address.
     */
    public static void seImageFileWithoutPlace(File imgFile, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ErliaoApplication.getAppCtx()).load(imgFile)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads imgUrl with the square head placeholder and no crop. The Glide request is bound to the
     * application context, like the other helpers.
     */
    public static void setCommonImage(Context mContext, String imgUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.comm_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Center-crops the image to fill the view's bounds and shows the caller's placeholder resource
     * while loading.
     */
    public static void setCommonImage(String imgUrl, ImageView imageView, int resource) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(resource)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置图片渐显效果
     */
    public static void setCommonImageCrossFade(String imgUrl, ImageView imageView, int resource) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(resource)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // withCrossFade(400) fades from the placeholder to the loaded image over 400 ms. Adding
        // dontAnimate to this chain would disable that transition.
        Glide.with(ErliaoApplication.getAppCtx())
                .load(imgUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .into(imageView);
    }

    /**
     * 设置图片圆角效果
     */

    public static void setImageWithWithRadius(Context context, String url, ImageView ivHead, int round) {
        // Bound to the given context, so Glide pauses and clears this request with that context's
        // lifecycle. The radius passes through DisplayUtils.dip2px before reaching
        // RoundedCornersTransformation, which takes pixels, and margin 0 rounds the image's own
        // edges. The head drawable covers both loading and failure, and HIGH priority lets this
        // request run ahead of normal-priority ones.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.comm_head)
                .error(R.drawable.comm_head)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DisplayUtils.dip2px(context, round), 0))
                .into(ivHead);

    }

    /**
     * 设置本地图片圆角效果，并按图片宽高比例调整控件尺寸
     */

    public static void setFileImageWithWithRadius(Context context, File file, ImageView ivHead, int round, int imgsize) {
        // Loads a local file with rounded corners into a custom target. The target resizes ivHead
        // so its longer side equals imgsize and the other side keeps the image's aspect ratio,
        // then shows the drawable.
        Glide.with(context)
                .load(file)
                .placeholder(R.drawable.comm_head)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DisplayUtils.dip2px(context, round), 0))
                .into(new SimpleTarget<Drawable>() {
                    // A SimpleTarget built without a size loads the image at its original size,
                    // and its default callbacks do nothing with the placeholder. So ivHead shows
                    // nothing from this request until onResourceReady runs.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Glide never touches ivHead for this target, so applyDrawable must both
                        // size the view and set the drawable by hand.
                        applyDrawable(resource, transition);
                    }


                    public void applyDrawable(final Drawable errorDrawable, Transition<? super Drawable> transition) {

                        // These are the decoded drawable's intrinsic sizes. A drawable with no
                        // intrinsic size reports -1 for both and takes the square branch.
                        int h = errorDrawable.getIntrinsicHeight();
                        int w = errorDrawable.getIntrinsicWidth();
                        System.out.println(h + "-------" + w);
                        if (h == w) {
                            ViewGroup.LayoutParams layoutParams = ivHead.getLayoutParams();
                            layoutParams.width = imgsize;
                            layoutParams.height = imgsize;
                            // setLayoutParams requests a new layout, so the changed size takes
                            // effect on the next pass.
                            ivHead.setLayoutParams(layoutParams);
                        } else if (h > w) {
                            ViewGroup.LayoutParams layoutParams = ivHead.getLayoutParams();
                            // Portrait case: height is imgsize and width scales down. For example,
                            // h=200, w=100 and imgsize=300 give width 300*100/200 = 150.
                            // Multiplying before dividing keeps the integer result exact up to
                            // truncation.
                            layoutParams.width = imgsize * w / h;
                            layoutParams.height = imgsize;
                            ivHead.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = ivHead.getLayoutParams();
                            layoutParams.width = imgsize;
                            // Landscape case: width is imgsize and height scales down. For
                            // example, w=400, h=100 and imgsize=300 give height 300*100/400 = 75.
                            layoutParams.height = imgsize * h / w;
                            ivHead.setLayoutParams(layoutParams);
                        }

                        // Set only after the resize, so the image is drawn at the new dimensions.
                        ivHead.setImageDrawable(errorDrawable);
                    }

                });

    }


    /**
     * Treats imgUrl as a local file path and loads it with rounded corners straight into
     * imageView, without resizing. The dp conversion also uses the application context.
     */
    public static void setFileImageWithWithRadius(String imgUrl, ImageView imageView, int round) {
        File file = new File(imgUrl);
        Glide.with(ErliaoApplication.getAppCtx()).load(file)
                .placeholder(R.drawable.comm_head)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DisplayUtils.dip2px(ErliaoApplication.getAppCtx(), round), 0))
                .into(imageView);
    }

    /**
     * Loads a local file path as it is, with the square head placeholder and high priority.
     */
    public static void setFileImage(String imgUrl, ImageView imageView) {
        File file = new File(imgUrl);
        Glide.with(ErliaoApplication.getAppCtx()).load(file)
                .placeholder(R.drawable.comm_head)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    /**
     * Local-file counterpart of setCircleImage, with the same circle crop, round placeholder and
     * no animation.
     */
    public static void setFileImageCircle(String imgUrl, ImageView imageView) {
        File file = new File(imgUrl);
        RequestOptions options = new RequestOptions()
                .circleCrop()//圆形
                .placeholder(R.drawable.comm_head_round)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(ErliaoApplication.getAppCtx()).load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置图片圆角效果，并按图片宽高比例调整控件尺寸
     */

    public static void setImageWithWithRadiusReSize(Context context, String url, ImageView ivHead, int round, int imgsize) {
        // Address counterpart of the Context/File overload of setFileImageWithWithRadius. It
        // applies the same rounded corners and the same resize that fixes ivHead's longer side to
        // imgsize.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.comm_head)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DisplayUtils.dip2px(context, round), 0))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        applyDrawable(resource, transition);
                    }


                    public void applyDrawable(final Drawable errorDrawable, Transition<? super Drawable> transition) {

                        int h = errorDrawable.getIntrinsicHeight();
                        int w = errorDrawable.getIntrinsicWidth();
                        System.out.println(h + "-------" + w);
                        if (h == w) {
                            ViewGroup.LayoutParams layoutParams = ivHead.getLayoutParams();
                            layoutParams.width = imgsize;
                            layoutParams.height = imgsize;
                            ivHead.setLayoutParams(layoutParams);
                        } else if (h > w) {
                            ViewGroup.LayoutParams layoutParams = ivHead.getLayoutParams();
                            // Same truncating scale as the file variant: the shorter side becomes
                            // imgsize times the ratio of the sides.
                            layoutParams.width = imgsize * w / h;
                            layoutParams.height = imgsize;
                            ivHead.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = ivHead.getLayoutParams();
                            layoutParams.width = imgsize;
                            layoutParams.height = imgsize * h / w;
                            ivHead.setLayoutParams(layoutParams);
                        }

                        ivHead.setImageDrawable(errorDrawable);
                    }

                });

    }

    /**
     * Center-crops and rounds corners like setImageWithWithRadius, but with a caller-chosen
     * placeholder and no error drawable, so on failure Glide falls back to showing that
     * placeholder.
     */
    public static void setImageWithRadiusNoDefault(Context context, String url, ImageView ivHead, int round, int placeIdc) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeIdc)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DisplayUtils.dip2px(context, round), 0))
                .into(ivHead);
    }

    /**
     * Same load as seImageWithoutPlace, bound to the application context.
     */
    public static void setImageNoPlaceholder(Context mContext, String imgUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a drawable resource id through Glide rather than setting it directly, so it is decoded
     * off the main thread and downsampled to the view.
     */
    public static void setResourceImg(int imgUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * Loads imgUrl, blurs it and sets the result as view's background. A SimpleTarget is used
     * because the target may be any View, not only an ImageView.
     */
    public static void setBgWithBlur(Context mContext, String imgUrl, View view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // BlurTransformation(50) blurs with radius 50.
        options.transform(new jp.wasabeef.glide.transformations.BlurTransformation(50));
        Glide.with(ErliaoApplication.getAppCtx()).load(imgUrl)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        applyDrawable(resource, transition);
                    }


                    public void applyDrawable(final Drawable errorDrawable, Transition<? super Drawable> transition) {
                        // A background drawable is stretched to the view's bounds, so the blurred
                        // image fills the whole view whatever its aspect ratio.
                        view.setBackground(errorDrawable);

                    }

                });
    }

    /**
     * Shows an animated or still image in a Fresco view and hides the view entirely when str is
     * blank.
     */
    public static void loadWebpImage(String str, SimpleDraweeView mworshopcomm_iv) {

        if (StringUtils.isBlank(str)) {
            // GONE removes the view from layout, so a blank address collapses its space instead of
            // leaving an empty frame.
            mworshopcomm_iv.setVisibility(View.GONE);
            return;
        }

        mworshopcomm_iv.setVisibility(View.VISIBLE);
        // IsExist reports whether str already has a local copy in this utility's folder, which
        // decides between the file and network branches.
        WallpaperUtil wallpaperUtil = new WallpaperUtil(3);
        // 已缓存到本地时从本地文件加载，否则从网络地址加载
        if (wallpaperUtil.IsExist(str)) {
            DraweeController controller;
            Uri uri = Uri.parse(("file://" + wallpaperUtil.my_card_path + "/" + String.valueOf(str.hashCode())));
            // setAutoPlayAnimations(true) starts animated frames as soon as they are decoded. The
            // listener only logs each stage of the request.
            controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>() {

                @Override
                public void onSubmit(String id, Object callerContext) {
                    Log.i(TAG, "onSubmit: ");
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    Log.i(TAG, "onFinalImageSet: ");
                }
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    Log.i(TAG, "onIntermediateImageSet: ");
                }


                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    Log.i(TAG, "onIntermediateImageFailed: ");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    Log.i(TAG, "onFailure: ");
                }

                @Override
                public void onRelease(String id) {
                    Log.i(TAG, "onRelease: ");
                }


            }).build();
            // A new controller replaces any earlier one on the view, so a reused view shows only
            // the latest image.
            mworshopcomm_iv.setController(controller);
        } else {
            DraweeController controller;
            // No local copy exists, so Fresco fetches str directly, with the same autoplay and
            // logging listener as the local branch.
            controller = Fresco.newDraweeControllerBuilder().setUri(str).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>() {

                @Override
                public void onSubmit(String id, Object callerContext) {
                    Log.i(TAG, "onSubmit: ");
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    Log.i(TAG, "onFinalImageSet: ");
                }
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    Log.i(TAG, "onIntermediateImageSet: ");
                }


                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    Log.i(TAG, "onIntermediateImageFailed: ");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    Log.i(TAG, "onFailure: ");
                }

                @Override
                public void onRelease(String id) {
                    Log.i(TAG, "onRelease: ");
                }


            }).build();
            mworshopcomm_iv.setController(controller);

        }
    }


    /**
     * True only for a non-empty type equal to "gif" ignoring case, such as "GIF" or "Gif". Null,
     * "" and "gif " all give false.
     */
    public static boolean isGif(String type) {
        if(!TextUtils.isEmpty(type)&&type.toLowerCase().equals("gif")){
            return true;
        }
        return false;
    }
}
