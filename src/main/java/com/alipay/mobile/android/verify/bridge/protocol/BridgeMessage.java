/*
 * Plain data holder for one bridge call: an action name, its JSON parameters and a callback id,
 * all public and unvalidated.
 */
package com.alipay.mobile.android.verify.bridge.protocol;

import com.alibaba.fastjson.JSONObject;

public class BridgeMessage {
    public String action;
    public JSONObject params;
    public String callbackId;
}
