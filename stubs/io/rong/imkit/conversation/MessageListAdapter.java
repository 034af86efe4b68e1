// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.MessageListAdapter: the conversation
// screen's message list. Header views come first; each message is drawn by the first registered item
// provider that takes its body (a plain summary line when none does), under its sender's name. Taps go
// to the app's ConversationClickListener first, then to the provider. An item's frame is a
// ConstraintLayout carrying the kit's id "rc_cl_content" (from the app's resources, when it has it), as
// the kit's item layout does.
package io.rong.imkit.conversation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int HEADER_BASE = 100_000;
    private static final int NO_PROVIDER = 99_999;

    private final IViewProviderListener<UiMessage> listener;
    private final List<View> headers = new ArrayList<>();
    private final List<UiMessage> data = new ArrayList<>();

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        this.listener = listener;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setDataCollection(List<UiMessage> messages) {
        data.clear();
        if (messages != null) data.addAll(messages);
        notifyDataSetChanged();
    }

    public List<UiMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER_BASE + position;
        UiMessage message = data.get(position - headers.size());
        List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        for (int i = 0; i < providers.size(); i++) {
            if (message.getContent() != null && providers.get(i).isItemViewType(message)) return i;
        }
        return NO_PROVIDER;
    }

    private static final class ItemHolder extends ViewHolder {
        final TextView sender;
        final ViewHolder content;

        ItemHolder(Context context, View frame, TextView sender, ViewHolder content) {
            super(context, frame);
            this.sender = sender;
            this.content = content;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType >= HEADER_BASE) {
            View header = headers.get(viewType - HEADER_BASE);
            ViewParent old = header.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(header);
            return new ViewHolder(context, header);
        }
        // An item here is only a sender-name line above the content, with no portrait, time,
        // bubble or sent-state mark. The provider's mConfig flags are never read, while the kit's
        // message item shows or hides these as mConfig says.
        ConstraintLayout root = new ConstraintLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int contentId = context.getResources().getIdentifier("rc_cl_content", "id", context.getPackageName());
        if (contentId != 0) root.setId(contentId);
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);
        root.addView(frame, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad / 2, pad, pad / 2);
        TextView sender = new TextView(context);
        sender.setTextColor(Color.GRAY);
        frame.addView(sender);
        ViewHolder content;
        // A body that no provider takes gets a plain summary line here, while the kit draws such
        // messages with its unknown-message item.
        if (viewType == NO_PROVIDER) {
            content = new ViewHolder(context, new TextView(context));
        } else {
            content = RongConfigCenter.conversationConfig().getMessageListProvider().get(viewType).onCreateViewHolder(frame, viewType);
        }
        frame.addView(content.itemView);
        return new ItemHolder(context, root, sender, content);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) return;
        ItemHolder item = (ItemHolder) holder;
        int index = position - headers.size();
        UiMessage message = data.get(index);
        Context context = holder.getContext();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        int gravity = sent ? Gravity.END : Gravity.START;
        ((LinearLayout) item.sender.getParent()).setGravity(gravity);
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        item.sender.setText(user != null && user.getName() != null ? user.getName() : message.getSenderUserId());
        int viewType = getItemViewType(position);
        BaseMessageItemProvider<?> provider = viewType == NO_PROVIDER ? null
                : RongConfigCenter.conversationConfig().getMessageListProvider().get(viewType);
        if (provider == null) {
            ((TextView) item.content.itemView).setText(RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent()));
        } else {
            provider.bindViewHolder(item.content, item, message, index, data, listener);
        }
        // With no portrait in this item, a tap on the sender name is what calls
        // onUserPortraitClick, which the kit calls from a tap on the portrait.
        item.sender.setOnClickListener(v -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null) l.onUserPortraitClick(context, message.getConversationType(), user, message.getTargetId());
        });
        item.itemView.setOnClickListener(v -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null && l.onMessageClick(context, v, message.getMessage())) return;
            if (provider != null) provider.onItemClick(item.content, message, index, data, listener);
        });
        item.itemView.setOnLongClickListener(v -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null && l.onMessageLongClick(context, v, message.getMessage())) return true;
            return provider != null && provider.onItemLongClick(item.content, message, index, data, listener);
        });
    }
}
