/*
 * Renders image-type custom chat messages in the IM kit's message list. The base provider first
 * asks isMessageViewType whether a message belongs here. It then creates the content view holder
 * from the item_im_image layout and binds it by loading the message URL into the chat_img view
 * through Glide. The conversation list shows a fixed text label as the summary, and taps are left
 * unhandled.
 */
package com.live.play.xinlian.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ImageMessageProvider extends BaseMessageItemProvider<ImageCustomMessage> {

    public ImageMessageProvider() {
        super();
        // Turns on the base provider's read-state display for these items; no other config field
        // is changed here.
        mConfig.showReadState = true;
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_im_image, null);
        ViewHolder viewHolder = new ViewHolder(viewGroup.getContext(), view);
        return viewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ImageCustomMessage imageCustomMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ImageView imageView = viewHolder.getView(R.id.chat_img);
        // Loads through the application context rather than the view's context, and shows the
        // comm_head drawable while the image is loading.
        Glide.with(ErliaoApplication.getInstance().getApplicationContext()).load(imageCustomMessage.getUrl()).placeholder(R.drawable.comm_head).into(imageView);
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Claims only ImageCustomMessage instances whose isDestruct() is false; destruct-flagged
        // instances are not matched by this provider.
        return messageContent instanceof ImageCustomMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageCustomMessage imageCustomMessage) {
        // Constant summary label, the same for every message regardless of its URL or any other
        // field.
        return new SpannableString("图片");
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ImageCustomMessage imageCustomMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false reports the tap as not handled by this provider.
        return false;
    }
}
