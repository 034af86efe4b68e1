package com.live.play.xinlian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * onReceive is final, so subclasses react through onIntentReceived instead.
 */
public class BaseReceiver extends BroadcastReceiver {
    private IntentListener listener;
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The listener, when one is set, is notified before the subclass hook.
        if (listener != null) {
            listener.onIntent(intent);
        }
        onIntentReceived(context, intent);
    }
    public void onIntentReceived(Context context, Intent intent) {}
}
