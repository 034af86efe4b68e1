/*
 * Reports an integer item view type; HomeHotInfo's implementation always returns 1.
 */
package com.live.play.xinlian.bean;

public interface IMultiType {
    int getItemViewType();
}
