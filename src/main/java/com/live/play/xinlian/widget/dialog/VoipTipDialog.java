/*
 * Shows a centred tip message with two actions: go to chat, or send a gift. Each action calls the
 * matching method on the optional `VoipTipListener` and then dismisses the dialog, whether or not
 * a listener is set. The tip text is fixed at construction and written into the inflated view in
 * `initViewAndData`.
 */
package com.live.play.xinlian.widget.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.live.play.xinlian.binding.VoipTipDialogBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.DisplayUtils;

public final class VoipTipDialog extends BaseDialog {
    private final String tips;
    private VoipTipDialogBinding binding;
    /**
     * Optional; when it is null the buttons still close the dialog.
     */
    private VoipTipListener mListener;

    public VoipTipDialog(Context context, String tips) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tips, "tips");

        this.tips = tips;
    }

    public final void setListener(VoipTipListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        mListener = listener;
    }

    @Override
    protected int getPaddingHorizontal() {
        // 40 dp of horizontal inset, converted to pixels for the current screen density.
        return DisplayUtils.dip2px(40.0f);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean cancelDismiss() {
        return false;
    }

    @Override
    protected int getAnimation() {
        return R.style.animation_fade;
    }

    @Override
    protected View getRootView() {
        binding = VoipTipDialogBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        binding.tvTips.setText(tips);
        // The listener is called before `dismiss()`, so it runs while the dialog is still showing.
        binding.tvToChat.setOnClickListener(v -> {
            if (mListener != null) mListener.onToChatClick();
            dismiss();
        });
        binding.tvSendGift.setOnClickListener(v -> {
            if (mListener != null) mListener.onSendGiftClick();
            dismiss();
        });
    }

    public interface VoipTipListener {
        void onToChatClick();

        void onSendGiftClick();
    }
}
