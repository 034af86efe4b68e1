/*
 * Pair of callbacks, each receiving the wheel, one for when scrolling starts and one for when it
 * finishes.
 */
package com.live.play.xinlian.widget.pickerview.listener;

import com.live.play.xinlian.widget.pickerview.view.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
