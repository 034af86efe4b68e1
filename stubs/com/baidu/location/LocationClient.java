// Stand-in for Baidu's LocationClient (native code, needs Baidu's servers): start() answers one
// fix read from a setting, "latitude,longitude,city": the system property location.fix, else the
// string resource location_fix. Without privacy consent it can't be made, as in the real SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The option is kept but never read, so a scan span still gives a single fix in this stub,
     * unlike Baidu's client, which repeats fixes at that interval.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readFix() {
        String value = System.getProperty("location.fix");
        if (value == null || value.isEmpty()) {
            int id = context.getResources().getIdentifier("location_fix", "string", context.getPackageName());
            value = id == 0 ? null : context.getString(id);
        }
        if (value != null) {
            String[] parts = value.split(",", 3);
            try {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                String city = parts.length > 2 ? parts[2].trim() : null;
                return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, city);
            } catch (RuntimeException ignored) {
                // a malformed setting gives a failed fix below
            }
        }
        return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, null);
    }
}
