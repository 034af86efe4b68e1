/*
 * Holds the invite code and its link as two strings with getters only; each stays null until a
 * value is assigned.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The invite code of the signed-in user and the link it shares ("inviteInfoVO" of the user detail).
 */
public class InviteInfo implements Serializable {
    private String inviteCode;
    private String inviteUrl;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }
}
