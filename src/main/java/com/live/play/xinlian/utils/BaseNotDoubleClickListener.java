/*
 * Wraps a click listener with a time gate kept in lastClickTime, one gate per wrapper instance.
 */
package com.live.play.xinlian.utils;

import android.view.View;

/**
 * Passes a click on to the wrapped listener unless it comes within MIN_CLICK_DELAY_TIME of the
 * last one passed on, so a double tap opens a screen or sends a request only once.
 */
public class BaseNotDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private final View.OnClickListener listener;
    private long lastClickTime;

    public BaseNotDoubleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // lastClickTime moves only when a click is passed on: with the last one at 1000 ms, a tap
        // at 1300 is dropped and one at 1600 passes. It starts at 0, so the first click always
        // passes, and a clock set back makes now smaller and also passes.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME && now >= lastClickTime) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
