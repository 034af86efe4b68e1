/*
 * Builds a small dialog with two actions: one hands control to an optional listener and then
 * closes the dialog, the other flips a flag kept by AnalyticsTracker and shows the flag's new
 * value as the selected state of the same view. getRootView inflates the binding and
 * initViewAndData attaches the click handlers to it, so the binding has to exist before the
 * handlers are wired.
 */
package com.live.play.xinlian.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.live.play.xinlian.binding.SendPicWarningDialogBinding;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;

public final class SendPicWarningDialog extends BaseDialog {
    /**
     * Assigned only in getRootView and null until then, so initViewAndData depends on getRootView
     * having run first.
     */
    private SendPicWarningDialogBinding binding;
    /**
     * Optional; when it is null, a tap on tvChoosePic only dismisses the dialog.
     */
    private SendPicWarningListener mListener;
    
    public SendPicWarningDialog(Context mContext) {
        super(mContext, R.style.MyDialogStyle);
    }
    
    public final void setListener(SendPicWarningListener listener) {
        this.mListener = listener;
    }
    
    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected void initViewAndData(Bundle bundle) {
        final SendPicWarningDialog dialog = this;
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        this.binding.tvChoosePic.setOnClickListener(view -> {
            SendPicWarningListener listener = dialog.mListener;
            if (listener != null) {
                listener.onChoosePicClick();
            }
            dialog.dismiss();
        });
        this.binding.tvDoNotShow.setOnClickListener(view -> {
            // toggle the stored flag and mirror it on the checkbox-like view
            if (AnalyticsTracker.isDoNotShowWarningDialog()) {
                AnalyticsTracker.setDoNotShowWarningDialog(false);
            } else {
                AnalyticsTracker.setDoNotShowWarningDialog(true);
            }
            // Reads the flag back from AnalyticsTracker instead of reusing the branch taken, so
            // the view shows whatever value the tracker now reports.
            dialog.binding.tvDoNotShow.setSelected(AnalyticsTracker.isDoNotShowWarningDialog());
        });
    }
    
    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected View getRootView() {
        SendPicWarningDialogBinding inflate = SendPicWarningDialogBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        return (View) root;
    }
    
    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected int getPaddingHorizontal() {
        // Converts 50 dp to pixels for the current screen density.
        return DisplayUtils.dip2px(50.0f);
    }
    
    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected int getAnimation() {
        return R.style.animation_fade;
    }
    
    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected int getGravity() {
        return 17;
    }
    
    public interface SendPicWarningListener {
        void onChoosePicClick();
    }
}
