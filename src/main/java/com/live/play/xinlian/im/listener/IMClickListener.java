/*
 * Wraps another click listener and forwards a tap only when two things hold: at least 1000 ms have
 * passed since the last tap that got past the throttle, and the Rong IM client reports CONNECTED.
 * A tap that passes the throttle while disconnected shows a toast instead.
 */
package com.live.play.xinlian.im.listener;

import android.view.View;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.common.UserSession;

/**
 * 防重复点击，且仅在与服务器连接时才响应点击
 */
public class IMClickListener implements View.OnClickListener {

    private final int limit;
    private long lastTime;
    private final View.OnClickListener listener;

    public IMClickListener(View.OnClickListener listener) {
        this.listener = listener;
        limit = 1000;
    }

    public final View.OnClickListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        // The lastTime > 0 check lets the first tap through. Example: an accepted tap at t ignores
        // a tap at t+400, but lets one through at t+1000.
        if (lastTime > 0 && System.currentTimeMillis() - lastTime < limit) {
            return;
        }

        // The time is stamped before the connection check, so a tap made while disconnected also
        // starts the one-second window.
        lastTime = System.currentTimeMillis();

        if (io.rong.imlib.RongIMClient.getInstance().getCurrentConnectionStatus() == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            listener.onClick(v);
        } else {
            ToastUtil.show("服务器断开连接");
        }
    }
}
