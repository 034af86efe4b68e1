/*
 * Receives Message objects, each wrapping one final text string set when it is constructed.
 */
package com.bytedance.applog;

@SuppressWarnings("unused")
public interface StateListener {
    void onMessage(Message message);

    final class Message {
        public final String text;

        public Message(String text) {
            this.text = text;
        }
    }

}
