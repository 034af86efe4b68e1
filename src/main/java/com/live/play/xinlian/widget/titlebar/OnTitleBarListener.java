/*
 * Callback interface that TitleBar.onClick calls, one method per child, each given the clicked
 * TextView; the bar holds only one listener at a time, set with setOnTitleBarListener.
 */
package com.live.play.xinlian.widget.titlebar;

import android.view.View;

/**
 * Clicks on the three parts of a {@link TitleBar}. Each has an empty default, so a listener
 * overrides only the parts it cares about.
 */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
