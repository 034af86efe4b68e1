/*
 * Renders CallCustomMessage items in a Rong IM conversation list and supplies their
 * conversation-list summary. For each message it picks the caller-side or callee-side text
 * depending on whether the message was sent or received, and it adds smiley spans to that text. An
 * earned-score badge is handled only for users whose stored gender preference is 2. Taps are
 * forwarded as an EventBus event, and long presses offer a single delete option for the private
 * conversation.
 */
package com.live.play.xinlian.im.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.FaceUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CallMessageProvider extends BaseMessageItemProvider<CallCustomMessage> {

    /**
     * Keeps the read-state indicator but turns off the SDK's default bubble, because the layout
     * sets its own bubble background for each direction.
     */
    public CallMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_call, null);
        ViewHolder holder = new ViewHolder(parent.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, CallCustomMessage content, final UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView callTextTv = (TextView) holder.getView(R.id.call_text_tv);
        ViewGroup scoreLayout = (ViewGroup) holder.getView(R.id.layout_score);
        TextView scoreTv = (TextView) holder.getView(R.id.call_score_tv);
        // Sent messages show fromContent on the right-hand bubble in white text, while received
        // messages show toContent on the left in black, so each party sees the text written for
        // their side.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            callTextTv.setBackgroundResource(R.drawable.bg_chat_bubble_right);
            FaceUtil faceUtil = new FaceUtil(ErliaoApplication.getInstance());
            CharSequence time = faceUtil.addSmileySpans( content.getFromContent());
            callTextTv.setText(time);
            callTextTv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            callTextTv.setBackgroundResource(R.drawable.bg_chat_bubble_left);
            FaceUtil faceUtil = new FaceUtil(ErliaoApplication.getInstance());
            CharSequence time = faceUtil.addSmileySpans( content.getToContent());
            callTextTv.setText(time);
            callTextTv.setTextColor(Color.parseColor("#000000"));
        }

        // Gender is read from stored user preferences, with a default of 1 when absent, and the
        // score badge is handled only for gender 2. There a score that is null, empty or exactly
        // "0" hides the badge, while for example "15" shows "+15积分".
        int gender = UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getInstance().getApplicationContext(), "gender", 1);
        if (gender == 2) {
            if (!TextUtils.isEmpty(content.getScore()) && !content.getScore().equals("0"))
            {
                scoreLayout.setVisibility(View.VISIBLE);
                scoreTv.setText("+" + content.getScore() + "积分");
            }else {
                scoreLayout.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Consumes the tap and posts a MessageEvent with code 47 on the default EventBus; any
     * subscriber handling that code reacts, and this provider does nothing else.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, CallCustomMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageEventCode(47);
        EventBus.getDefault().post(messageEvent);
        return true;
    }

    /**
     * Offers one option, delete. Choosing it deletes this message by its id from a PRIVATE
     * conversation with the message's target id, with no result callback.
     */
    @Override
    protected boolean onItemLongClick(ViewHolder holder, CallCustomMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        String[] items = new String[]{holder.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};

        OptionsPopupDialog.newInstance(holder.getContext(), items)
                .setOptionsPopupDialogListener(which -> RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, uiMessage.getMessage().getTargetId(), new int[]{uiMessage.getMessage().getMessageId()}, (RongIMClient.ResultCallback) null))
                .show();
        return true;
    }

    /**
     * Claims only CallCustomMessage content that is not set to self-destruct; self-destructing
     * messages of this type are not rendered by this provider.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof CallCustomMessage && !messageContent.isDestruct();
    }

    /**
     * Compares the stored uid (0 when absent) with fromUid: the caller sees fromContent and anyone
     * else sees toContent. A null text falls back to a generic call-record line, while an empty
     * string is shown as is.
     */
    @Override
    public Spannable getSummarySpannable(Context context, CallCustomMessage data) {
        long uid = UserInfoSharedPreference.getUserInfoLong(ErliaoApplication.getInstance(), "uid", 0L);
        if (data.getFromUid() == uid) {
            if (data.getFromContent() == null) {
                return new SpannableString("你有一条通话记录");
            }
            return new SpannableString(data.getFromContent());
        } else {
            if (data.getToContent() == null) {
                return new SpannableString("你有一条通话记录");
            }
            return new SpannableString(data.getToContent());
        }
    }
}
