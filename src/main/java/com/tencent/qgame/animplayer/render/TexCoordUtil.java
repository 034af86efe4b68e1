/*
 * Builds 0..1 texture coordinates for a pixel rectangle in the corner order GlVertexCoords uses. Y
 * is not flipped, and the corners can be rotated in place.
 */
package com.tencent.qgame.animplayer.render;

import com.tencent.qgame.animplayer.PointRect;

public final class TexCoordUtil {
    public static final TexCoordUtil INSTANCE = new TexCoordUtil();

    private TexCoordUtil() {
    }

    /**
     * 计算纹理坐标
     */
    public final float[] computeTexCoords(int width, int height,
                                          PointRect rect,
                                          float[] array) {
        // Example: x 50 and w 100 in a width of 200 give u from 0.25 to 0.75.
        array[0] = rect.getX() / ((float) width);
        array[1] = rect.getY() / ((float) height);
        array[2] = rect.getX() / ((float) width);
        array[3] = ((float) rect.getY() + rect.getH()) / ((float) height);
        array[4] = ((float) rect.getX() + rect.getW()) / ((float) width);
        array[5] = rect.getY() / ((float) height);
        array[6] = ((float) rect.getX() + rect.getW()) / ((float) width);
        array[7] = ((float) rect.getY() + rect.getH()) / ((float) height);
        return array;
    }

    // 旋转纹理坐标
    public final float[] rotateTexCoords(float[] array) {
        // Each corner takes the next one's pair (left-top gets left-bottom, left-bottom gets
        // right-bottom, right-bottom gets right-top, right-top gets left-top), which turns the
        // sampled image a quarter turn; the first pair is saved because it is overwritten before
        // it moves.
        float srcX = array[0];
        float srcY = array[1];
        array[0] = array[2];
        array[1] = array[3];
        array[2] = array[6];
        array[3] = array[7];
        array[6] = array[4];
        array[7] = array[5];
        array[4] = srcX;
        array[5] = srcY;
        return array;
    }
}
