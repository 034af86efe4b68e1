/*
 * Receives the location fix that the helper delivers before stopping its client.
 */
package com.live.play.xinlian.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {

    void onLocationReceived(BDLocation location);
}
