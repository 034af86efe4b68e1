/*
 * Provides the concrete data binding for a RelativeLayout-rooted screen built on
 * LottieViewPagerBinding. The screen holds a HackyViewPager, a Lottie view, and several relative
 * layouts, image views and text views. The public constructor has mapBindings fill fourteen slots,
 * and the private one casts thirteen of them for the base class, keeps slot 0 as the root and
 * requests a rebind. With no variables or observed fields, binding work amounts to setting and
 * clearing one dirty flag.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.HackyViewPager;

public class ViewPagerLikeBindingImpl extends LottieViewPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen IDs map to slots 1 to 13, and slot 0 holds the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.pageIndexTv, 2);
        sViewsWithIds.put(R.id.right_img, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.ll_self, 5);
        sViewsWithIds.put(R.id.rl_click_like, 6);
        sViewsWithIds.put(R.id.svga_like, 7);
        sViewsWithIds.put(R.id.tv_like, 8);
        sViewsWithIds.put(R.id.rl_love, 9);
        sViewsWithIds.put(R.id.svga_love, 10);
        sViewsWithIds.put(R.id.tv_love, 11);
        // R.id.love gets slot 12 and is cast to LottieAnimationView, while animation_view in slot
        // 13 is cast to AppCompatImageView. Each slot's cast must match the view type in the
        // layout, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.love, 12);
        sViewsWithIds.put(R.id.animation_view, 13);
    }

    public ViewPagerLikeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: thirteen views with IDs plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewPagerLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, tv_love in
        // slot 11 is the eleventh view argument, while viewpager in slot 1 comes last.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[13], (LinearLayout) bindings[5], (LottieAnimationView) bindings[12], (TextView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[6], (RelativeLayout) bindings[9], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (View) bindings[4], (HackyViewPager) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Every call marks the binding dirty again and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the run only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable ID by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable local fields are registered.
        return false;
    }
}
