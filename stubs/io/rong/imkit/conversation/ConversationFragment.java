// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.ConversationFragment: the message list of the
// conversation named by its activity's intent ("ConversationType", "targetId"), newest at the bottom,
// kept current as the store changes, with the app's header views on top and the extension's plugin
// buttons below. Opening it marks the conversation read.
package io.rong.imkit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.LocalMessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Every stored message is loaded in one call here, while the kit's conversation screen loads
 * history a page at a time and fetches older pages as the list is scrolled up.
 */
public class ConversationFragment extends Fragment {
    private final List<View> headers = new ArrayList<>();
    private MessageListAdapter adapter;
    private RecyclerView list;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final LocalMessageStore.ChangeListener refresher = this::refresh;

    public ConversationFragment() {
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (adapter != null) adapter.addHeaderView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        conversationType = RouteUtils.typeOf(requireActivity().getIntent());
        targetId = requireActivity().getIntent().getStringExtra(RouteUtils.TARGET_ID);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // In this stub, view clicks that providers report through this listener do nothing, and
        // long clicks are reported as unhandled.
        adapter = new MessageListAdapter(new IViewProviderListener<UiMessage>() {
            @Override
            public void onViewClick(int clickType, UiMessage data) {
            }

            @Override
            public boolean onViewLongClick(int clickType, UiMessage data) {
                return false;
            }
        });
        for (View header : headers) {
            adapter.addHeaderView(header);
        }
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RongExtension extension = new RongExtension(context);
        extension.bindToConversation(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalMessageStore.addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onStop() {
        LocalMessageStore.removeChangeListener(refresher);
        super.onStop();
    }

    private void refresh() {
        if (adapter == null || targetId == null) return;
        View view = getView();
        if (view != null && !isMainThread()) {
            view.post(this::refresh);
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        int[] unread = new int[1];
        client.getUnreadCount(conversationType, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                unread[0] = count;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        if (unread[0] > 0) {
            client.clearMessagesUnreadStatus(conversationType, targetId, null);
            return;
        }
        client.getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<UiMessage> items = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    items.add(new UiMessage(messages.get(i)));
                }
                adapter.setDataCollection(items);
                if (adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
}
