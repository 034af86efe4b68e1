/*
 * Singleton that tests a Context against a list of Class objects with Class.isInstance.
 * ActivityStack calls it to decide which activities may not become the recorded top activity.
 */
package com.live.play.xinlian.call.handler;

import android.content.Context;

import java.util.ArrayList;

/**
 * Context 类型判断工具类。
 */
public final class ActivityContextChecker {

    public static final ActivityContextChecker INSTANCE = new ActivityContextChecker();

    private ActivityContextChecker() {
    }


    /**
     * 判断 context 是否为列表中任一类型的实例。
     * <p>
     * 类型列表当前为空，因此总是返回 false。
     *
     * @param context 当前上下文对象
     * @return 是否匹配任意指定类型
     */
    public final boolean isInstanceOfAny(Context context) {
        ArrayList clazz = new ArrayList();

        Iterable candidates = (Iterable) clazz;

        for (Object element : candidates) {
            // Returns on the first class that matches. A null context matches no class, since
            // isInstance returns false for null.
            if (((Class) element).isInstance(context)) {
                return true;
            }
        }

        return false;
    }
}
