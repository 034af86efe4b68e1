// Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.model.BaseUiConversation: a conversation
// as the conversation list shows it; mCore is the IMLib conversation.
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;
    protected final Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        this.mContext = context;
        this.mCore = conversation;
    }
}
