/*
 * Holds a jewel amount, a tips text and two user jewel counts as plain properties.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class WatchTipsBean implements Serializable {
   /**
    * These fields have package access, so other classes in this package can read and write them
    * directly, bypassing the setters.
    */
   int jewel;
    String tips;

    public int getJewel() {
        return jewel;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getUserjewel() {
        return userjewel;
    }

    public void setUserjewel(int userjewel) {
        this.userjewel = userjewel;
    }

    int userjewel;

    public int getUserfreeJewel() {
        return userfreeJewel;
    }

    public void setUserfreeJewel(int userfreeJewel) {
        this.userfreeJewel = userfreeJewel;
    }

    int userfreeJewel;
    /**
     * Sets tips to an empty string, so getTips returns non-null until setTips is given null. The
     * int fields start at 0.
     */
    public WatchTipsBean(){
        tips="";
    }

}
