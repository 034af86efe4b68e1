/*
 * Runs one step of a BaseDialogAction chain. When a non-blank "show_new" value is stored for the
 * user, it clears that value and shows a NewUserDialog with it. Otherwise it calls doNext() to
 * pass control on.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.content.Context;

import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.NewUserDialog;

public class UserCheckDialog extends BaseDialogAction {

    private Context context;

    public UserCheckDialog(Context context) {
        this.context = context;
        setInterceptor(false);
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context2) {
        this.context = context2;
    }

    @Override
    public void dispose() {
        // The interceptor flag starts false from the constructor and is set before any other work,
        // so only the first dispose() call does anything.
        if (!isInterceptor()) {
            setInterceptor(true);
            String showType = UserInfoSharedPreference.getUserInfoString(this.context, "show_new", "");
            if (!StringUtils.isBlank(showType)) {
                // The stored value is cleared before the dialog opens, so each saved value shows
                // the dialog once. This branch returns without calling doNext().
                UserInfoSharedPreference.saveUserInfoString(this.context, "show_new", "");
                new NewUserDialog(context).showDialogComm(showType);
                return;
            }
            doNext();
        }
    }

}
