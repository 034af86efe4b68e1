/*
 * Base for windowless activities that only relay a result. Messages go through a main-looper
 * handler that holds the activity weakly and calls onMessageReceived only while it is not
 * finishing. onDestroy clears pending messages and EventBus registration.
 */
package com.live.play.xinlian.activity.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.live.play.xinlian.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

/**
 * Base of the see-through activities that only relay a result (the share and sign-in callbacks).
 * They show no screen of their own, so this is a plain Activity with a handler that delivers
 * messages to {@link #onMessageReceived(Message)} while the activity is alive.
 */
public class BaseTransActivity extends Activity {

    /**
     * Stays null until a subclass calls initHandler; this class never calls it itself.
     */
    public Handler handler;

    public static class TransActivityHandler extends Handler {
        private final WeakReference<BaseTransActivity> activityRef;

        public TransActivityHandler(BaseTransActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseTransActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.onMessageReceived(msg);
            }
        }
    }

    public void initHandler() {
        handler = new TransActivityHandler(this);
    }

    /**
     * By default messages are ignored; subclasses override this.
     */
    public void onMessageReceived(Message msg) {
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes all queued messages.
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
