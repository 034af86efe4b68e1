/*
 * Callbacks a renderer receives over a drawing surface's life: creation, resize, each frame's data
 * with two matrices and a timestamp (returning an int), camera switches and teardown.
 */
package com.live.play.xinlian.face.renderer;

public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(byte[] bytes, int w, int h, int format, float[] matrix, float[] matrix2, long timestamp);

    void onCameraChanged(int cameraFacing, int cameraOrientation);

    void onSurfaceDestroy();
}
