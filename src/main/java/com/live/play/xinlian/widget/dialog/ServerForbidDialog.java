/*
 * Shows a dialog whose only wired action, quitText, ends the whole process with System.exit(0)
 * instead of dismissing. getRootView inflates the binding that initViewAndData then uses, and
 * cancelDismiss is overridden to return false.
 */
package com.live.play.xinlian.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.live.play.xinlian.binding.DialogServerForbidBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;

public final class ServerForbidDialog extends BaseDialog {
    private DialogServerForbidBinding binding;


    public ServerForbidDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected void initViewAndData(Bundle bundle) {
        // The binding is set only by getRootView, so this code needs getRootView to have run
        // before it.
        DialogServerForbidBinding it = this.binding;

        // Terminates the process with status 0, so no dismiss or lifecycle callback of the dialog
        // runs after the tap.
        it.quitText.setOnClickListener(view -> System.exit(0));
    }

    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected View getRootView() {
        DialogServerForbidBinding inflate = DialogServerForbidBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        return (View) root;
    }

    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected int getPaddingHorizontal() {
        return DisplayUtils.dip2px(28.0f);
    }

    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected boolean cancelDismiss() {
        return false;
    }

    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected int getAnimation() {
        return R.style.animation_fade;
    }

    @Override // com.live.play.xinlian.widget.dialog.BaseDialog
    protected int getGravity() {
        return 17;
    }
}
