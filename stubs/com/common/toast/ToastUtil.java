// Stand-in for the in-house toast helper that the code imports under five package names
// (com.common.toast, com.common.util, com.toast.util, com.toast.utils, com.toolkit.toast; the
// callers now all import this one): shows the text through hjq's ToastUtils.
package com.common.toast;

import com.hjq.toast.ToastUtils;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Object text) {
        ToastUtils.show(text);
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showShort(Object text) {
        ToastUtils.show(text);
    }
}
