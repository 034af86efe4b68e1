/*
 * Collector that writes the current network type under the "access" key of a JSON object, using
 * the context captured at construction.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkAccessCollector extends BaseCollector {
    public final Context context;

    public NetworkAccessCollector(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    public String getName() {
        return "Net";
    }

    @Override
    public boolean addAccessInfo(JSONObject object) throws JSONException {
        // Returns true whatever network type is obtained, so this collector never reports failure
        // through its result.
        JsonUtils.put(object, "access", NetworkUtils.getNetworkType(this.context, true));
        return true;
    }
}
