/*
 * Holds invite texts and a list of notice strings as a plain Serializable bean; every getter
 * returns the stored value unchanged, so each is null until its setter runs or deserialization
 * fills it.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

public class TextConfigInfo implements Serializable {

    String inviteIcon;
    String inviteSubTitle;
    String inviteTitle;
    /**
     * getNotice returns this same list reference, so changes made to the returned list show in
     * this object.
     */
    List<String> notice;


    public String getInviteIcon() {
        return inviteIcon;
    }

    public void setInviteIcon(String inviteIcon) {
        this.inviteIcon = inviteIcon;
    }

    public String getInviteSubTitle() {
        return inviteSubTitle;
    }

    public void setInviteSubTitle(String inviteSubTitle) {
        this.inviteSubTitle = inviteSubTitle;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public List<String> getNotice() {
        return notice;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }
}
