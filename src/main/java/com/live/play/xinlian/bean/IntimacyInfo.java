/*
 * Stores an intimacy value and a hint string.
 */
package com.live.play.xinlian.bean;

public class IntimacyInfo {
    private float intimacy;

    private String hint;

    public float getIntimacy() {
        return intimacy;
    }

    /**
     * Appends the unit to Java's float text, so 36.5 gives "36.5°c" and 37 gives "37.0°c".
     */
    public String getIntimacyText() {
        return intimacy + "°c";
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
