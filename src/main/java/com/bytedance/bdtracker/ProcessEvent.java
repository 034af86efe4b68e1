/*
 * Describes a process metrics event as a JSON event of category "event" and type 7, carrying a
 * dimension, a process ID, a timestamp and the current launch ID.
 */
package com.bytedance.bdtracker;

import java.util.List;

import com.bytedance.applog.metrics.LaunchIdProvider;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProcessEvent implements JsonEvent{
    public final long dimension;
    public final String processId;
    public final long timestamp;
    public int errCode;

    public ProcessEvent(long dimension, String processId, long timestamp) {
        this.dimension = dimension;
        this.processId = processId;
        this.timestamp = timestamp;
        // -1 marks the error code as unset; keys() lists err_code only when errCode differs from
        // -1.
        errCode = -1;
    }

    @Override
    public String eventName() {
        return "event_process";
    }

    @Override
    public void fillParams(JSONObject params) throws JSONException {
        params.put("dims_0", dimension);
        params.put("process_id", processId);
        params.put("launch_id", LaunchIdProvider.INSTANCE.getLaunchId());
        // err_code is added to params only for dimension 13, while keys() decides on errCode
        // alone.
        if (dimension == 13) {
            params.put("err_code", errCode);
        }
    }

    @Override
    public String category() {
        return "event";
    }

    @Override
    public int type() {
        return 7;
    }

    @Override
    public Object getTimestamp() {
        return timestamp;
    }

    @Override
    public List<String> keys() {
        if (errCode == -1) {
            return kotlin.collections.CollectionsKt.listOf(new String[]{"metrics_category", "metrics_name", "dims_0", "launch_id", "process_id"});
        }
        return kotlin.collections.CollectionsKt.listOf(new String[]{"metrics_category", "metrics_name", "dims_0", "launch_id", "process_id", "err_code"});
    }

    @Override
    public JSONObject toJson() {
        // Delegates to EventBase's default toJson implementation.
        return EventBase.DefaultImpls.toJson(this);
    }

    @Override
    public List<Number> getExtraNumbers() {
        return CommonUtils.emptyNumbers();
    }
}
