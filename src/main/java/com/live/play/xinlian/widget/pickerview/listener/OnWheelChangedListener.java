/*
 * Callback that receives the wheel along with its old and new integer values.
 */
package com.live.play.xinlian.widget.pickerview.listener;

import com.live.play.xinlian.widget.pickerview.view.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
