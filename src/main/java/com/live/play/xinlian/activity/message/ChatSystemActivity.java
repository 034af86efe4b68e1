/*
 * Shows the history of one of two SYSTEM conversations from RongIMClient in a RecyclerView. The
 * intent's "type", forced to 3002 when a non-empty "targetId" is given, picks the title, the
 * conversation id ("10001" for 3002, otherwise "10002") and, only for 3002, a more button whose
 * dialog deletes that history. onAfterInit runs before loadHistory because it creates
 * messageAdapter, which the load callback fills and the delete callback empties.
 */
package com.live.play.xinlian.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.adapter.BaseClickAdapter;
import com.live.play.xinlian.ui.chat.ChatSystemAdapter;
import com.live.play.xinlian.binding.RecyclerBaseBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.widget.dialog.SystemMoreDialog;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatSystemActivity extends BaseActivity implements BaseClickAdapter.OnItemClickListener, BaseClickAdapter.OnItemLongClickListener {

    private RecyclerBaseBinding binding;
    private ChatSystemAdapter messageAdapter;
    /**
     * Replaced by the list from each successful load; cachedMessages only serves as the adapter's
     * starting empty list.
     */
    List<Message> messages = new ArrayList<>();
    private List<Message> cachedMessages = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int type;
    private String[] menuItems = {"复制"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RecyclerBaseBinding) DataBindingUtil.setContentView(this, getLayoutId());
        findViewById(R.id.left_img).setOnClickListener(this::onBackClicked);
        type = getIntent().getIntExtra("type", 0);
        setStatusBarCompat(true);
        // Must precede loadHistory, since that callback uses messageAdapter created here.
        onAfterInit();
        loadHistory(0);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        String id = getIntent().getStringExtra("targetId");
        // 带 targetId 打开时按系统通知处理
        if (!TextUtils.isEmpty(id)) {
            type = 3002;
        }
        if (type == 3002) {
            binding.titleBarBinding.titleTv.setText("系统通知");

            binding.titleBarBinding.rightImg.setImageResource(R.drawable.btn_more_black_normal);
            binding.titleBarBinding.rightImg.setVisibility(View.VISIBLE);
            binding.titleBarBinding.rightImg.setOnClickListener(new BaseNotDoubleClickListener(this::onMoreClicked));
        } else {
            binding.titleBarBinding.titleTv.setText("官方小秘书");
        }
        layoutManager = new LinearLayoutManager(context);
        binding.messageRv.setLayoutManager(layoutManager);
        // The adapter starts out with the empty cachedMessages, so nothing shows until the history
        // arrives.
        messageAdapter = new ChatSystemAdapter(context, cachedMessages, screenWidth, type);
        messageAdapter.setOnItemClickListener(this);
        messageAdapter.setOnItemLongClickListener(this);
        binding.messageRv.setAdapter(messageAdapter);
    }

    private void onMoreClicked(View view) {
        // The dialog's listener calls clearHistory, so confirming there deletes the conversation.
        initDefault();
    }

    private void initDefault() {
        SystemMoreDialog dialog = new SystemMoreDialog(ChatSystemActivity.this);
        dialog.setListener(() -> {
            clearHistory();
        });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemLongClick(int posion, Object item) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_system;
    }

    @Override
    public void onMessageReceived(android.os.Message message) {
        super.onMessageReceived(message);
    }

    public void loadHistory(int offset) {
        Conversation.ConversationType type = Conversation.ConversationType.SYSTEM;
        // Uses the same type-to-id mapping as clearHistory, so the "10001" history shown for 3002
        // is the one deleted.
        String targetId = this.type == 3002 ? "10001" : "10002";
        // Asks for at most 100 messages of that conversation in one call.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                messages = messageList;
                // The returned order is reversed before display, and the view then scrolls to the
                // last item.
                Collections.reverse(messages);
                messageAdapter.setMessages(messages);
                // An empty result skips scrolling; with 5 messages the scroll goes to position 4.
                if (null != messages && messages.size() != 0) {
                    binding.messageRv.smoothScrollToPosition(messages.size() - 1);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    private void clearHistory() {
        // Only the 3002 screen, the one with the more button, can clear history.
        if (type != 3002) return;
        IMCenter.getInstance().deleteMessages(Conversation.ConversationType.SYSTEM, "10001", new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // On success the adapter is given a new empty list, so the screen empties without
                // reloading.
                messageAdapter.setMessages(new ArrayList<>());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure a toast asks the user to retry later, and the shown list stays.
                ToastUtils.show("发生错误，请稍后重试");
            }
        });

    }

}
