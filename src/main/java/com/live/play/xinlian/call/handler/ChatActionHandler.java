/*
 * Defines the shared interface for permission checks, permission requests, page opening, intent
 * handling and tag styling. Callers fetch one of two static instances and call through it, so
 * behaviour comes from whichever subclass backs that instance.
 */
package com.live.play.xinlian.call.handler;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Base helper with two shared instances; every method does nothing unless a subclass overrides it.
 */
public abstract class ChatActionHandler {
    /**
     * Built once when the class loads. getDefaultHandler returns this same PermissionTagHandler
     * for the life of the process.
     */
    private static ChatActionHandler defaultHandler = new PermissionTagHandler();
    private static ChatActionHandler noopHandler = new AppNavigator();

    public static ChatActionHandler getDefaultHandler() {
        return defaultHandler;
    }

    public static ChatActionHandler getNoopHandler() {
        return noopHandler;
    }

    public void requestMediaPermissions() {

    }

    public void requestPermissions(final PermissionUtils.SimpleCallback callback, String... permissions) {

    }

    public void openPage(Class clazz) {

    }

    public boolean hasPermissions(String... permissions) {

        // The base answer is no, so callers must not treat false as a confirmed denial.
        return false;
    }

    public boolean handleIntent(Intent intent) {

        return false;
    }

    public void applyTagStyle(int index, final TextView tApplyJoinParty) {

    }
}
