// Stand-in for FaceUnity's beauty renderer (FURenderer of the Nama SDK, native code, not served
// here), under the obfuscated names the code uses, as its members' real names can't be told from
// the calls. No effect is applied: frames pass through unchanged.
package com.faceunity;

import android.content.Context;

public class O000000o_2 {
    private static boolean initialized;

    private final Context context;
    private final int maxFaces;
    private final boolean flag;
    private final int mode;
    private int cameraId;
    private int rotation;
    private boolean surfaceCreated;

    private O000000o_2(O000000o_3 builder) {
        this.context = builder.context;
        this.maxFaces = builder.maxFaces;
        this.flag = builder.flag;
        this.mode = builder.mode;
    }

    /** initFURenderer(context): loads nothing, as there is no native library here. */
    public static void O000000o(Context context) {
        initialized = true;
    }

    /** onSurfaceCreated() */
    public void O00000Oo() {
        surfaceCreated = true;
    }

    /** onSurfaceDestroyed() */
    public void O00000o0() {
        surfaceCreated = false;
    }

    /** onCameraChange(cameraId, orientation) */
    public void O000000o(int cameraId, int rotation) {
        // Only stored and never read here, where the real renderer uses the camera id and
        // orientation to turn its face tracking to match the frame.
        this.cameraId = cameraId;
        this.rotation = rotation;
    }

    /** onDrawFrame(texture, width, height): the texture passes through. */
    public int O000000o(int textureId, int width, int height) {
        return textureId;
    }

    /** onDrawFrame(image, texture, width, height, out, outWidth, outHeight): the image is copied out unchanged. */
    public int O000000o(byte[] image, int textureId, int width, int height, byte[] out, int outWidth, int outHeight) {
        if (image != null && out != null) {
            System.arraycopy(image, 0, out, 0, Math.min(image.length, out.length));
        }
        return textureId;
    }

    /** The renderer's builder. */
    public static class O000000o_3 {
        private final Context context;
        private int maxFaces = 1;
        private boolean flag;
        private int mode;

        public O000000o_3(Context context) {
            this.context = context;
        }

        public O000000o_3 O000000o(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public O000000o_3 O000000o(boolean flag) {
            this.flag = flag;
            return this;
        }

        public O000000o_3 O00000Oo(int mode) {
            this.mode = mode;
            return this;
        }

        public O000000o_2 O000000o() {
            return new O000000o_2(this);
        }
    }
}
