/*
 * Holds profile fields for one user: about, head, name, selfie and exampleSelfie strings, plus an
 * int mask and two mask title strings. Each is a plain property with a getter and setter and no
 * checks.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class WorkStationUserBaseInfo implements Serializable {
    private String about;
    private String head;
    /**
     * Independent of selfie: setting one never touches the other.
     */
    private String exampleSelfie;

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    /**
     * An int with no range check; it starts at 0.
     */
    private int mask;

    public String getMaskTitle() {
        return maskTitle;
    }

    public void setMaskTitle(String maskTitle) {
        this.maskTitle = maskTitle;
    }

    public String getMaskTitle2() {
        return maskTitle2;
    }

    public void setMaskTitle2(String maskTitle2) {
        this.maskTitle2 = maskTitle2;
    }

    /**
     * Declares two independent strings in one statement. Each is null until its own setter runs.
     */
    private String maskTitle,maskTitle2;

    public String getExampleSelfie() {
        return exampleSelfie;
    }

    public void setExampleSelfie(String exampleSelfie) {
        this.exampleSelfie = exampleSelfie;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public String getSelfie() {
        return selfie;
    }

    public void setSelfie(String selfie) {
        this.selfie = selfie;
    }

    private String selfie;
}
