/*
 * Obtains one location fix and reports it. requestLocation starts a LocationHelper with this
 * object as its callback. onLocationReceived then saves the city to user preferences and posts
 * city, longitude and latitude to the position-update endpoint with request code 1018. Without a
 * usable fix it stores a fixed placeholder city instead. The result and error callbacks are empty,
 * so the update's outcome is ignored.
 */
package com.live.play.xinlian.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class LocationReporter implements LocationCallback, ResultListener {
    public void requestLocation() {
        // Each call builds a new helper and therefore a new location client.
        LocationHelper helper = new LocationHelper(ErliaoApplication.getInstance(), this);
        helper.startLocation();
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        //定位更新
        double lon = Double.MIN_VALUE;
        double lat = Double.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not a negative bound, so a fix is
        // rejected only when a coordinate equals it exactly or the location is null.
        if (location != null
                && location.getLongitude() != lon
                && location.getLatitude() != lat) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            String city = location.getCity();
            if (!TextUtils.isEmpty(city)) {
                // Strips the suffixes 自治州 and 地区, so X自治州 becomes X. replace and replaceAll act
                // alike here because neither pattern contains regex metacharacters.
                city = city.replace("自治州", "").replaceAll("地区", "");
            }
            // A null or empty city is still saved and sent as is.
            UserInfoSharedPreference.saveUserInfoString(ErliaoApplication.getInstance(), "city", city);
            ApiRequest request = new ApiRequest(this, ApiUrls.updatePositionUrl, 1018);
            Map<String, Object> info = new HashMap<>();
            info.put("city", city);
            info.put("longitude", longitude);
            info.put("latitude", latitude);
            // The city also serves as the request tag.
            request.send(info, 0, city);
        } else {
            UserInfoSharedPreference.saveUserInfoString(ErliaoApplication.getInstance(), "city", "火星");
        }
    }

    @Override
    public void handleResult(Object tag, Object object, Object tag2, Object mTag, int requestCode, int identity, int isUpdate, int actionType) {

    }

    @Override
    public void handleErrorInfo(String msg, Object mTag, int errCode, int requestCode, int identity, int actionType) {

    }
}
