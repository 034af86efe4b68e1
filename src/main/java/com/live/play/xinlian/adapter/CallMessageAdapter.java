/*
 * Shows call-room chat messages in a RecyclerView and picks one of three row layouts from each
 * message's type. getItemViewType passes the type straight through, and onCreateViewHolder maps 1
 * and 2 to their holders and every other value to the notice holder. onBindViewHolder then picks
 * the binding by holder class. The adapter reads from and appends to the list it was given, so the
 * caller and addMessage share one list. Every bound text is parsed as HTML with an image getter
 * whose callback redraws the whole list.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ChannelMsgEntity;
import com.live.play.xinlian.binding.ChannelGiftBinding;
import com.live.play.xinlian.binding.ChannelNormalBinding;
import com.live.play.xinlian.binding.ChannelTextBinding;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.URLImageParser;

import java.util.List;

/**
 * The chat lines of the voice call page. The row follows the message type: 1 chat text,
 * 2 gift, anything else a system notice. Each row shows the message's HTML content; images in
 * it (levels, gift icons) load from their urls and the list redraws when one arrives.
 */
public class CallMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<ChannelMsgEntity> messages;

    public CallMessageAdapter(Context context, List<ChannelMsgEntity> messages) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // The message type is itself the view type, so any value other than 1 and 2 (such as 3 or
        // 0) shares the notice layout.
        return messages.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NormalHolder(inflater.inflate(R.layout.item_channel_sys_normal, parent, false));
        } else if (viewType == 2) {
            return new GiftHolder(inflater.inflate(R.layout.item_channel_sys_gift, parent, false));
        }
        return new NoticeHolder(inflater.inflate(R.layout.item_channel_sys_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelMsgEntity message = messages.get(position);
        if (holder instanceof NormalHolder) {
            showHtml(message.getContent(), ((NormalHolder) holder).binding.sysNormalText);
        } else if (holder instanceof GiftHolder) {
            showHtml(message.getContent(), ((GiftHolder) holder).binding.sysGiftText);
        } else {
            ChannelTextBinding binding = ((NoticeHolder) holder).binding;
            // A null or empty title hides the title line. The text is still set, so a recycled row
            // never keeps an old title.
            boolean hasTitle = message.getTitle() != null && !message.getTitle().isEmpty();
            binding.titleText.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            binding.titleText.setText(message.getTitle());
            setColor(binding.titleText, message.getTitleColor());
            showHtml(message.getContent(), binding.contentText);
            setColor(binding.contentText, message.getBodyColor());
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Appends a line to the list the adapter was made with.
     */
    public void addMessage(ChannelMsgEntity message) {
        messages.add(message);
        // The new item's index is the list size after adding, minus one. For example, with 3 lines
        // already shown, the new one is inserted at index 3.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * A colour of 0 means none was sent, and the notice keeps the app colour.
     */
    private void setColor(TextView view, long color) {
        // Any nonzero value goes to CommTool as it is; only exactly 0 takes the mainColor
        // resource.
        if (color != 0) {
            CommTool.setTextColor(color, view);
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
        }
    }

    private void showHtml(String content, TextView target) {
        // A new image getter is made on every bind, tied to this target view. When a remote image
        // arrives it calls notifyDataSetChanged, which rebinds every row rather than only the one
        // holding the image.
        URLImageParser imageGetter = new URLImageParser(target, context, this::notifyDataSetChanged);
        // A null content is shown as an empty text instead of being parsed, and the null tag
        // handler leaves unknown tags to the platform's default handling.
        target.setText(Html.fromHtml(content == null ? "" : content, imageGetter, null));
    }

    static class NormalHolder extends RecyclerView.ViewHolder {
        final ChannelNormalBinding binding;

        NormalHolder(View itemView) {
            super(itemView);
            binding = ChannelNormalBinding.bind(itemView);
        }
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ChannelGiftBinding binding;

        GiftHolder(View itemView) {
            super(itemView);
            binding = ChannelGiftBinding.bind(itemView);
        }
    }

    static class NoticeHolder extends RecyclerView.ViewHolder {
        final ChannelTextBinding binding;

        NoticeHolder(View itemView) {
            super(itemView);
            binding = ChannelTextBinding.bind(itemView);
        }
    }
}
