/*
 * Holds one mutable boolean flag, false until set; setEnabled returns the same instance so calls
 * can be chained.
 */
package com.live.play.xinlian.event;

public final class Toggle {
    private boolean enabled;

    public Toggle() {
    }

    public final Toggle setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
