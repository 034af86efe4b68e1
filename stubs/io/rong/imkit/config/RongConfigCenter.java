// Stand-in for RongCloud IMKit's io.rong.imkit.config.RongConfigCenter: the kit's settings.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();
    private static final ConversationListConfig CONVERSATION_LIST_CONFIG = new ConversationListConfig();
    private static final FeatureConfig FEATURE_CONFIG = new FeatureConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }

    public static ConversationListConfig conversationListConfig() {
        return CONVERSATION_LIST_CONFIG;
    }

    public static FeatureConfig featureConfig() {
        return FEATURE_CONFIG;
    }
}
