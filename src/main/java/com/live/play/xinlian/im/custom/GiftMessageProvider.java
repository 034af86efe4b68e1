/*
 * Renders GifCustomMessage items as gift cards in a Rong IM conversation and gives them a short
 * summary. Sent gifts get the right-hand background with the tip hidden. Received gifts get the
 * left-hand background and, for users whose stored gender is 1, a tip line that quotes
 * sendGiftPercent as the diamond amount. Every card shows the gift name and loads the icon with
 * Glide, showing the default head drawable while it loads.
 */
package com.live.play.xinlian.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.UserInfoSharedPreference;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GiftMessageProvider extends BaseMessageItemProvider<GifCustomMessage> {

    /**
     * Shows the read state and disables the SDK bubble, since the card sets its own background for
     * each direction.
     */
    public GiftMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_gift, null);
        ViewHolder holder = new ViewHolder(parent.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, GifCustomMessage content, final UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ViewGroup giftLayout = (ViewGroup) holder.getView(R.id.gift_ll);
        TextView giftSendTipTv = (TextView) holder.getView(R.id.tv_gift_send_tip);
        ImageView giftImg = (ImageView) holder.getView(R.id.gift_img);
        TextView giftNameTv = (TextView) holder.getView(R.id.gift_name_tv);
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            giftLayout.setBackgroundResource(R.drawable.bg_chat_gift_right);
            giftSendTipTv.setVisibility(View.GONE);
        } else {
            // score starts empty and becomes the decimal sendGiftPercent only when that value is
            // non-zero, so a value of 30 puts "30" into the tip while 0 leaves the amount blank.
            String score = "";
            giftLayout.setBackgroundResource(R.drawable.bg_chat_gift_left);
            if (content.getSendGiftPercent() != 0) {
                score = String.valueOf(content.getSendGiftPercent());
            }
            // Gender defaults to 1 when no value is stored, so users without a stored gender also
            // see the tip.
            int gender = UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getInstance().getApplicationContext(), "gender", 1);
            if (gender == 1) {
                giftSendTipTv.setVisibility(View.VISIBLE);
                SpanUtils.with(giftSendTipTv)
                        .append("对方已赠送礼物示好，礼物已自动转换为" + score + "钻石发放到账户，钻石可用于视频聊天")
                        .create();
                giftSendTipTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                giftSendTipTv.setVisibility(View.GONE);
            }
        }
        giftNameTv.setText(content.getName());
        Glide.with(ErliaoApplication.getInstance().getApplicationContext()).load(content.getIcon()).placeholder(R.drawable.comm_head).into(giftImg);
    }

    /**
     * Returns false, so this provider does not consume taps.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, GifCustomMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * Handles only GifCustomMessage content that is not set to self-destruct.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GifCustomMessage && !messageContent.isDestruct();
    }

    /**
     * The conversation-list summary is the prefix 送出 followed by the gift name.
     */
    @Override
    public Spannable getSummarySpannable(Context context, GifCustomMessage data) {
        return new SpannableString("送出" + data.getName());
    }
}
