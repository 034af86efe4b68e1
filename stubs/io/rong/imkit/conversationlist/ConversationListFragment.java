// Stand-in for the app's modified RongCloud IMKit io.rong.imkit.conversationlist.ConversationListFragment:
// the signed-in user's conversations (top ones first, then the latest), each with portrait, name, last
// message summary and unread count, under the app's header views, kept current as the store and the
// user-info cache change (a name the app's provider answers later shows once it is cached).
// A tap goes to the app's ConversationListBehaviorListener first, then opens the conversation through
// the registered route. newInstance(listType): 0 every conversation; 1 (men's list) every conversation
// but the private ones the user has never answered, whose unread total is posted as a
// MaleNoReplyUnreadEvent; 2 only those unanswered ones. An empty list shows a placeholder whose tap
// posts EmptyClickEvent.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.KitImageEngine;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.event.actionevent.MaleNoReplyUnreadEvent;
import io.rong.imkit.event.uievent.EmptyClickEvent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.LocalMessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private static final String LIST_TYPE = "listType";
    private static final int ALL = 0;
    private static final int ANSWERED = 1;
    private static final int UNANSWERED = 2;

    private final List<View> headers = new ArrayList<>();
    private final List<Conversation> items = new ArrayList<>();
    private ListAdapter adapter;
    private TextView emptyView;
    private final LocalMessageStore.ChangeListener refresher = this::refresh;
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            refresh();
        }

        @Override
        public void onGroupUpdate(io.rong.imlib.model.Group group) {
        }

        @Override
        public void onGroupUserInfoUpdate(io.rong.imkit.userinfo.model.GroupUserInfo groupUserInfo) {
        }
    };

    public static ConversationListFragment newInstance(int listType) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    private int listType() {
        return getArguments() == null ? ALL : getArguments().getInt(LIST_TYPE, ALL);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new ListAdapter();
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无消息");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setOnClickListener(v -> EventBus.getDefault().post(new EmptyClickEvent()));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = (int) (48 * context.getResources().getDisplayMetrics().density);
        root.addView(emptyView, lp);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalMessageStore.addChangeListener(refresher);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
        refresh();
    }

    @Override
    public void onStop() {
        LocalMessageStore.removeChangeListener(refresher);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        super.onStop();
    }

    /** True for a private conversation in which the signed-in user has sent nothing. */
    private static boolean unanswered(Conversation conversation) {
        if (conversation.getConversationType() != Conversation.ConversationType.PRIVATE) return false;
        boolean[] sent = new boolean[1];
        RongIMClient.getInstance().getHistoryMessages(conversation.getConversationType(), conversation.getTargetId(), -1,
                Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message m : messages) {
                            if (m.getMessageDirection() == Message.MessageDirection.SEND) sent[0] = true;
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return !sent[0];
    }

    private List<Conversation> load() {
        List<Conversation> all = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                all.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        return all;
    }

    private void refresh() {
        View view = getView();
        if (adapter == null) return;
        if (view != null && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            view.post(this::refresh);
            return;
        }
        int type = listType();
        items.clear();
        int unansweredUnread = 0;
        for (Conversation c : load()) {
            boolean open = type == ALL || unanswered(c) == (type == UNANSWERED);
            if (open) {
                items.add(c);
            } else if (type == ANSWERED) {
                unansweredUnread += c.getUnreadMessageCount();
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (type == ANSWERED) EventBus.getDefault().post(new MaleNoReplyUnreadEvent(unansweredUnread));
    }

    /** Removes every unanswered private conversation with its messages. */
    public void removeNoReplyConversations() {
        for (Conversation c : load()) {
            if (unanswered(c)) {
                RongIMClient.getInstance().removeConversation(c.getConversationType(), c.getTargetId(), null);
                RongIMClient.getInstance().deleteMessages(c.getConversationType(), c.getTargetId(), null);
            }
        }
        refresh();
    }

    /** Takes the conversations with these users off the list. */
    public void removeItemAndRefreshAdapter(List<Long> uids) {
        if (uids == null) return;
        for (Conversation c : load()) {
            for (Long uid : uids) {
                if (uid != null && String.valueOf(uid).equals(c.getTargetId())) {
                    RongIMClient.getInstance().removeConversation(c.getConversationType(), c.getTargetId(), null);
                }
            }
        }
        refresh();
    }

    private final class ItemHolder extends ViewHolder {
        final ImageView portrait;
        final TextView name;
        final TextView summary;
        final TextView unread;

        ItemHolder(Context context, LinearLayout row, ImageView portrait, TextView name, TextView summary, TextView unread) {
            super(context, row);
            this.portrait = portrait;
            this.name = name;
            this.summary = summary;
            this.unread = unread;
        }
    }

    private final class ListAdapter extends RecyclerView.Adapter<ViewHolder> {
        private static final int HEADER_BASE = 100_000;

        @Override
        public int getItemCount() {
            return headers.size() + items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_BASE + position : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if (viewType >= HEADER_BASE) {
                View header = headers.get(viewType - HEADER_BASE);
                if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
                if (header.getLayoutParams() == null) header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(context, header);
            }
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView portrait = new ImageView(context);
            portrait.setBackgroundColor(Color.LTGRAY);
            row.addView(portrait, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            TextView name = new TextView(context);
            name.setTextColor(Color.BLACK);
            TextView summary = new TextView(context);
            summary.setTextColor(Color.GRAY);
            summary.setSingleLine(true);
            texts.addView(name);
            texts.addView(summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setGravity(Gravity.CENTER);
            row.addView(unread);
            return new ItemHolder(context, row, portrait, name, summary, unread);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof ItemHolder)) return;
            ItemHolder item = (ItemHolder) holder;
            Context context = holder.getContext();
            Conversation c = items.get(position - headers.size());
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            String title = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : c.getTargetId();
            item.name.setText(title);
            item.summary.setText(!TextUtils.isEmpty(c.getDraft()) ? c.getDraft()
                    : RongConfigCenter.conversationConfig().getMessageSummary(context, c.getLatestMessage()));
            item.unread.setText(String.valueOf(c.getUnreadMessageCount()));
            item.unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            KitImageEngine engine = RongConfigCenter.featureConfig().getKitImageEngine();
            if (engine != null && user != null && user.getPortraitUri() != null) {
                engine.loadConversationListPortrait(context, user.getPortraitUri().toString(), item.portrait, c);
            }
            BaseUiConversation ui = new BaseUiConversation(context, c);
            item.portrait.setOnClickListener(v -> {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
                if (l != null && l.onConversationPortraitClick(context, c.getConversationType(), c.getTargetId())) return;
                RongIM.getInstance().startConversation(context, c.getConversationType(), c.getTargetId(), title, null);
            });
            item.portrait.setOnLongClickListener(v -> {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
                return l != null && l.onConversationPortraitLongClick(context, c.getConversationType(), c.getTargetId());
            });
            item.itemView.setOnClickListener(v -> {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
                if (l != null && l.onConversationClick(context, v, ui)) return;
                RongIM.getInstance().startConversation(context, c.getConversationType(), c.getTargetId(), title, null);
            });
            item.itemView.setOnLongClickListener(v -> {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
                return l != null && l.onConversationLongClick(context, v, ui);
            });
        }
    }
}
