/*
 * Reports whether a RecyclerView is scrolled to its vertical end, meaning extent plus offset
 * reaches the full range; a null view gives false.
 */
package com.live.play.xinlian.utils;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewUtil {

    public static boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

}
