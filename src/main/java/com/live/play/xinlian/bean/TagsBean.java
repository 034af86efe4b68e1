/*
 * Holds one purpose tag together with its on-screen choice, so a single list of tags serves for
 * both showing and picking.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A purpose tag of a profile; click marks it chosen on the edit pages.
 */
public class TagsBean implements Serializable {
    private int id;
    private String purpose;
    /**
     * click is client state kept on the tag itself. It starts false, and it travels with the tag
     * when the object is serialized.
     */
    private boolean click;

    public int getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    /**
     * purpose can be rewritten, for example to change a tag's text in place.
     */
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
