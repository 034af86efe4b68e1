/*
 * Loads the user's greetings with one request. It shows only the voice list or only the text list,
 * depending on the type extra, in a single-choice list whose check mark shows the server's
 * default. A tap on an approved greeting sends a set-default request. Its reply posts the greeting
 * on EventBus and closes the screen. The two request codes tell the replies apart in
 * onMessageReceived, and picked carries the chosen greeting from the tap to that reply.
 */
package com.live.play.xinlian.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.Greeting;
import com.live.play.xinlian.bean.Greetings;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.binding.ActivityGreetMessageSelectBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.GreetingResponseHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the greeting sent by a batch greet: type 1 lists the voice greetings, type 2 the text
 * ones (greetingListUrl). The picked one becomes the default (setDefaultGreetingUrl) and goes back
 * as event 92 (voice) or 93 (text).
 */
public class GreetMessageSelectActivity extends BaseActivity {

    /**
     * Request codes that come back as msg.what, so one handler can tell the list reply from the
     * set-default reply.
     */
    private static final int REQ_GREETINGS = 2072;
    private static final int REQ_SET_DEFAULT = 2073;

    private ActivityGreetMessageSelectBinding binding;
    /**
     * 1 means voice greetings; every other value is treated as text.
     */
    private int type;
    /**
     * The greeting from the last accepted tap. It is read when the set-default reply arrives, and
     * stays null until a tap passes the audit check.
     */
    private Greeting picked;
    /**
     * Rows use the platform's single-choice layout; the check mark shows getIsDefault() == 1 from
     * the server, not the tap.
     */
    private final BaseQuickAdapter<Greeting, BaseViewHolder> adapter =
            new BaseQuickAdapter<Greeting, BaseViewHolder>(android.R.layout.simple_list_item_single_choice) {
                @Override
                protected void convert(BaseViewHolder holder, Greeting greeting) {
                    // A voice greeting is labelled by its name and a text greeting by its content.
                    holder.setText(android.R.id.text1, type == 1 ? greeting.getName() : greeting.getContent());
                    ((android.widget.CheckedTextView) holder.getView(android.R.id.text1)).setChecked(greeting.getIsDefault() == 1);
                }
            };

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GreetMessageSelectActivity.class);
        intent.putExtra("type", type);
        // An Application context has no task of its own, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGreetMessageSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra falls back to 2, the text list.
        type = getIntent().getIntExtra("type", 2);
        binding.titleBar.setTitle(type == 1 ? "选择语音招呼" : "选择文字招呼");
        binding.titleBar.setOnTitleBarListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> pick(adapter.getItem(position)));
        showLoading();
        // The reply arrives in onMessageReceived as REQ_GREETINGS with a Greetings object.
        new GreetingResponseHandler(this, ApiUrls.greetingListUrl, REQ_GREETINGS).send();
    }

    private void pick(Greeting greeting) {
        // auditStatus 0 is refused with a toast. No request is sent and picked stays unchanged.
        if (greeting.getAuditStatus() == 0) {
            toast("该招呼正在审核中");
            return;
        }
        picked = greeting;
        showLoading();
        GreetingResponseHandler handler = new GreetingResponseHandler(this, ApiUrls.setDefaultGreetingUrl, REQ_SET_DEFAULT);
        handler.putParam("id", greeting.getId());
        // The server gets 1 for voice and 0 for text, while the screen itself uses 2 for text.
        handler.putParam("type", type == 1 ? 1 : 0);
        handler.send();
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Every reply, error included, closes the loading at once. This also cancels the delayed
        // close the base scheduled.
        dismissLoading();
        if (msg.what == REQ_GREETINGS && msg.obj instanceof Greetings) {
            Greetings greetings = (Greetings) msg.obj;
            List<Greeting> list = type == 1 ? greetings.getVoiceGreetingList() : greetings.getTextGreetingList();
            // A null list is replaced by an empty one, so the adapter clears instead of keeping
            // old rows.
            adapter.setList(list == null ? new ArrayList<>() : list);
            if (list == null || list.isEmpty()) {
                toast(type == 1 ? "还没有语音招呼，请先去添加" : "还没有文字招呼，请先去添加");
            }
        } else if (msg.what == REQ_SET_DEFAULT && picked != null) {
            // Event 92 carries a voice greeting and 93 a text greeting, with the greeting itself
            // as the data.
            MessageEvent event = new MessageEvent(type == 1 ? 92 : 93);
            event.setMessageEventData(picked);
            EventBus.getDefault().post(event);
            // The screen closes only after the event is posted, so subscribers get the choice
            // first.
            finish();
        } else if (msg.what == MSG_ERROR) {
            // The base puts the error text in obj; String.valueOf turns a null into the word
            // "null" instead of failing.
            toast(String.valueOf(msg.obj));
        }
    }
}
