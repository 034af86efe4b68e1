/*
 * Exposes a name, a token and JSON parameters through three getters.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface LogSource {
    String getName();
    String getToken();
    JSONObject getParams();
}
