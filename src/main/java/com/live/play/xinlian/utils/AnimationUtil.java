/*
 * Holds the two banner animations and links the slide-out to the countdown that drives the banner.
 * init builds both animations and must run first, because getUp and getDown return null until it
 * has. setCountDownTimerUtil supplies the timer whose package-private isFinished the slide-out
 * listener reads.
 */
package com.live.play.xinlian.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide-in and slide-out of the TV wall banner. When the slide-out that follows a finished
 * countdown ends, the countdown starts again for the next entry; a countdown that was cancelled
 * meanwhile (the queue ran empty) stays stopped.
 */
public class AnimationUtil {

    private static final long DURATION = 500;

    private TranslateAnimation up;
    private TranslateAnimation down;
    private CountDownTimerUtil countDownTimerUtil;

    public void init() {
        // Slides the view from one own-height below its place up to its place over 500 ms;
        // fillAfter keeps the end position.
        up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        up.setDuration(DURATION);
        up.setFillAfter(true);

        // The reverse move: from its place to one own-height below, where fillAfter keeps the
        // view, outside its own bounds, until the next slide-in.
        down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        down.setDuration(DURATION);
        down.setFillAfter(true);
        down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isFinished is false while a run is going and after cancel(), so only a countdown
                // that ended by itself restarts here.
                if (countDownTimerUtil != null && countDownTimerUtil.isFinished()) {
                    countDownTimerUtil.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setCountDownTimerUtil(CountDownTimerUtil countDownTimerUtil) {
        this.countDownTimerUtil = countDownTimerUtil;
    }

    public Animation getUp() {
        return up;
    }

    public Animation getDown() {
        return down;
    }
}
