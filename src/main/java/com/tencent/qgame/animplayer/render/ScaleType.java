/*
 * Three ways content may be fitted into the drawing area.
 */
package com.tencent.qgame.animplayer.render;

// 覆盖模式
public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
