/*
 * Maps a pixel rectangle inside a width by height frame to OpenGL clip-space corners. It fills the
 * caller's array with x,y pairs for left-top, left-bottom, right-top and right-bottom, the same
 * corner order computeTexCoords uses.
 */
package com.tencent.qgame.animplayer.render;

import com.tencent.qgame.animplayer.PointRect;

/**
 * 计算着色器坐标
 */
public final class GlVertexCoords {
    public static final GlVertexCoords INSTANCE = new GlVertexCoords();

    private GlVertexCoords() {
    }

    // 计算顶点坐标
    public final float[] computeVertexCoords(int width, int height,
                                             PointRect rect,
                                             float[] array) {
        array[0] = toClipX(rect.getX() / ((float) width));
        array[1] = toClipY(rect.getY() / ((float) height));

        array[2] = toClipX(rect.getX() / ((float) width));
        array[3] = toClipY(((float) rect.getY() + rect.getH()) / ((float) height));

        array[4] = toClipX(((float) rect.getX() + rect.getW()) / ((float) width));
        array[5] = toClipY(rect.getY() / ((float) height));

        array[6] = toClipX(((float) rect.getX() + rect.getW()) / ((float) width));
        array[7] = toClipY(((float) rect.getY() + rect.getH()) / ((float) height));
        return array;
    }

    /**
     * Stretches 0..1 to -1..1; e.g. a rectangle starting at x 25 in a width of 100 gives 0.25,
     * then -0.5.
     */
    private final float toClipX(float x) {
        return (2 * x - 1);
    }

    private final float toClipY(float y) {
        // Equals 1 - 2y, which flips the axis because clip-space y grows upward: y 0 gives 1, and
        // y 0.75 gives -0.5.
        return -1 * (2 * y - 2) - 1;
    }
}
