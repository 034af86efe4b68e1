/*
 * Provides a loading indicator that cannot be cancelled by back press or outside touch. The
 * constructor places its layout in the window with no background dim, showDialog displays it, and
 * closeDialog dismisses it. Each of these steps catches and suppresses its exceptions.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.live.play.xinlian.R;

public class CommLoadingDialog extends Dialog {

    public CommLoadingDialog(Context context) {
        super(context, R.style.TranDialogStyle);
        // Any failure during setup is swallowed, which can leave a dialog without content or
        // without its cancel listener.
        try {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.love_loading_flower_dialog,
                    null);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            Window window = CommLoadingDialog.this
                    .getWindow();
            if (window != null) {
                window.setContentView(view);
                // Zero dim keeps the screen behind the indicator at full brightness.
                window.setDimAmount(0);

                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The title and areaId arguments are not read. The method only clears the decor padding and
     * shows the dialog.
     */
    public void showDialog(String title, int areaId) {
        try {
            Window window = CommLoadingDialog.this
                    .getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            show();
        } catch (OutOfMemoryError ex) {
            // If showing runs out of memory, a garbage collection is requested and the dialog
            // stays hidden.
            System.gc();
        } catch (Exception ex) {
        }
    }


    public void closeDialog(){
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
