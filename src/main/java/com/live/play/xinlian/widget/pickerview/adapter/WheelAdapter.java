/*
 * Read-only data source that a wheel uses for its row count, row text and maximum length.
 */
package com.live.play.xinlian.widget.pickerview.adapter;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
