// Stand-in for Qiyu's RequestCallback (com.qiyukf.unicorn:unicorn, not served here).
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
