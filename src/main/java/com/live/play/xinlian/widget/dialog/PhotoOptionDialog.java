/*
 * Offers gallery, camera and cancel actions in a dialog. A chosen source is reported to an
 * optional PhotoOptionListener, and each of the three buttons then dismisses the dialog.
 * getRootView inflates and stores the binding, and initViewAndData reads it to attach the click
 * handlers. If the binding is still null at that point, each check throws an exception naming
 * "binding".
 */
package com.live.play.xinlian.widget.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.live.play.xinlian.binding.DialogPhotoOptionsBinding;

public final class PhotoOptionDialog extends BaseDialog {

    private DialogPhotoOptionsBinding binding;
    /**
     * May stay null; the buttons still dismiss the dialog and simply report nothing.
     */
    private PhotoOptionListener mListener;


    /**
     * Uses BaseDialog's default dialog style, the one its one-argument constructor passes on
     * too.
     */
    public PhotoOptionDialog(Context context) {
        super(context, com.live.play.xinlian.R.style.MyDialogStyle);
    }

    /**
     * A null argument throws at once. A later call replaces the earlier listener, which is read at
     * tap time, not when the handlers are attached.
     */
    public final void setListener(final PhotoOptionListener photoOptionListener) {
        Intrinsics.checkNotNullParameter(photoOptionListener, "listener");
        mListener = photoOptionListener;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        DialogPhotoOptionsBinding binding = this.binding;
        DialogPhotoOptionsBinding binding2 = null;
        PhotoOptionDialog dialog = this;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        binding.flOpenGallery.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            PhotoOptionListener mListener = dialog.mListener;
            if (mListener != null) {
                mListener.onOpenGallery();
            }
            dialog.dismiss();
        });

        DialogPhotoOptionsBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.tvCancel.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
        });

        DialogPhotoOptionsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding4;
        }
        // The throw above never returns, so binding2 always holds binding4 by the time this line
        // runs.
        binding2.flTakePhoto.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            PhotoOptionListener mListener = dialog.mListener;
            if (mListener != null) {
                mListener.onTakePhoto();
            }
            dialog.dismiss();
        });

    }

    @Override
    protected View getRootView() {
        DialogPhotoOptionsBinding inflate = DialogPhotoOptionsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // Stored before returning, because initViewAndData reads this field rather than the
        // returned view.
        binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }

        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue((Object) root, "binding.root");
        return root;
    }

    public interface PhotoOptionListener {
        void onOpenGallery();
        void onTakePhoto();
    }
}
