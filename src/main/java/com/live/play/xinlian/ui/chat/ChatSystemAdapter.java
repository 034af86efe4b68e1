/*
 * Renders system notice messages in a RecyclerView. Each row shows an avatar chosen by the
 * adapter's notice type, an optional time header and the message text. Text messages whose extra
 * field holds JSON with extType INVITE_MSG get a tappable, coloured button appended that opens a
 * private chat with the user named in that JSON. Other content shows plain text or an empty
 * string. The list is held by reference and replaced wholesale through setMessages, which
 * refreshes every row.
 */
package com.live.play.xinlian.ui.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.live.play.xinlian.adapter.BaseClickAdapter;
import com.live.play.xinlian.binding.MessageItemBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.SysTemNoticeBean;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.ResourceUtils;
import com.live.play.xinlian.utils.TimeUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatSystemAdapter extends BaseClickAdapter {

    /**
     * Replaced by the caller's list in the constructor; the adapter reads it directly, so the
     * caller's later changes show only after a notify call.
     */
    private List<Message> messages = new ArrayList<>();
    private Context context;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Only the value 3002 is singled out when binding; every other value selects the second avatar
     * image.
     */
    private int noticeType;
    private Gson gson = new Gson();
    private final List<String> menuLabels = Arrays.asList("查看用户", "查看动态");

    public ChatSystemAdapter(Context context, List<Message> chatMessages, int screenWidth, int noticeType) {
        this.context = context;
        this.messages = chatMessages;
        this.noticeType = noticeType;
        // Picture width is the screen width minus 48dp, and height is width*10/32 with integer
        // division: with screenWidth 1080 and dip2px returning 144, width is 936 and height is
        // 9360/32 = 292. The 12dp margins are added on every side.
        int width = screenWidth - DisplayUtils.dip2px(context, 48);
        itemLayoutParams = new LinearLayout.LayoutParams(width, width * 10 / 32);
        itemLayoutParams.setMargins(DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 12));
    }

    /**
     * Replaces the whole list and redraws every row; no per-item diff is computed.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatSystemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_chat_system, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Message message = messages.get(position);
        ChatSystemViewHolder mHolder = (ChatSystemViewHolder) holder;
        String imgUrl;
        // noticeType is fixed for the adapter's lifetime, so every row shows the same avatar.
        if (noticeType == 3002) {
            imgUrl = "http://img.cdn.example/systemmsg.png";
        } else {
            imgUrl = "http://img.cdn.example/servicemsg.png";
        }
        GlideUtil.loadImg(imgUrl, mHolder.binding.headImage);
        // Each branch sets visibility explicitly because recycled holders keep the previous row's
        // state. The first row always shows its time; a later row shows it when checkTimeSecond,
        // given this and the previous message's sent times and 300 seconds, returns true.
        if (position == 0) {
            mHolder.binding.timeTv.setVisibility(View.VISIBLE);
            mHolder.binding.timeTv.setText(TimeUtils.dateLongToStringFormat(message.getSentTime(), "MM-dd HH:mm"));
        } else if (TimeUtils.checkTimeSecond(message.getSentTime(), messages.get(position - 1).getSentTime(), 5 * 60)) {
            mHolder.binding.timeTv.setVisibility(View.VISIBLE);
            mHolder.binding.timeTv.setText(TimeUtils.dateLongToStringFormat(message.getSentTime(), "MM-dd HH:mm"));
        } else {
            mHolder.binding.timeTv.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener = v -> {

        };
        // Returning false leaves the long press unconsumed by this listener.
        View.OnLongClickListener onLongClickListener = v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position, message);
            }
            return false;
        };
        // Every row gets the same layout params object, sized once in the constructor.
        mHolder.binding.systemPicImg.setLayoutParams(itemLayoutParams);
        mHolder.binding.llCommMessage.setOnClickListener(onClickListener);
        mHolder.binding.llSystemMessage.setOnClickListener(onClickListener);
        mHolder.binding.llSystemMessage.setOnLongClickListener(onLongClickListener);
        mHolder.binding.llCommMessage.setOnLongClickListener(onLongClickListener);
        // Rows always show the common-message layout and hide the system layout; clickTv and
        // lineView are hidden further down as well.
        mHolder.binding.llCommMessage.setVisibility(View.VISIBLE);
        mHolder.binding.llSystemMessage.setVisibility(View.GONE);
        MessageContent content = message.getContent();
        TextMessage textMessage = null;
        // Non-text content leaves textMessage null, and the row falls through to the empty-text
        // branch.
        if (content instanceof TextMessage && content != null) {
            textMessage = (TextMessage) content;
        }
        TextMessage rc = textMessage;
        if (rc != null && rc.getContent() != null) {
            if (!TextUtils.isEmpty(rc.getExtra())) {
                // Extra is parsed as SysTemNoticeBean only when it is non-empty; an empty extra
                // shows the raw content.
                SysTemNoticeBean bean = gson.fromJson(rc.getExtra(), SysTemNoticeBean.class);
                if ("INVITE_MSG".equals(bean.getExtType())) {
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            IMUtil.startConversation(context, Conversation.ConversationType.PRIVATE, String.valueOf(bean.getJumpUrl().getUid()), bean.getJumpUrl().getName(), null);
                        }
                    };
                    // The button label is appended after the content, and both spans cover exactly
                    // its characters: with 10 characters of content and a 4-character button, the
                    // builder is 14 long and the spans run from 10 to 14.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rc.getContent() + bean.getButton());
                    spannableStringBuilder.setSpan(clickableSpan1, spannableStringBuilder.length() - bean.getButton().length(),
                            spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_agree)),
                            spannableStringBuilder.length() - bean.getButton().length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mHolder.binding.msgTextTv.setText(spannableStringBuilder);
                    // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the
                    // button text would be coloured but would not respond.
                    mHolder.binding.msgTextTv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    mHolder.binding.msgTextTv.setText(rc.getContent());
                }

            } else {
                mHolder.binding.msgTextTv.setText(rc.getContent());
            }
        } else {
            mHolder.binding.msgTextTv.setText("");
        }
        mHolder.binding.clickTv.setVisibility(View.GONE);
        mHolder.binding.lineView.setVisibility(View.GONE);
        // topView is shown only on the last row.
        mHolder.binding.topView.setVisibility(position == messages.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ChatSystemViewHolder extends RecyclerView.ViewHolder {

        private MessageItemBinding binding;

        ChatSystemViewHolder(View itemView) {
            super(itemView);
            binding = MessageItemBinding.bind(itemView);
        }
    }

}
