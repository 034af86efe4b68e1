/*
 * Shows a chat-channel message list in a RecyclerView, choosing one of three row layouts from each
 * message's type value. Every row's HTML content goes through setHtmlContent. That method loads
 * inline images through a URLImageParser and swaps each ImageSpan for a StickerSpan. A finished
 * image load refreshes the whole adapter, so all rows are bound again. The message list is the
 * caller's own list, held by reference, and addMessage appends to it directly. Text rows also get
 * body and title colours and a tap handler for in-app jump URLs.
 */
package com.live.play.xinlian.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.binding.ChannelGiftBinding;
import com.live.play.xinlian.binding.ChannelNormalBinding;
import com.live.play.xinlian.binding.ChannelTextBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.ChannelMsgEntity;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.JumpActivityUtils;
import com.live.play.xinlian.utils.StickerSpan;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.URLImageParser;

import java.util.List;

public class ChannelMsgAdapter extends RecyclerView.Adapter {
    /**
     * Caller-owned list, not copied; getItemCount treats a null list as empty.
     */
    private List<ChannelMsgEntity> messages;

    private BaseActivity activity;
    private LayoutInflater inflater;


    public ChannelMsgAdapter(BaseActivity activity, List<ChannelMsgEntity> messages) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the entity's raw getType() value: 1 inflates the normal layout, 2 the gift
        // layout, and any other value (0, 3, -1 …) the text layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_channel_sys_normal, parent, false);
            // 返回相对应的ViewHolder实例
            return new NormalViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_channel_sys_gift, parent, false);
            // 返回相对应的ViewHolder实例
            return new ChannelGiftHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_channel_sys_text, parent, false);
            // 返回相对应的ViewHolder实例
            return new TextViewHolder(view);
        }
    }

    /**
     * Dispatch is on the holder's class, so the branch taken is fixed by the layout that
     * onCreateViewHolder chose for this position's type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelMsgEntity cmsgEntity = messages.get(position);

        cmsgEntity.getUser();

        if (holder instanceof NormalViewHolder) {
            NormalViewHolder vholder = (NormalViewHolder) holder;
            setHtmlContent(cmsgEntity.getContent(), vholder.binding.sysNormalText);

        } else if (holder instanceof ChannelGiftHolder) {
            ChannelGiftHolder vholder = (ChannelGiftHolder) holder;
            setHtmlContent(cmsgEntity.getContent(), vholder.binding.sysGiftText);

        } else if (holder instanceof TextViewHolder) {
            ChannelMsgEntity entity = cmsgEntity;

            final String jumpUrl = entity.getJumpUrl();
            TextViewHolder holderObj = (TextViewHolder) holder;
            entity.getTitle();

            // The title view is hidden on every bind, even though its colour is still set below.
            holderObj.binding.titleText.setVisibility(View.GONE);
            setHtmlContent(entity.getContent(), holderObj.binding.contentText);

            // A colour of 0 means none was given, and the theme's mainColor is used instead;
            // setting a colour on every bind stops a recycled row from keeping the last item's
            // colour.
            long bodyColor = entity.getBodyColor();
            if (bodyColor != 0) {
                CommTool.setTextColor(bodyColor, holderObj.binding.contentText);
            } else {
                holderObj.binding.contentText.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
            }
            long titleColor = entity.getTitleColor();
            if (titleColor != 0) {
                CommTool.setTextColor(titleColor, holderObj.binding.titleText);
            } else {
                holderObj.binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.mainColor));
            }

            holderObj.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isNoEmpty(jumpUrl)) {
                        if (jumpUrl.startsWith("hualove://")) {
                            new JumpActivityUtils(activity).jumpToOtherActivity(cmsgEntity.getJumpUrl());
                        }
                    }
                }
            });


        }
    }


    @Override
    public int getItemViewType(int position) {
        ChannelMsgEntity entity = messages.get(position);
        // Feeds onCreateViewHolder's 1 / 2 / other mapping.
        return entity.getType();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }


    /**
     * Appends to the shared list, then refreshes every row rather than notifying a single
     * insertion.
     */
    public void addMessage(ChannelMsgEntity entity) {
        messages.add(entity);
        this.notifyDataSetChanged();

    }

    /**
     * Renders HTML into target, treating null content as an empty string.
     */
    private void setHtmlContent(String content, TextView target) {
        try {
            if (content == null) {
                content = "";
            }
            // Each call makes a new parser; each image it finishes loading refreshes the whole
            // adapter, which binds every visible row again.
            URLImageParser imgParser = new URLImageParser(target, activity, new URLImageParser.LoadSuccessListener() {
                @Override
                public void loadSuccess() {
                    ChannelMsgAdapter.this.notifyDataSetChanged();
                }
            });
            // No tag handler is passed, so only the tags Html supports itself are rendered.
            Spanned span = Html.fromHtml(content, imgParser, null);

            // Spans can only be swapped when the result is a mutable SpannableStringBuilder;
            // otherwise the ImageSpans are shown as they are.
            if (span instanceof SpannableStringBuilder) {
                Object[] spans = span.getSpans(0, span.length(), ImageSpan.class);
                for (Object obj : spans) {
                    ImageSpan imgSpan = (ImageSpan) obj;
                    int start = span.getSpanStart(imgSpan);
                    int end = span.getSpanEnd(imgSpan);
                    Drawable drawable = imgSpan.getDrawable();
                    // The StickerSpan reuses the ImageSpan's drawable over the same start..end
                    // range with baseline alignment. The original span is then removed so the
                    // image is not drawn twice.
                    StickerSpan foregroundSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) span).setSpan(foregroundSpan, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) span).removeSpan(imgSpan);

                }
            }


            // Vertical centring keeps text in line with the replaced image spans.
            target.setText(span);
            target.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {

        }


    }


    /**
     * Holds the view binding for the text layout, created once per inflated row.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        private ChannelTextBinding binding;

        TextViewHolder(View itemView) {
            super(itemView);
            binding = ChannelTextBinding.bind(itemView);
        }


    }


    class NormalViewHolder extends RecyclerView.ViewHolder {

        private ChannelNormalBinding binding;

        NormalViewHolder(View itemView) {
            super(itemView);
            binding = ChannelNormalBinding.bind(itemView);
        }


    }

    class ChannelGiftHolder extends RecyclerView.ViewHolder {

        private ChannelGiftBinding binding;

        ChannelGiftHolder(View itemView) {
            super(itemView);
            binding = ChannelGiftBinding.bind(itemView);
        }

    }

}
