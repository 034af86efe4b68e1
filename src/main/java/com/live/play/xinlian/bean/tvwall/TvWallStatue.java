/*
 * Five states, START to FAIL, with ordinals 0 through 4 in declaration order.
 */
package com.live.play.xinlian.bean.tvwall;

public enum TvWallStatue {
    START,
    ISRUNING,
    //结束
    END,
    SUCCESS,
    FAIL
}
