/*
 * Loading footer for a SmartRefreshLayout that inflates its layout into itself and otherwise does
 * almost nothing. It returns itself as the view and moves with the content (Translate style). All
 * its drag, state and animation callbacks are empty, so the footer's appearance does not change
 * while loading. No horizontal drag is supported. The Kotlin-style constructors all funnel into
 * the three-argument one, which inflates the view.
 */
package com.live.play.xinlian.widget.refresh;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.binding.FetchLoadingFooterBinding;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class FetchLoadingFooter extends ConstraintLayout implements RefreshFooter {
    private FetchLoadingFooterBinding binding;
    private final String tag;

    // Arguments whose bit is set in mask fall back to their defaults.
    public FetchLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        // Mask 4 keeps attrs and zeroes only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FetchLoadingFooter(Context context) {
        // Mask 6 discards the placeholder null and 0, leaving just the context.
        this(context, null, 0, 6, null);
    }

    public FetchLoadingFooter(Context context, AttributeSet set) {
        // Mask 4 keeps the given attribute set and uses 0 for the default style.
        this(context, set, 0, 4, null);
    }

    public FetchLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tag = "FetchLoadingHeader";
        // Inflation runs during construction, so binding is set before any refresh callback can
        // arrive.
        initView();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide along with the content, not stay fixed behind it.
        SpinnerStyle style = SpinnerStyle.Translate;
        return style;
    }

    public final void initView() {
        // Passing true attaches the inflated layout directly to this ConstraintLayout.
        FetchLoadingFooterBinding inflated = FetchLoadingFooterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding = inflated;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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
        // In SmartRefreshLayout this value is the delay in milliseconds before the layout resets,
        // so 0 resets it immediately.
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
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false, reporting that the footer does not handle the no-more-data state.
        return false;
    }
}
