package com.live.play.xinlian.http.client;

/**
 * Implementations may be called on a background thread.
 */
public interface ResponseListener {
    /**
     * 请求处理成功
     * @param data 结果
     */
    public void onSuccess(String data);

    /**
     * 请求处理失败
     * @param msg 返回的错误描述
     */
    public void onError2(String msg);
}
