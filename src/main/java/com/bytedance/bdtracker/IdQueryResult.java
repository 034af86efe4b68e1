/*
 * Holds one immutable set of identifier query results and writes it out two ways: a
 * string-to-string map and a JSONObject, with the same snake_case keys in both. toString reuses
 * the JSON form. Every entry is written through ParamUtils.put, so what happens to a null value
 * depends on that helper.
 */
package com.bytedance.bdtracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class IdQueryResult {
    public final String id;
    public final String reqId;
    public final Boolean trackLimited;
    public final Long takeMs;
    public final Long time;
    public final Integer queryTimes;
    public final Long hwIdVersionCode;

    public IdQueryResult(String str, String str2, Boolean bool, Long l, Long l2, Integer num, Long l3) {
        this.id = str;
        this.reqId = str2;
        this.trackLimited = bool;
        this.takeMs = l;
        this.time = l2;
        this.queryTimes = num;
        this.hwIdVersionCode = l3;
    }

    /**
     * Boxed fields go through String.valueOf, so a null trackLimited, takeMs, time, queryTimes or
     * hwIdVersionCode becomes the four-character text "null" before ParamUtils.put sees it. Only
     * id and reqId can reach it as a real null.
     */
    public Map<String, String> toMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        ParamUtils.put(hashMap, "id", this.id);
        ParamUtils.put(hashMap, "req_id", this.reqId);
        ParamUtils.put(hashMap, "is_track_limited", String.valueOf(this.trackLimited));
        ParamUtils.put(hashMap, "take_ms", String.valueOf(this.takeMs));
        ParamUtils.put(hashMap, "time", String.valueOf(this.time));
        ParamUtils.put(hashMap, "query_times", String.valueOf(this.queryTimes));
        ParamUtils.put(hashMap, "hw_id_version_code", String.valueOf(this.hwIdVersionCode));
        return hashMap;
    }

    /**
     * Unlike toMap, values go in unconverted, so numbers and the boolean keep their JSON types. A
     * null field reaches ParamUtils.put as null rather than as text.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        ParamUtils.put(jSONObject, "id", this.id);
        ParamUtils.put(jSONObject, "req_id", this.reqId);
        ParamUtils.put(jSONObject, "is_track_limited", this.trackLimited);
        ParamUtils.put(jSONObject, "take_ms", this.takeMs);
        ParamUtils.put(jSONObject, "time", this.time);
        ParamUtils.put(jSONObject, "query_times", this.queryTimes);
        ParamUtils.put(jSONObject, "hw_id_version_code", this.hwIdVersionCode);
        return jSONObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
