/*
 * The same time gate as BaseNotDoubleClickListener, for child views inside BaseQuickAdapter rows.
 * One instance keeps a single lastClickTime for all rows, so a tap on any row blocks a tap on
 * another row for 500 ms.
 */
package com.live.play.xinlian.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Passes an item-child click on to the wrapped listener unless it comes within
 * MIN_CLICK_DELAY_TIME of the last one passed on, so a double tap on a row button acts once.
 */
public class BaseNotDoubleItemClickListener implements OnItemChildClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;

    private final OnItemChildClickListener listener;
    private long lastClickTime;

    public BaseNotDoubleItemClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        long now = System.currentTimeMillis();
        // The window counts from the last click passed on, not the last tap; a system clock set
        // back makes now smaller than lastClickTime, and that click goes through.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME && now >= lastClickTime) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onItemChildClick(adapter, view, position);
        }
    }
}
