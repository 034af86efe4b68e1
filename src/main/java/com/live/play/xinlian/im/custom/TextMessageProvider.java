/*
 * Chat-list item provider for TextCustomMessage. It draws the text in a self-styled bubble aligned
 * by message direction and shows a configured warning line under messages flagged as sensitive. On
 * long press it offers copy and delete, plus recall for recently sent messages. The framework uses
 * isMessageViewType to pick this provider, then creates and binds the view holder;
 * getSummarySpannable supplies the summary text.
 */
package com.live.play.xinlian.im.custom;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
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

public class TextMessageProvider extends BaseMessageItemProvider<TextCustomMessage> {

    /**
     * Read state stays visible, but the framework bubble is turned off because bind sets its own
     * bubble backgrounds on the text view.
     */
    public TextMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_im_text,null);
        return new ViewHolder(group.getContext(),view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextCustomMessage textCustomMessage, UiMessage model, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        TextView textView = (TextView) holder.getView(R.id.msg_text_tv);
        TextView tvSendTip = (TextView) holder.getView(R.id.tv_send_tip);
        // The tip appears only when the system config and its foul-hint text are both present and
        // the flag equals 1. Otherwise it is hidden, so a recycled holder does not keep an old
        // tip.
        if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getFoulHintGrayBar() != null && textCustomMessage.getIsSensitive() == 1) {//敏感消息
            tvSendTip.setVisibility(View.VISIBLE);
            tvSendTip.setText(SystemConfigManager.getConfig().getFoulHintGrayBar());
        }else {
            tvSendTip.setVisibility(View.GONE);
        }
        if (textCustomMessage != null && textCustomMessage.getContent() != null) {
            // The content passes through FaceUtil.addSmileySpans, and the resulting text is what
            // the view displays.
            textView.setText(new FaceUtil(ErliaoApplication.getInstance()).addSmileySpans(textCustomMessage.getContent()));
        }

        // The cast needs the text view's parent in item_im_text to be a LinearLayoutCompat. The
        // gravity change only takes effect after setLayoutParams below.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) textView.getLayoutParams();
        // Sent messages use the right bubble, end alignment and white text; received ones use the
        // left bubble, start alignment and black text.
        if (model.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setBackgroundResource(R.drawable.bg_chat_bubble_right);
            layoutParams.gravity = Gravity.END;
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setBackgroundResource(R.drawable.bg_chat_bubble_left);
            layoutParams.gravity = Gravity.START;
            textView.setTextColor(Color.parseColor("#000000"));
        }
        textView.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages for which isDestruct is true are not claimed here, leaving them to another
        // provider.
        return messageContent instanceof TextCustomMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextCustomMessage textCustomMessage) {
        String content = textCustomMessage.getContent();
        // Null or empty content gives an empty summary rather than null.
        return new SpannableString(TextUtils.isEmpty(content) ? "" : content);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TextCustomMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves ordinary clicks unhandled by this provider.
        return false;
    }

    @Override
    protected boolean onItemLongClick(io.rong.imkit.widget.adapter.ViewHolder holder, TextCustomMessage content, io.rong.imkit.model.UiMessage message, int position, java.util.List<io.rong.imkit.model.UiMessage> messages, io.rong.imkit.widget.adapter.IViewProviderListener<io.rong.imkit.model.UiMessage> listener) {
        String[] items = null;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            // Whole minutes are compared after integer division, so recall is offered until just
            // under three minutes. For example, 179,999 ms divides to 2 and qualifies, while
            // 180,000 ms divides to 3 and does not.
            if (message.getMessageDirection() == Message.MessageDirection.SEND && (System.currentTimeMillis() - message.getSentTime()) / (60 * 1000) <= 2) {
                items = new String[]{holder.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                        holder.getContext().getResources().getString(R.string.rc_dialog_item_message_delete),
                        holder.getContext().getResources().getString(R.string.rc_dialog_item_message_recall)};
            } else {
                items = new String[]{holder.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                        holder.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
            }
        } else {
            items = new String[]{holder.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                    holder.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        }
        OptionsPopupDialog.newInstance(holder.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                // The index follows the array order built above, so 2 (recall) can only be chosen
                // when the three-item list was shown.
                if (which == 0) {
                    ClipboardManager manager = (ClipboardManager) holder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText(content.getContent());
                } else if (which == 1) {
                    // Deletion always targets a private conversation with the message's target id
                    // and ignores the result.
                    RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, message.getMessage().getTargetId(), new int[]{message.getMessage().getMessageId()}, (RongIMClient.ResultCallback) null);
                } else if (which == 2) {
                    // The second argument is the push text sent along with the recall.
                    RongIM.getInstance().recallMessage(message.getMessage(), "对方撤回一条消息");
                }
            }
        }).show();
        // Returning true consumes the long press, so the default long-press handling does not run.
        return true;
    }
}
