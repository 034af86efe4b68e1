/*
 * Message interceptor that returns false from every hook, so outgoing, sent and received messages
 * all continue through the IM kit's normal handling unchanged.
 */
package com.live.play.xinlian.im.listener;

import io.rong.imkit.MessageInterceptor;
import io.rong.imlib.model.Message;

/**
 * @Description 消息拦截
 */

public class MessageInterceptorWrapper implements MessageInterceptor {
    @Override
    public boolean interceptOnSendMessage(Message message) {
        // 消息拦截  返回true 不再进行下一步处理  false，消息正常进行
        return false;
    }

    @Override
    public boolean interceptOnSentMessage(Message message) {
        return false;
    }

    @Override
    public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
        return false;
    }
}
