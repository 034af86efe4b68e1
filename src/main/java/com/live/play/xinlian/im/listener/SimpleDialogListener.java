/*
 * Dialog listener where only onSure must be implemented; onCancel defaults to doing nothing.
 */
package com.live.play.xinlian.im.listener;

public interface SimpleDialogListener {
    void onSure();

    default void onCancel(){};
}
