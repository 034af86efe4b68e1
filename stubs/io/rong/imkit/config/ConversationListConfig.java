// Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationListConfig: the conversation list's
// settings (the app's tap listener).
package io.rong.imkit.config;

public class ConversationListConfig {
    private ConversationListBehaviorListener behaviorListener;

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        this.behaviorListener = listener;
    }

    public ConversationListBehaviorListener getListener() {
        return behaviorListener;
    }
}
