/*
 * Renders first-tip messages in the IM kit's message list as a notice without portrait or read
 * state. Binding widens the kit's content container with 30 dp margins on each side. It fills
 * tv_text from the app's SystemConfigManager config rather than from the message, and hides the
 * container when that config text is empty. The conversation list summary, by contrast, comes from
 * the message's own content.
 */
package com.live.play.xinlian.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SystemFirstTipMessageItemProvider extends BaseMessageItemProvider<SystemFirstTipCustomMessage> {

    public SystemFirstTipMessageItemProvider() {
        super();
        // Hides the sender portrait and the read state, which the base provider would otherwise
        // show around the content.
        mConfig.showPortrait = false;
        mConfig.showReadState = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_information_first_tip_message, null);
        ViewHolder viewHolder = new ViewHolder(viewGroup.getContext(), view);
        return viewHolder;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SystemFirstTipCustomMessage && !messageContent.isDestruct();
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parent, SystemFirstTipCustomMessage status, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // parent is the kit's outer item holder, which holds rc_cl_content; viewHolder holds only
        // this provider's inflated layout. The cast requires the container's layout params to be
        // RecyclerView.LayoutParams, otherwise it throws ClassCastException.
        ConstraintLayout contentTextView = (ConstraintLayout) parent.getView(R.id.rc_cl_content);//获取imkit中的消息布局
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) contentTextView.getLayoutParams();  //获取消息布局的LayoutParams
        //设置消息布局的LayoutParams
        layoutParams.leftMargin = ScreenUtils.dip2px(parent.getContext(), 30);
        // dip2px converts density-independent pixels to pixels, e.g. 30 dp at density 2.0 gives 60
        // px on each side.
        layoutParams.rightMargin = ScreenUtils.dip2px(parent.getContext(), 30);
        contentTextView.setLayoutParams(layoutParams);

        AppCompatTextView tvText = viewHolder.getView(R.id.tv_text);
        // The container view is reused across rows, so both branches set visibility explicitly;
        // setting it in only one branch would let a row hidden earlier stay hidden after reuse.
        if (TextUtils.isEmpty(SystemConfigManager.getConfig().getManFirstText())) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setVisibility(View.VISIBLE);
            tvText.setText(SystemConfigManager.getConfig().getManFirstText());
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, SystemFirstTipCustomMessage payRequestCustomMessage) {
        // A null message or empty content gives a null summary; otherwise the content text is
        // returned as is.
        if (payRequestCustomMessage == null || TextUtils.isEmpty(payRequestCustomMessage.getContent())) {
            return null;
        }
        return new SpannableString(payRequestCustomMessage.getContent());
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, SystemFirstTipCustomMessage status, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false means the tap is not consumed here.
        return false;
    }
}
