/*
 * Wraps a location client to get a single fix. The constructor builds and configures the client
 * and registers the listener, and startLocation starts it. The first non-null result goes to the
 * callback, and then the client is stopped.
 */
package com.live.play.xinlian.location;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.live.play.xinlian.app.ErliaoApplication;

public class LocationHelper {

    private LocationClient client;
    /**
     * The listener reads callback and client only when a result arrives, so it sees the values the
     * constructor assigns after this initializer.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.d("BLocation", "onReceiveLocation: " + bdLocation);
            if (null != bdLocation) {
                callback.onLocationReceived(bdLocation);
                // Stopping after delivery ends updates once a fix arrives. Null results are
                // ignored and leave the client running.
                client.stop();
            }
        }
    };
    private LocationCallback callback;

    public LocationHelper(ErliaoApplication context, LocationCallback callback) {
        this.callback = callback;
        // If building the client throws, client stays null and startLocation does nothing.
        try {
            client = new LocationClient(context);
            configureClient();
            client.registerLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLocation() {
        if (null != client) {
            client.start();
        }
    }


    private void configureClient() {
        if (null == client) {
            return;
        }
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Address lookup is enabled so results carry the city that the reporter reads.
        locationOption.setIsNeedAddress(true);
        locationOption.setEnableSimulateGps(false);
        client.setLocOption(locationOption);
    }
}
