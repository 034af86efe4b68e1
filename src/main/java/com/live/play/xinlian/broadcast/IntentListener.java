/*
 * Single-method callback that hands a received Intent to its implementer.
 */
package com.live.play.xinlian.broadcast;

import android.content.Intent;

public interface IntentListener {
    void onIntent(Intent intent);
}
