/*
 * Drops any click within one second of the previous one and forwards the rest to onDebouncedClick.
 */
package com.live.play.xinlian.common;

import android.os.SystemClock;
import android.view.View;

public  abstract  class DebouncedClickListener  implements View.OnClickListener {

    //上次点击时间
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        //检测是否是重复触摸
        long uptimeMillis = SystemClock.uptimeMillis();
        //获取两次操作之间时间差
        long duration = uptimeMillis - lastClickTime;
        //保存本次点击时间
        lastClickTime = uptimeMillis;
        // The time is saved even for dropped clicks, so taps 800 ms apart keep being dropped.
        if (duration <= 1000) return;

        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);

}
