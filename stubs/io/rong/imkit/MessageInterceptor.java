// Stand-in for RongCloud IMKit's io.rong.imkit.MessageInterceptor: may stop a message before it is
// sent, after it is sent, or when it is received (true stops it).
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface MessageInterceptor {
    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);

    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);
}
