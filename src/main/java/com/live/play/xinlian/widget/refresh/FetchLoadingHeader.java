/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation. On construction it
 * inflates its layout and installs a failure listener. If an animation file exists in the app's
 * local file directory, it loads that file. Releasing the drag starts the animation, and detaching
 * from the window cancels it. Each state change is stored in mState, which subclasses can read or
 * replace through getMState and setMState.
 */
package com.live.play.xinlian.widget.refresh;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.binding.LayoutFetchLoadingHeaderBinding;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.LogDataUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;

public final class FetchLoadingHeader extends ConstraintLayout implements RefreshHeader {
    private LayoutFetchLoadingHeaderBinding binding;
    private RefreshState mState;
    private final String tag;

    // Arguments whose bit is set in mask fall back to their defaults.
    public FetchLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Same mask rule as the footer: mask 6 nulls attrs and zeroes defStyleAttr, while mask 4
        // zeroes only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FetchLoadingHeader(Context context) {
        this(context, null, 0, 6, null);
    }

    public FetchLoadingHeader(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    public FetchLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tag = "FetchLoadingHeader";
        // The binding and animation source are ready by the end of construction, before any
        // refresh callback.
        initView();
    }

    protected final RefreshState getMState() {
        return mState;
    }

    protected final void setMState(RefreshState mState) {
        this.mState = mState;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        SpinnerStyle style = SpinnerStyle.Translate;
        return style;
    }

    public final void initView() {
        LayoutFetchLoadingHeaderBinding inflated = LayoutFetchLoadingHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding = inflated;
        // Lottie load or parse errors go to handleLottieError instead of propagating.
        inflated.animationView.setFailureListener(error -> handleLottieError(error));
        // Use the downloaded loading animation when it is present on disk.
        String path = AppConfig.localFileDir + "youni_loading.json";
        try {
            // If the file is missing, or opening it throws, the exception is swallowed and the
            // view keeps whatever animation its layout defines.
            if (new File(path).exists()) {
                binding.animationView.setAnimation(new FileInputStream(path), (String) null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tags the crash report with position "loadingHeader", sends the caught exception to Bugly,
     * and writes a local error log line.
     */
    private static final void handleLottieError(Throwable it) {
        String sb;
        Context applicationContext;
        applicationContext = ErliaoApplication.getAppCtx();
        sb = "loadingHeader";
        CrashReport.putUserData(applicationContext, "position", sb);
        CrashReport.postCatchedException(it);
        LogDataUtils.e("lottie加载出现错误 : loadingHeader");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback once the header leaves the window, so the animation does not keep running
        // off screen.
        binding.animationView.cancelAnimation();
    }

    @Override
    public void setPrimaryColors(int... allArgs) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mState == RefreshState.Refreshing) {
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Playback starts when the user lets go of the drag, not while pulling.
        binding.animationView.playAnimation();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Records every new state before the switch, so getMState always returns the latest state
        // the layout reported.
        mState = newState;
        switch (newState.ordinal()) {
        }
    }
}
