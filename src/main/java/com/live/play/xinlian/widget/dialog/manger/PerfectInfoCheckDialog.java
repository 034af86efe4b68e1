/*
 * Reads the cached user details. If completeMaterial is 1, it shows PerfectInfoDialog and advances
 * the chain only on the dialog's onSuccess callback. If the details are missing or the flag is any
 * other value, it advances at once. There is no handler and no network request.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.content.Context;

import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.widget.dialog.PerfectInfoDialog;

/**
 * @Description: 资料完善
 */
public final class PerfectInfoCheckDialog extends BaseDialogAction {
    private final Context context;

    public PerfectInfoCheckDialog(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void dispose() {
        // With no cached details, the step is skipped.
        if (UserInfoSharedPreference.getUserDetailInfo(context) != null) {
            if (UserInfoSharedPreference.getUserDetailInfo(context).getCompleteMaterial() == 1) {
                PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(context);
                perfectInfoDialog.setListener(new CommonCallDataBack() {
                    @Override
                    public void onFail(Object object) {
                        // onFail falls back to the interface's default and does not advance the
                        // chain.
                        CommonCallDataBack.DefaultImpls.onFail(this, object);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Only a successful result from the dialog moves the chain on to the next
                        // step.
                        doNext();
                    }
                });
                perfectInfoDialog.show();
            } else {
                doNext();
            }
        } else {
            doNext();
        }
    }
}
