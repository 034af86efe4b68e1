/*
 * Dialog on the default theme that holds an onViewListener, a callback given a root View through
 * onBindView, which is stored by setViewListener.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CommonRecycleViewDialog extends Dialog {
    private onViewListener mViewListener;
    private int layoutId;

    public CommonRecycleViewDialog(Context context) {
        super(context);
    }


    public void setViewListener(onViewListener viewListener) {
        mViewListener = viewListener;
    }

    public void setLayoutId() {
    }


    public interface onViewListener {
        void onBindView(View mRootView);
    }
}
