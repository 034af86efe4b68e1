// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig:
// how the message list frames an item (portrait, bubble, read state).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean showReadState = false;
    public boolean centerInHorizontal = false;
}
