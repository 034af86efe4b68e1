/*
 * Callback with a single method that receives a String; AppConfig keeps one in textCallback.
 */
package com.bytedance.applog;

/**
 * 返回Text格式结果的回调
 */
@SuppressWarnings("unused")
public interface TextCallback {
    void onText(String text);
}
