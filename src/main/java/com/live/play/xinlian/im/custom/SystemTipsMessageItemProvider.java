/*
 * Renders information-notification messages in the chat list and picks a layout from the string
 * extra carried on the message content. A plain tip row shows the text. For extras "1", "5" and
 * "7", the last four characters become a blue clickable span. A second row (layout_watch) shows a
 * status. For extras beginning with "2", it shows either action buttons or a waiting label, chosen
 * by the stored gender preference and the message's local extra. Clicks post a MessageEvent with a
 * numeric code on the default EventBus, and refusing also writes "4" back as the message's local
 * extra.
 */
package com.live.play.xinlian.im.custom;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;

import io.rong.imkit.conversation.messgelist.provider.InformationNotificationMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemTipsMessageItemProvider extends InformationNotificationMessageItemProvider {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout params from the XML are not
        // applied. The ViewHolder keeps the parent's context for the getView lookups made on each
        // bind.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_notification_message, null);
        return new ViewHolder(parent.getContext(), itemView);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, InformationNotificationMessage message, UiMessage model, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        // Views are looked up on every bind because holders are recycled across messages. For that
        // reason each branch below sets the visibility of both rows itself.
        TextView tvMsg = holder.getView(R.id.rc_msg);
        ViewGroup layoutTips = holder.getView(R.id.layout_tips);
        ViewGroup layoutWatch = holder.getView(R.id.layout_watch);
        TextView tvWatchButton = holder.getView(R.id.tv_watch);
        TextView tvWatch = holder.getView(R.id.tv_watch_status);
        TextView tvWatchTips = holder.getView(R.id.tv_watch_tips);
        // Clears any refuse listener left from a previous message bound to this recycled holder;
        // only the branch for unanswered "2" messages attaches a new one.
        tvWatch.setOnClickListener(null);

        // Messages with no extra, or an empty one, show only the plain tip row with the raw text.
        if (message == null || message.getExtra() == null || TextUtils.isEmpty(message.getExtra())) {
            layoutTips.setVisibility(View.VISIBLE);
            layoutWatch.setVisibility(View.GONE);
            tvMsg.setText(message.getMessage());
            return;
        }

        // Example: a 10-character text gets its clickable blue span over characters 6 to 9 (start
        // 6, end 10 exclusive). A text of four characters or fewer gets no span at all. Clicking
        // posts event code 53 with no payload.
        if (message.getExtra().equals("1")) {
            layoutTips.setVisibility(View.VISIBLE);
            layoutWatch.setVisibility(View.GONE);
            if (message.getMessage().length() > 4) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message.getMessage());
                stringBuilder.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        MessageEvent event = new MessageEvent();
                        event.setMessageEventCode(53);
                        EventBus.getDefault().post(event);
                    }
                }, message.getMessage().length() - 4, message.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //启用点击事件
                // The color span covers the same range as the click span, so the clickable part is
                // the coloured part. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                // from joining the span.
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5B9DFF")), message.getMessage().length() - 4, message.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());  //不能少，否则点击无效
                tvMsg.setText(stringBuilder);
            } else {
                tvMsg.setText(message.getMessage());
            }

        } else if (message.getExtra().startsWith("2")) {
            // Any extra starting with "2" lands here. If the message's local extra
            // (model.getExtra()) is "3" or "4", the row shows that fixed status and hides the
            // button, whatever the stored gender preference.
            tvWatchTips.setText(message.getMessage());
            if (!TextUtils.isEmpty(model.getExtra())) {
                if (model.getExtra().equals("3")) {
                    layoutTips.setVisibility(View.GONE);
                    layoutWatch.setVisibility(View.VISIBLE);
                    tvWatch.setText("已守护");
                    tvWatchButton.setVisibility(View.GONE);
                } else if (model.getExtra().equals("4")) {
                    layoutTips.setVisibility(View.GONE);
                    layoutWatch.setVisibility(View.VISIBLE);
                    tvWatch.setText("已拒绝");
                    tvWatchButton.setVisibility(View.GONE);
                }
            } else {
                // The gender preference defaults to 1 when unset, so value 1 or no stored value
                // gets both actions; any other value only sees the waiting label.
                if (UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getInstance().getApplicationContext(), "gender",1) == 1) {
                    layoutTips.setVisibility(View.GONE);
                    layoutWatch.setVisibility(View.VISIBLE);
                    tvWatchButton.setVisibility(View.VISIBLE);
                    tvWatchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MessageEvent event = new MessageEvent();
                            event.setMessageEventCode(54);
                            // The accept event carries the message id as its object and the
                            // content itself as data, so the receiver can act on this exact
                            // message.
                            event.setMessageEventObject(model.getMessageId());
                            event.setMessageEventData(message);
                            EventBus.getDefault().post(event);
                        }
                    });
                    tvWatch.setText("暂不守护");
                    tvWatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing updates the in-memory content extra and the on-screen text
                            // at once, so the row shows the refused state without waiting for a
                            // rebind.
                            message.setExtra("4");
                            tvWatch.setText("已拒绝");
                            tvWatchButton.setVisibility(View.GONE);
                            MessageEvent event = new MessageEvent();
                            event.setMessageEventCode(55);
                            event.setMessageEventObject(model.getMessageId());
                            EventBus.getDefault().post(event);
                            // Persists "4" as the message's local extra with no callback. On later
                            // binds, the model.getExtra() check in this branch then routes the
                            // message to the refused status.
                            RongIMClient.getInstance().setMessageExtra(model.getMessageId(), "4", null);
                        }
                    });
                } else {
                    layoutTips.setVisibility(View.GONE);
                    layoutWatch.setVisibility(View.VISIBLE);
                    tvWatchButton.setVisibility(View.GONE);
                    tvWatch.setText("等待守护");
                }
            }
        } else if (message.getExtra().equals("3")) {
            // Extras "3" and "4" on the content itself show a final status with the action button
            // hidden, the same display as a matching local extra in the "2" branch.
            tvWatchTips.setText(message.getMessage());
            layoutTips.setVisibility(View.GONE);
            layoutWatch.setVisibility(View.VISIBLE);
            tvWatchButton.setVisibility(View.GONE);
            tvWatch.setText("已守护");
        } else if (message.getExtra().equals("4")) {
            tvWatchTips.setText(message.getMessage());
            layoutTips.setVisibility(View.GONE);
            layoutWatch.setVisibility(View.VISIBLE);
            tvWatchButton.setVisibility(View.GONE);
            tvWatch.setText("已拒绝");
        } else if (message.getExtra().equals("5")) {
            layoutTips.setVisibility(View.VISIBLE);
            layoutWatch.setVisibility(View.GONE);
            if (message.getMessage().length() > 4) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message.getMessage());
                stringBuilder.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        // Uses the same last-four-character span as extra "1". The click posts
                        // code 47 when the gender preference is 1 or unset, and code 56 otherwise.
                        // The preference is read at click time, not at bind time.
                        if (UserInfoSharedPreference.getUserInfoInt(ErliaoApplication.getInstance().getApplicationContext(), "gender",1) == 1) {
                            MessageEvent event = new MessageEvent();
                            event.setMessageEventCode(47);
                            EventBus.getDefault().post(event);
                        } else {
                            MessageEvent event = new MessageEvent();
                            event.setMessageEventCode(56);
                            EventBus.getDefault().post(event);
                        }
                    }
                }, message.getMessage().length() - 4, message.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //启用点击事件
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5B9DFF")), message.getMessage().length() - 4, message.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());  //不能少，否则点击无效
                tvMsg.setText(stringBuilder);
            } else {
                tvMsg.setText(message.getMessage());
            }
        } else if (message.getExtra().equals("6")) {
            // Extras "6" and "8" show the plain text with no span, while "7" behaves exactly like
            // "1". Extras matching none of these branches change no view in this bind.
            layoutTips.setVisibility(View.VISIBLE);
            layoutWatch.setVisibility(View.GONE);
            tvMsg.setText(message.getMessage());
        } else if (message.getExtra().equals("7")) {
            layoutTips.setVisibility(View.VISIBLE);
            layoutWatch.setVisibility(View.GONE);
            if (message.getMessage().length() > 4) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message.getMessage());
                stringBuilder.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        MessageEvent event = new MessageEvent();
                        event.setMessageEventCode(53);
                        EventBus.getDefault().post(event);
                    }
                }, message.getMessage().length() - 4, message.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //启用点击事件
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5B9DFF")), message.getMessage().length() - 4, message.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setMovementMethod(LinkMovementMethod.getInstance());  //不能少，否则点击无效
                tvMsg.setText(stringBuilder);
            } else {
                tvMsg.setText(message.getMessage());
            }
        }else if (message.getExtra().equals("8")) {
            layoutTips.setVisibility(View.VISIBLE);
            layoutWatch.setVisibility(View.GONE);
            tvMsg.setText(message.getMessage());
        }
    }
}
