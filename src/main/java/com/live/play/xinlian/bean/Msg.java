/*
 * Holds a list of message entries plus a system unread count; the constructor starts the list
 * empty.
 */
package com.live.play.xinlian.bean;

import java.util.ArrayList;
import java.util.List;

public class Msg {

    public List<MessageInfo> messages;
    public int systemUnreadCount;

    public Msg() {
        messages = new ArrayList<>();
    }
}
