/*
 * Implements ChatActionHandler's navigation hooks by passing a class or an Intent straight to
 * utilcode's ActivityUtils.startActivity. handleIntent returns that helper's result.
 */
package com.live.play.xinlian.call.handler;

import android.content.Intent;

/**
 * 页面跳转实现：按 Activity 类或 Intent 打开页面。
 */
public class AppNavigator extends ChatActionHandler {

    @Override
    public void openPage(Class target) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(target);
    }


    @Override
    public boolean handleIntent(Intent intent) {
        return com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
