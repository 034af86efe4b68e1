/*
 * Shows a live camera preview in a GLSurfaceView driven by a CameraRenderer and passes each drawn
 * frame to faceUnity for processing, while BeautyControlView lets the user adjust settings that go
 * straight to faceUnity. Renderer events (surface created, draw, destroy, camera changed) are
 * forwarded to faceUnity. onPreviewFrame returns each camera buffer and requests a redraw, which
 * in when-dirty mode is what triggers drawing. Three change flags on beautyControlView decide
 * whether leaving finishes at once or first asks whether to save. cameraRenderer is created in
 * onCreate and is started and paused with the activity's foreground state.
 */
package com.live.play.xinlian.activity.me.work;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.face.BeautyControlView;
import com.live.play.xinlian.face.renderer.CameraRenderer;
import com.live.play.xinlian.face.renderer.OnRendererStatusListener;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.widget.dialog.CommDialog;

public class BeautySettingActivity extends BaseActivity implements Camera.PreviewCallback,
        OnRendererStatusListener  {

    GLSurfaceView localSurfaceView;
    BeautyControlView beautyControlView;
    /**
     * Built in onCreate right after initDefault; every renderer callback below forwards to it.
     */
    private com.faceunity.O000000o_2 faceUnity;
    private CameraRenderer cameraRenderer;

    private int previewHeight;
    private int state = 1;
    private CommDialog commDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_setting);
        setStatusBarCompat(false);
        // Must run before cameraRenderer.onResume in onResume, because it is what creates
        // cameraRenderer.
        initDefault();
        faceUnity = new com.faceunity.O000000o_2
                .O000000o_3(this)
                .O000000o(4)
                .O000000o(false)
                .O00000Oo(1)
                .O000000o();
        // Both buttons go to onViewClicked, which tells them apart by view id.
        findViewById(R.id.close_img).setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        findViewById(R.id.save_btn).setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        beautyControlView = findViewById(R.id.beauty_control_view);
        // faceUnity is the control listener, so changes made in the panel reach the frame
        // processing directly.
        beautyControlView.setOnFUControlListener(faceUnity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call made in onResume, so the renderer lives only while the
        // activity is in the foreground.
        cameraRenderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraRenderer.onResume();
        if (beautyControlView != null){
            beautyControlView.onResume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity first collapses the panel's bottom layout if the panel
        // is showing, then gets default handling.
        if (beautyControlView.isShown()) {
            beautyControlView.hideBottomLayoutAnimator();
        }
        return super.onTouchEvent(event);
    }

    private void initDefault() {
        try {
            localSurfaceView = findViewById(R.id.local_surface_view);
            localSurfaceView.setEGLContextClientVersion(2); // 设置使用OpenGL ES2版本
            cameraRenderer = new CameraRenderer(this, localSurfaceView, this);
            localSurfaceView.setRenderer(cameraRenderer);
            localSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);// 预览方式：按需渲染
        } catch (Exception e) {}

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Handing the buffer back to the camera's callback-buffer queue lets it be reused for a
        // later frame; requestRender then schedules onDrawFrame, since the view only draws on
        // request.
        camera.addCallbackBuffer(data);
        localSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated() {
        faceUnity.O00000Oo();

    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public int onDrawFrame(byte[] data, int tex, int w, int h, float[] mat, float[] mvp, long ts) {
        // buf is a fresh array the same length as the preview data; faceUnity gets the frame,
        // texture and size, and its return value is handed back to the renderer as this frame's
        // result.
        final byte[] buf = new byte[data.length];
        return faceUnity.O000000o(data, tex,w,h,buf,w,h);
    }

    @Override
    public void onSurfaceDestroy() {
        faceUnity.O00000o0();
    }

    @Override
    public void onCameraChanged(int cameraID, int refreshData) {
        faceUnity.O000000o(cameraID, refreshData);
        // The second camera-change value is both passed to faceUnity and kept here.
        previewHeight = refreshData;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                if (beautyControlView != null){
                    // Saving stores the current settings and clears all three change flags, so
                    // handleExit would no longer ask.
                    beautyControlView.setSharePrefrenceForBeauty();
                    beautyControlView.beautySeekBarChange = false;
                    beautyControlView.beautySelectChange = false;
                    beautyControlView.beautyStyleChange = false;
                }
                // The toast and finish run 1000 ms after saving, on the main thread's handler.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        ErliaoApplication.getInstance().showToast("保存成功");
                        finish();
                    }
                }, 1000);
                break;
            case R.id.close_img:
                handleExit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same save-or-leave check as the close icon instead of finishing
        // directly.
        handleExit();
    }

    private void handleExit() {
        if (beautyControlView != null){
            // With none of the three flags set there is nothing unsaved, so the screen closes
            // without a dialog.
            if (!beautyControlView.beautySeekBarChange && !beautyControlView.beautySelectChange && !beautyControlView.beautyStyleChange){
                finish();
                return;
            }
            // The dialog is built on the first exit that needs it and reused afterwards.
            if (commDialog == null){
                commDialog  = new CommDialog(BeautySettingActivity.this);
            }
            // The first listener saves like the save button and finishes after the same one-second
            // delay; the second discards by clearing the flags without saving and finishes at
            // once.
            commDialog.showDialogComm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beautyControlView.setSharePrefrenceForBeauty();
                    beautyControlView.beautySeekBarChange = false;
                    beautyControlView.beautySelectChange = false;
                    beautyControlView.beautyStyleChange = false;
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            commDialog.dismiss();
                            ErliaoApplication.getInstance().showToast("保存成功");
                            finish();
                        }
                    }, 1000);
                }
            }, "退出前是否保存设置？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commDialog.dismiss();
                    beautyControlView.beautySeekBarChange = false;
                    beautyControlView.beautySelectChange = false;
                    beautyControlView.beautyStyleChange = false;
                    finish();
                }
            }, "退出", "保存", null, false);
        } else {
            finish();
        }
    }
}
