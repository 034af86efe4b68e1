// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider:
// the base of a message type's item in a conversation: it tells whether it takes a message body, makes
// and fills the item's view, handles taps and gives the one-line summary. The public methods are the
// ones the message list calls.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected boolean onItemLongClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                      IViewProviderListener<UiMessage> listener) {
        return false;
    }

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    public boolean isSummaryType(MessageContent content) {
        return isMessageViewType(content);
    }

    /**
     * Returns only the content holder, while the kit's provider inflates the whole message item
     * (portrait, name, bubble) around the content and binds it as mConfig says.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMessageContentViewHolder(parent, viewType);
    }

    /** Fills the content view; parentHolder is the list item's frame around it. */
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, (T) uiMessage.getContent(), uiMessage, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean onItemClick(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        return onItemClick(holder, (T) uiMessage.getContent(), uiMessage, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean onItemLongClick(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                                   IViewProviderListener<UiMessage> listener) {
        return onItemLongClick(holder, (T) uiMessage.getContent(), uiMessage, position, list, listener);
    }
}
