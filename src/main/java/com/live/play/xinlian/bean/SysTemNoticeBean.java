/*
 * Holds the parsed extra of a notice. extType chooses the behaviour; for INVITE_MSG, button is the
 * link text and the nested JumpUser gives the uid and name of the chat target.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The extra of a system notice in the system chat. extType "INVITE_MSG" makes button a link that
 * opens a private chat with the user in jumpUrl.
 */
public class SysTemNoticeBean implements Serializable {
    /**
     * extType is compared as a string, so any other value, or null, leaves the notice without the
     * link.
     */
    private String extType;
    private String button;
    /**
     * jumpUrl holds a JumpUser object, not a string, and stays null when the notice carries none.
     */
    private JumpUser jumpUrl;

    public String getExtType() {
        return extType;
    }

    public String getButton() {
        return button;
    }

    public JumpUser getJumpUrl() {
        return jumpUrl;
    }

    /**
     * The user the notice's link leads to.
     */
    public static class JumpUser implements Serializable {
        /**
         * uid is a long, like the other user ids here.
         */
        private long uid;
        private String name;

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }
    }
}
