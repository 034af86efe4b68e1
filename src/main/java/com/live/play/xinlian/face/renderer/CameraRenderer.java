/*
 * Serves as the renderer of a GLSurfaceView, so its Renderer callbacks and the private methods
 * they reach run on the GL thread. onSurfaceCreated builds an external OES texture, two shader
 * programs and a SurfaceTexture over that texture, then opens the camera into it. Each preview
 * callback stores its buffer in lastFrame. onDrawFrame then latches the newest camera image, lets
 * the listener process it and draws whichever texture comes back as a full-screen quad. onPause
 * tears the camera and GL objects down on the GL thread, and onSurfaceCreated is the only place
 * that builds them.
 */
package com.live.play.xinlian.face.renderer;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera preview for the beauty screen: opens the front camera into a GL texture, hands every frame
 * (the NV21 bytes of the last preview callback and the texture) to the
 * {@link OnRendererStatusListener}, which runs the beauty filter, and draws the texture it returns.
 * If the activity is a {@link Camera.PreviewCallback} it receives the preview buffers, and it is
 * expected to hand them back and request a render for each.
 */
public class CameraRenderer implements GLSurfaceView.Renderer {

    private static final String TAG = "CameraRenderer";
    /**
     * The preview size requested from the camera. It is also the frame size reported to the
     * listener on every draw.
     */
    private static final int PREVIEW_WIDTH = 1280;
    private static final int PREVIEW_HEIGHT = 720;

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /**
     * Two floats per vertex in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right), covering clip space from -1 to 1. TEX_COORDS gives each corner its matching
     * texture corner.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final Activity activity;
    private final GLSurfaceView surfaceView;
    private final OnRendererStatusListener listener;
    private final float[] texMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);

    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Used only until a camera opens; openCamera then overwrites both fields with the chosen
     * camera's values.
     */
    private int cameraOrientation = 270;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int oesTextureId;
    private int program;
    private int program2d;
    /**
     * volatile because the preview callback writes it on a thread other than the GL thread, which
     * reads it.
     */
    private volatile byte[] lastFrame;
    private int viewWidth;
    private int viewHeight;

    public CameraRenderer(Activity activity, GLSurfaceView surfaceView, OnRendererStatusListener listener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.listener = listener;
        // Identity, so the quad fills the viewport unchanged. texMatrix is overwritten from the
        // SurfaceTexture on every frame.
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
    }

    public void onResume() {
        surfaceView.onResume();
    }

    /** Closes the camera and the GL resources, on the GL thread. */
    public void onPause() {
        // GL objects can only be deleted on the thread that owns their context, so the release is
        // queued to the GL thread. The listener hears onSurfaceDestroy after both the camera and
        // the GL objects are gone.
        surfaceView.queueEvent(() -> {
            releaseCamera();
            releaseGl();
            listener.onSurfaceDestroy();
        });
        surfaceView.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A program is 0 when its shaders fail to compile or link, and drawTexture then skips
        // drawing with it.
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
        program2d = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        // Created after the texture it wraps and before openCamera, which sets it as the camera's
        // preview target.
        surfaceTexture = new SurfaceTexture(oesTextureId);
        listener.onSurfaceCreated();
        openCamera();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest camera image into the OES texture. This must run on the GL thread,
        // and the transform read next belongs to that image.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        byte[] frame = lastFrame;
        int texture = oesTextureId;
        // Before the first preview callback, only the raw camera texture is drawn. After that the
        // listener decides, and the id it returns picks the program in drawTexture.
        if (frame != null) {
            texture = listener.onDrawFrame(frame, oesTextureId, PREVIEW_WIDTH, PREVIEW_HEIGHT, texMatrix,
                    mvpMatrix, surfaceTexture.getTimestamp());
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawTexture(texture);
    }

    private void openCamera() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int found = -1;
            // Takes the first front-facing camera. With none, camera 0 and its info are used
            // instead; with no camera at all, nothing opens.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    found = i;
                    break;
                }
            }
            if (found < 0 && Camera.getNumberOfCameras() > 0) {
                found = 0;
                Camera.getCameraInfo(0, info);
            }
            if (found < 0) {
                return;
            }
            // cameraId takes the facing value of the chosen camera, not its index, and that value
            // is what onCameraChanged reports.
            cameraId = info.facing;
            cameraOrientation = info.orientation;
            camera = Camera.open(found);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(displayOrientation(info));
            camera.setPreviewTexture(surfaceTexture);
            final Camera.PreviewCallback forward = activity instanceof Camera.PreviewCallback
                    ? (Camera.PreviewCallback) activity : null;
            // NV21 uses 12 bits per pixel, so each buffer needs 1280 * 720 * 3 / 2 = 1,382,400
            // bytes. Three buffers let the camera fill one while the others are still being handed
            // on.
            int bufferSize = PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2;
            for (int i = 0; i < 3; i++) {
                camera.addCallbackBuffer(new byte[bufferSize]);
            }
            // With buffers, the camera only reuses a buffer after addCallbackBuffer hands it back.
            // Without a forwarding activity, this callback returns each buffer at once and asks
            // for a draw. An activity that takes the frames must do both, or callbacks stop once
            // all three buffers are out.
            camera.setPreviewCallbackWithBuffer((data, cam) -> {
                lastFrame = data;
                if (forward != null) {
                    forward.onPreviewFrame(data, cam);
                } else {
                    cam.addCallbackBuffer(data);
                    surfaceView.requestRender();
                }
            });
            camera.startPreview();
            listener.onCameraChanged(cameraId, cameraOrientation);
        } catch (Exception e) {
            // Any failure in the sequence is logged and the camera is released, so onCameraChanged
            // is not called.
            Log.e(TAG, "camera open failed", e);
            releaseCamera();
        }
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        // Example: a front camera with sensor orientation 270 on an unrotated display gives (360 -
        // 270) % 360 = 90. A back camera at 90 with the display at 90 degrees gives (90 - 90 +
        // 360) % 360 = 0. The front result is inverted because its preview is mirrored.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so none arrives for a released camera.
            // lastFrame is cleared so the next draw does not pass a stale buffer on.
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lastFrame = null;
    }

    private void releaseGl() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Ids and programs are zeroed so a second release does nothing, and drawTexture skips
        // drawing until onSurfaceCreated builds new ones.
        if (oesTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
            oesTextureId = 0;
        }
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (program2d != 0) {
            GLES20.glDeleteProgram(program2d);
            program2d = 0;
        }
    }

    private void drawTexture(int texture) {
        // Only the camera's own texture is sampled as external. Any other id the listener returns
        // is taken to be a GL_TEXTURE_2D and drawn with program2d.
        boolean external = texture == oesTextureId;
        int target = external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        int program = external ? this.program : program2d;
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 bytes is two 4-byte floats, matching the packed x,y pairs of both buffers.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(target, 0);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "shader failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // GL reads client-side vertex arrays straight from memory, so they must be direct buffers
        // in native byte order. Each float takes 4 bytes, and position(0) makes reading start at
        // the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
