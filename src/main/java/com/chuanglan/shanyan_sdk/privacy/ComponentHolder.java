/*
 * Holds up to three ProtocolConfig slots in a lazily created shared instance, though the public
 * constructor also allows separate instances. getActive picks primary over fallback and never
 * consults secondary, and release destroys every set slot.
 */
package com.chuanglan.shanyan_sdk.privacy;

public class ComponentHolder {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ComponentHolder instance;

    private ProtocolConfig fallback;
    private ProtocolConfig secondary;
    private ProtocolConfig primary;

    public ComponentHolder() {
        secondary = null;
        primary = null;
    }

    public static ComponentHolder getInstance() {
        if (instance == null) {
            synchronized (ComponentHolder.class) {
                if (instance == null) {
                    instance = new ComponentHolder();
                }
            }
        }
        return instance;
    }

    public void setFallback(ProtocolConfig protocolConfig) {
        this.fallback = protocolConfig;
    }

    /**
     * The first argument becomes primary, the second secondary and the third fallback; all three
     * are overwritten, nulls included.
     */
    public void configure(ProtocolConfig protocolConfig, ProtocolConfig protocolConfig2, ProtocolConfig protocolConfig3) {
        this.fallback = protocolConfig3;
        this.primary = protocolConfig;
        this.secondary = protocolConfig2;
    }

    // The primary config wins when set; otherwise the fallback is used.
    public ProtocolConfig getActive() {
        return this.primary != null ? this.primary : this.fallback;
    }

    /**
     * Destroys and clears each non-null slot, so a repeated call does nothing, and getActive then
     * returns null.
     */
    public void release() {
        if (this.fallback != null) {
            this.fallback.destroy();
            this.fallback = null;
        }
        if (this.secondary != null) {
            this.secondary.destroy();
            this.secondary = null;
        }
        if (this.primary != null) {
            this.primary.destroy();
            this.primary = null;
        }
    }

    public ProtocolConfig getSecondary() {
        return this.secondary;
    }
}
