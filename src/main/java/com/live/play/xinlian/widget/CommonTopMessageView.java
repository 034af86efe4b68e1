package com.live.play.xinlian.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.CommonTopMsgUtil;

import io.rong.imlib.model.Message;

/**
 * In-app banner for an incoming chat message, used when the app may not draw over other apps: it
 * is added on top of the activity's content, slides in from the top, stays three seconds and then
 * slides out and removes itself. Touches outside the banner pass through to the screen below.
 */
public class CommonTopMessageView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000;
    private static final long SLIDE_MILLIS = 250;

    private final View banner;
    private final Runnable hideRunnable = this::hide;

    public CommonTopMessageView(Activity activity) {
        super(activity);
        banner = LayoutInflater.from(activity).inflate(R.layout.common_top_message_view, this, false);
        LayoutParams params = new LayoutParams(banner.getLayoutParams() != null
                ? banner.getLayoutParams() : new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        params.gravity = Gravity.TOP;
        addView(banner, params);
    }

    /** Fills the banner from the message and shows it. */
    public void start(Activity activity, Message message) {
        CommonTopMsgUtil.INSTANCE.updateUserInfo(activity, message, banner);
        banner.setVisibility(INVISIBLE);
        banner.post(() -> {
            banner.setTranslationY(-banner.getHeight());
            banner.setVisibility(VISIBLE);
            banner.animate().translationY(0).setDuration(SLIDE_MILLIS).start();
        });
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    private void hide() {
        banner.animate().translationY(-banner.getHeight()).setDuration(SLIDE_MILLIS)
                .withEndAction(this::removeSelf).start();
    }

    private void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        banner.animate().cancel();
        super.onDetachedFromWindow();
    }
}
