// Stand-in for the China Mobile auth SDK's GenTokenListener (vendor AAR, not served here).
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
