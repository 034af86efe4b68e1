package com.bytedance.bdtracker;

/**
 * Captures an object reference.
 */
public class ValueHolder<T> {
    public T value = null;
    /**
     * A separate flag lets a null value still count as loaded.
     */
    public boolean loaded = false;
}
