package com.live.play.xinlian.http.client;

/**
 * Result is 0 on success, -1 when offline, and -2 on an exception.
 */
public interface NetResultListener {
    /**
     * 网络请求请求结果处理
     * @param result 网络请求的结果 0表示请求成功 其他情况表示失败
     * @param time 网络请求花费的时间
     */
    public void netWorkResult(int result, int time);
}
