/*
 * Serializable holder of a user id and three profile items (avatar URL, name and signature), each
 * paired with an int state. There is no logic: each field has a plain getter and setter, and a
 * state and its text are written separately, so nothing here keeps a pair in step or limits which
 * state values are allowed.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class OdooInfoVO implements Serializable {

    private long uid;
    /**
     * Zero until set; the code gives no meaning to any state value.
     */
    private int headState;
    //头像地址
    private String headUrl;
    private int nameState;
    //名字
    private String nameText;

    private int signatureState;
    //签名
    private String signatureText;


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getHeadState() {
        return headState;
    }

    public void setHeadState(int headState) {
        this.headState = headState;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getNameState() {
        return nameState;
    }

    public void setNameState(int nameState) {
        this.nameState = nameState;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public int getSignatureState() {
        return signatureState;
    }

    public void setSignatureState(int signatureState) {
        this.signatureState = signatureState;
    }

    public String getSignatureText() {
        return signatureText;
    }

    public void setSignatureText(String signatureText) {
        this.signatureText = signatureText;
    }

}
