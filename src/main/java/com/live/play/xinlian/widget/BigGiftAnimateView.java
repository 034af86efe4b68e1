/*
 * Queues gift animations and plays them one at a time, either as an animated image in a Fresco
 * SimpleDraweeView or as an MP4 in an AnimView, both stretched over this layout. Both
 * addAnimationData overloads normalise the URL and format, then either start the gift at once or
 * append it to giftInfos while isAnimation is true. loadWebpData prefers a local copy that
 * WallpaperUtil finds under my_card_path, keyed by the URL's hashCode, and otherwise loads the URL
 * directly. When a gift finishes or fails, a main-thread handler message (1 for the image view, 2
 * for the video view) removes the view, clears isAnimation and starts the next queued gift.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.live.play.xinlian.anim.AnimViewLoaderKt;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ChannelGiftEntity;
import com.live.play.xinlian.bean.GiftEntity;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.RequestGiftWebpUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.WallpaperUtil;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.render.ScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道礼物仅有礼物动画
 */

public class BigGiftAnimateView extends RelativeLayout {
    private static final String TAG = "ChannelBigGiftAnimateVi";
    private AnimView mAnimView;

    private SimpleDraweeView sdvAnimate;
    private Handler handler;
    /**
     * FIFO of gifts waiting while one plays; entries are taken from index 0 and added at the end.
     */
    List<ChannelGiftEntity> giftInfos = new ArrayList<>();
    private Context mContext;
    /**
     * Set by init(); addAnimationData calls init() on first use, so the layout and handler exist
     * before anything plays.
     */
    private boolean isInit;
    /**
     * True from the moment a gift starts until its end or failure handler resets it; while true,
     * new gifts are queued instead of played.
     */
    private boolean isAnimation;
    private WallpaperUtil wallpaperUtil;
    private RequestGiftWebpUtil requestGiftWebpUtil;
    /**
     * Only this constructor is shown; the layout is not inflated here but lazily by init().
     */
    public BigGiftAnimateView(Context context) {
        super(context);
        this.mContext = context;
        wallpaperUtil=new WallpaperUtil(3);
    }
    public AnimView getAnimView(){
        return mAnimView;
    }
    /**
     * Must run before the first gift, since every completion path posts to the handler created
     * here.
     */
    public void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_big_gift_animation_view, this);
        isInit = true;
        initHandler();
    }

    private void initHandler() {
        // Bound to the main looper so the Fresco and AnimView callbacks can post completion from
        // any thread and views are removed on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Sent when the image gift's display time has elapsed or its load failed.
                    case 1:
                        isAnimation = false;
                        removeView(sdvAnimate);
                        if (giftInfos.size() > 0)
                            addAnimationData(giftInfos.remove(0));
                        break;
                    // Sent when the video gift has completed (after a delay) or failed to play.
                    case 2:
                        isAnimation = false;
                        removeView(mAnimView);
                        if (giftInfos.size() > 0)
                            addAnimationData(giftInfos.remove(0));
                        break;
                }
            }
        };
    }

    /**
     * 添加动画数据
     */
    public void addAnimationData(GiftInfo giftInfo) {
        // Converts a GiftInfo into a ChannelGiftEntity and hands it to the other overload, which
        // queues or plays it.
        ChannelGiftEntity channelGiftEntity = new ChannelGiftEntity();
        String gifUrl = giftInfo.getGifUrl();
        String format = "mp4";
        // A URL such as "a.mp4##mp4" carries its format after "##": the URL becomes "a.mp4" and
        // the format "mp4"; a suffix without "mp4", as in "a.webp##webp", gives an empty format.
        if (gifUrl.contains("##")) {
            String[] split = giftInfo.getGifUrl().split("##");
            gifUrl = split[0];
            format = !split[1].contains("mp4") ? "" : split[1];
        } else {
            // Without a "##" suffix the GiftInfo's own format is used when present, else the
            // default "mp4".
            String giftInfoFormat = giftInfo.getFormat();
            if (!TextUtils.isEmpty(giftInfoFormat)) {
                format = giftInfoFormat;
            }
        }
        GiftEntity giftEntity = new GiftEntity();
        // A zero duration falls back to 8330, which later serves as the millisecond delay before
        // the gift view is removed; note this writes back into the caller's GiftInfo.
        if (giftInfo.getGifTime() == 0) {
            giftInfo.setGifTime(8330);
        }
        giftEntity.setFormat(format);
        giftEntity.setGifUrl(gifUrl);
        giftEntity.setGifTime(giftInfo.getGifTime());
        channelGiftEntity.setGift(giftEntity);
        addAnimationData(channelGiftEntity);
    }

    /**
     * 添加动画数据
     */
    public void addAnimationData(ChannelGiftEntity channelGiftEntity) {
        GiftEntity gift = channelGiftEntity.getGift();
        String gifUrl = gift.getGifUrl();
        String format = "mp4";
        // Same "##" split as above; without it, a gift with no format plays as video and an
        // explicit format follows the same rule as the suffix.
        if (gifUrl.contains("##")) {
            String[] split = gift.getGifUrl().split("##");
            gifUrl = split[0];
            format = !split[1].contains("mp4") ? "" : "mp4";
        } else if(!TextUtils.isEmpty(gift.getFormat())){
            format = !gift.getFormat().contains("mp4") ? "" : "mp4";
        }
        // Writes the normalised values back into the entity, so loadWebpData only ever sees "" or
        // "mp4" as format.
        gift.setFormat(format);
        gift.setGifUrl(gifUrl);
        if (isAnimation)
            giftInfos.add(channelGiftEntity);
        else {
            isAnimation = true;
            if (!isInit) {
                init();
            }
            GiftEntity giftEntity = channelGiftEntity.getGift();
            // An entry with no usable URL is skipped: the busy flag is released and the next
            // queued gift is tried instead, so one bad entry does not stall the queue.
            if (giftEntity == null || StringUtils.isBlank(giftEntity.getGifUrl())) {
                isAnimation = false;
                if (giftInfos.size() > 0)
                    addAnimationData(giftInfos.remove(0));
            } else {
                loadWebpData(giftEntity);
            }
        }
    }

    /**
     * 加载礼物动画资源（WEBP或MP4）
     */
    private void loadWebpData(final GiftEntity giftEntity) {
        // The format set by addAnimationData is always "" (animated image) or "mp4" (video), so
        // these two cases cover every value.
        switch (giftEntity.getFormat()) {
            case "":
                // The drawee view is created once and reused; it is removed and re-added so it
                // sits on top and the video view is detached.
                if(sdvAnimate==null){
                    sdvAnimate = new SimpleDraweeView(mContext);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    sdvAnimate.setLayoutParams(params);
                }
                if(mAnimView!=null)removeView(mAnimView);
                removeView(sdvAnimate);
                addView(sdvAnimate);
                if(wallpaperUtil.IsExist(giftEntity.getGifUrl())){
                    LogDataUtils.printlnData("存在缓存文件");
                    // The cached file name is the decimal hashCode of the full URL inside
                    // my_card_path, matching the name IsExist checked.
                    String uri="file://"+wallpaperUtil.my_card_path+"/"+String.valueOf(giftEntity.getGifUrl().hashCode());
                    Uri cachedImage = Uri.parse(uri);
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(cachedImage)
                            .setAutoPlayAnimations(true)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onSubmit(String id, Object o) {
                                    Log.i(TAG, "onSubmit: ");
                                }

                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                    Log.i(TAG, "onFinalImageSet: ");
                                    // The gift stays visible for getGifTime() milliseconds after
                                    // the image is set, then message 1 tears it down.
                                    handler.sendEmptyMessageDelayed(1, giftEntity.getGifTime());
                                }

                                @Override
                                public void onRelease(String id) {
                                    Log.i(TAG, "onRelease: ");
                                }

                                @Override
                                public void onFailure(String id, Throwable throwable) {
                                    Log.i(TAG, "onFailure: ");
                                    // A local copy that Fresco cannot decode is deleted and the
                                    // gift is fetched again from its URL.
                                    wallpaperUtil.deleteFile(giftEntity.getGifUrl());
                                    loadFromInternet(giftEntity);
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                                    Log.i(TAG, "onIntermediateImageSet: ");
                                }

                                @Override
                                public void onIntermediateImageFailed(String id, Throwable throwable) {
                                    Log.i(TAG, "onIntermediateImageFailed: ");
                                    // Fresco reports failed intermediate images here; the gift is
                                    // dropped and the queue advances.
                                    isAnimation = false;
                                    removeView(sdvAnimate);
                                    if (giftInfos.size() > 0)
                                        addAnimationData(giftInfos.remove(0));
                                }
                            }).build();

                    sdvAnimate.setController(controller);
                }else{
                    loadFromInternet(giftEntity);
                }
                break;
            case "mp4":
                // The AnimView and its listener are built only once and reused for every later MP4
                // gift.
                if (mAnimView == null) {
                    mAnimView = new AnimView(mContext);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    mAnimView.setLayoutParams(params);

                    mAnimView.setVideoMode(1);
                    mAnimView.O000000o(true);
                    // FIT_XY stretches the video to the view's full size without keeping aspect
                    // ratio.
                    mAnimView.setScaleType(ScaleType.FIT_XY);
                    mAnimView.setAnimListener(new IAnimListener() {
                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoComplete() {
                            // 播放完成后延时隐藏播放控件
                            handler.sendEmptyMessageDelayed(2,giftEntity.getGifTime());
                        }

                        @Override
                        public void onFailed(int errorType, String errorMsg) {
                            LogDataUtils.ybLog("mp4视频播放失败:" + errorMsg);
                            // A playback failure posts message 2 with no delay so the queue moves
                            // on immediately.
                            handler.sendEmptyMessage(2);
                        }

                        @Override
                        public boolean onVideoConfigReady(AnimConfig config) {
                            return false;
                        }

                        @Override
                        public void onVideoRender(int frameIndex, AnimConfig config) {

                        }

                        @Override
                        public void onVideoDestroy() {

                        }
                    });
                }
                if(sdvAnimate!=null)removeView(sdvAnimate);
                removeView(mAnimView);
                addView(mAnimView);
                // A locally stored file, named by the URL's hashCode, is played directly;
                // otherwise AnimViewLoaderKt loads the URL into the view.
                if(wallpaperUtil.IsExist(giftEntity.getGifUrl())){
                    String uri=wallpaperUtil.my_card_path+"/"+String.valueOf(giftEntity.getGifUrl().hashCode());
                    mAnimView.startPlay(new File(uri));
                }else{
                    AnimViewLoaderKt.loadIntoAnimView(mAnimView, giftEntity.getGifUrl());
                }
                break;

        }
    }
    //加载自网络
    private void loadFromInternet(final GiftEntity giftEntity){
        // Loads the gift straight from its URL into the already added drawee view, with the same
        // timing as the cached path: shown for getGifTime() ms after the final image is set.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(giftEntity.getGifUrl())
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object o) {
                        Log.i(TAG, "onSubmit: ");
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        Log.i(TAG, "onFinalImageSet: ");
                        handler.sendEmptyMessageDelayed(1, giftEntity.getGifTime());
                    }

                    @Override
                    public void onRelease(String id) {
                        Log.i(TAG, "onRelease: ");
                    }

                    // Unlike the cached path, a network failure has no further fallback; the gift
                    // is dropped and the next queued gift starts.
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Log.i(TAG, "onFailure: ");
                        isAnimation = false;
                        removeView(sdvAnimate);
                        if (giftInfos.size() > 0)
                            addAnimationData(giftInfos.remove(0));
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        Log.i(TAG, "onIntermediateImageSet: ");
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        Log.i(TAG, "onIntermediateImageFailed: ");
                        isAnimation = false;
                        removeView(sdvAnimate);
                        if (giftInfos.size() > 0)
                            addAnimationData(giftInfos.remove(0));
                    }
                }).build();

        sdvAnimate.setController(controller);
    }
    /**
     * Drops pending teardown messages and all queued gifts; any exception, such as handler still
     * being null because init() never ran, is swallowed.
     */
    public void clear() {
        try {
            handler.removeCallbacksAndMessages(null);
            giftInfos.clear();
        } catch (Exception e) {

        }
    }
}
