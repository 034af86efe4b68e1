// Stand-in for the QQ open SDK's IUiListener (open_sdk, not served here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
