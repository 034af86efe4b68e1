/*
 * Mutable holder of the anchor's notice image urls for the call room.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tips shown to the anchor in the call room; anchorNoticesList holds the notice image urls.
 */
public class ChatMessageTipInfo implements Serializable {
    /**
     * The getter returns and the setter stores the same list object, not a copy.
     */
    private List<String> anchorNoticesList;

    public List<String> getAnchorNoticesList() {
        return anchorNoticesList;
    }

    public void setAnchorNoticesList(List<String> anchorNoticesList) {
        this.anchorNoticesList = anchorNoticesList;
    }
}
