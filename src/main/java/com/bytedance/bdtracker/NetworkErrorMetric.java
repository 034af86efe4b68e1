/*
 * Holds one network error metric event and exposes it through the EventBase methods: its value,
 * its dimension keys, its URL path and its parameters. toJson passes the whole object to the
 * shared SERIALIZER.
 */
package com.bytedance.bdtracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetworkErrorMetric implements EventBase {
    public int dimSuccess;
    public Integer underlyingCode;
    public String url;
    public String errorMessage;
    public long value;

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public List<String> getDimensionKeys() {
        // When an underlying code is present, the default keys are replaced by a fixed list that
        // adds err_underlying_code.
        return this.underlyingCode == null ? CommonUtils.getDefaultDimensionKeys() : CollectionsKt.listOf("metrics_category", "metrics_name", "err_underlying_code");
    }

    @Override
    public String getUrlPath() {
        String str = this.url;
        // For example, "/api/log?x=1" yields "/api/log", and a URL with no "?" is returned
        // unchanged.
        if (str != null) {
            // Strip the query string, if any
            return StringsKt.contains((CharSequence) str, (CharSequence) "?", false) ? str.substring(0, StringsKt.indexOf((CharSequence) str, "?", 0, false)) : str;
        }
        return "";
    }

    @Override
    public void fillParams(JSONObject params) throws JSONException {
        Intrinsics.checkParameterIsNotNull(params, "params");
        // Error fields are written only when a message is set, always with the fixed code 2003; a
        // null underlyingCode makes org.json drop that key.
        if (this.errorMessage != null) {
            params.put("err_code", 2003);
            params.put("err_message", this.errorMessage);
            params.put("err_underlying_code", this.underlyingCode);
        }
        // dim_success is written in every case, with or without an error.
        params.put("dim_success", this.dimSuccess);
    }

    @Override
    public JSONObject toJson() {
        return SERIALIZER.serialize(this);
    }

    @Override
    public String getCategory() {
        return "network_service";
    }

    @Override
    public int getTypeId() {
        return 23;
    }

    @Override
    public List<Integer> getDurationBuckets() {
        // Seven ascending bucket boundaries, from 0 to 5000.
        return CollectionsKt.listOf(0, 500, 1000, 1500, 2000, 2500, 5000);
    }
}
