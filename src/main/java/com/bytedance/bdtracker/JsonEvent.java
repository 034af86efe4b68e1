package com.bytedance.bdtracker;

/**
 * Interface for events that can be serialized in a JSON object.
 */
public interface JsonEvent extends EventBase {
}
