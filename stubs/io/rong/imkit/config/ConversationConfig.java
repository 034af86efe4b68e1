// Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationConfig: the conversation screen's
// settings: how many messages a page loads, the message item providers (the app's, before the kit's
// own) that draw and summarise each message type, and the app's tap listener.
package io.rong.imkit.config;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.InformationNotificationMessageItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationConfig {
    private int conversationHistoryMessageCount = 10;
    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();
    private ConversationClickListener conversationClickListener;

    ConversationConfig() {
        // Only the information-notification provider is registered here, unlike IMKit, whose
        // constructor also registers the kit's own providers for text, image, voice and its other
        // built-in message types. So in this stub those types find no provider and fall through to
        // getMessageSummary's fixed strings.
        providers.add(new InformationNotificationMessageItemProvider());
    }

    public int getConversationHistoryMessageCount() {
        return conversationHistoryMessageCount;
    }

    public void setConversationHistoryMessageCount(int count) {
        this.conversationHistoryMessageCount = count;
    }

    /** The app's providers go before the kit's own, so they win for the types they take. */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(0, provider);
    }

    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        addMessageProvider(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageListProvider() {
        return providers;
    }

    public BaseMessageItemProvider<?> findMessageProvider(MessageContent content) {
        if (content == null) return null;
        for (BaseMessageItemProvider<?> p : providers) {
            if (p.isSummaryType(content)) return p;
        }
        return null;
    }

    /** One line telling what a message is, as the conversation list shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getMessageSummary(Context context, MessageContent content) {
        BaseMessageItemProvider provider = findMessageProvider(content);
        if (provider != null) {
            Spannable s = provider.getSummarySpannable(context, content);
            return s == null ? new SpannableString("") : s;
        }
        String text;
        if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        } else if (content instanceof HQVoiceMessage) {
            text = "[语音]";
        } else if (content instanceof ImageMessage) {
            text = "[图片]";
        } else if (content instanceof RichContentMessage) {
            text = "[图文] " + ((RichContentMessage) content).getTitle();
        } else if (content instanceof RecallNotificationMessage) {
            text = "撤回了一条消息";
        } else {
            text = "";
        }
        return new SpannableString(text == null ? "" : text);
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        this.conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}
