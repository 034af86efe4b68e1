/*
 * Provides one Handler bound to the main looper, created on the first getInstance call and shared
 * by the whole process. Every message it receives is passed, on the main thread, to each listener
 * in its set. release empties that set and drops all pending messages and callbacks;
 * ErliaoApplication.onTerminate calls it.
 */
package com.live.play.xinlian.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * 全局handler
 */

public class MainHandler extends Handler {
    /**
     * A set, so any listener object is held at most once; the order in which listeners are called
     * is not defined.
     */
    private Set<MessageListener> listeners = new HashSet<>();
    private String tag = MainHandler.class.getSimpleName();

    private MainHandler() {
        super(Looper.getMainLooper());
        Log.e(tag, "GlobalHandler创建");
    }

    /**
     * The JVM initializes this holder class on first access, so the handler is built lazily and
     * only once, without explicit locking.
     */
    private static class SingletonHolder {
        private static final MainHandler instance = new MainHandler();
    }

    public static MainHandler getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        for (MessageListener listener : listeners) {
            listener.onMessage(msg);
        }
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    /**
     * Passing null as the token removes every queued message and runnable, not only those of one
     * owner.
     */
    public void release() {
        listeners.clear();
        removeCallbacksAndMessages(null);
    }
}
