/*
 * Describes an API-call statistics event whose name, category and data type are constants.
 * putParams writes the API name and time into the JSON, while toJson and the key lists are
 * delegated to shared helpers that receive this event.
 */
package com.bytedance.bdtracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiCallEvent implements Event {
    /**
     * Mutable and returned boxed by getType; it starts at 1 unless a caller changes it.
     */
    public int type = 1;

    public String apiName;
    public long apiTime;

    @Override
    public int getDataType() {
        return 7;
    }

    @Override
    public Object getType() {
        return type;
    }

    @Override
    public String getEventName() {
        return "api_call";
    }

    @Override
    public String getCategory() {
        return "data_statistics";
    }

    @Override
    public void putParams(JSONObject params) throws JSONException {
        Intrinsics.checkParameterIsNotNull(params, "params");
        // With org.json, putting a null apiName removes the key instead of storing a null value.
        params.put("api_name", this.apiName);
        params.put("api_time", this.apiTime);
    }

    @Override
    public JSONObject toJson() {
        // Serialization is shared with other events by passing this instance to the default
        // implementation.
        return EventBase.DefaultImpls.toJson(this);
    }

    @Override
    public List<Number> getNumericKeys() {
        return CommonUtils.getNumericKeys();
    }

    @Override
    public List<String> getStringKeys() {
        return CommonUtils.getStringKeys();
    }
}
