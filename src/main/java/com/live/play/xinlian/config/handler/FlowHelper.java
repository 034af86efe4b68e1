/*
 * Picks one of six onboarding outcomes from a loaded user profile and reports it to the registered
 * listener. A caller sets the listener first and then passes the fetched profile to route. The
 * branches are tested in order and the first match wins.
 */
package com.live.play.xinlian.config.handler;

import android.text.TextUtils;

import com.live.play.xinlian.bean.UserDetailInfo;

public class FlowHelper {

    private LoginRouterListener mListener;

    public void setListener(LoginRouterListener listener) {
        this.mListener = listener;
    }

    public void route(UserDetailInfo userDetailInfo) {
        // The listener is read into a local once, so route returns early without reading the
        // profile if no listener is set.
        LoginRouterListener listener = mListener;
        if (listener == null) {
            return;
        }
        // The code treats gender 2 as female. Gender 0 is tested first, so users with no gender
        // set never reach the later branches.
        boolean isFemale = userDetailInfo.getUser().getGender() == 2;
        String number = userDetailInfo.getUser().getNumber();
        if (userDetailInfo.getUser().getGender() == 0) {
            listener.onGenderUnset();
        } else if (userDetailInfo.getAnchor().getAuthenticate() == 0 && isFemale && (TextUtils.isEmpty(number) || "0".equals(number))) {
            listener.onNeedAnchorAuth();
        } else if (userDetailInfo.getAnchor().getAuthenticate() == 0 && isFemale) {
            listener.onNeedHeadUpload();
        } else if (userDetailInfo.isAuchorAudit() && userDetailInfo.getAnchor().getAuthenticate() == 1 && isFemale && userDetailInfo.getHaveHead() == 0) {
            listener.onAuthPending();
        } else if (userDetailInfo.isAuchorAudit()) {
            listener.onAuditPending();
        } else {
            listener.onDefault();
        }
    }


    public interface LoginRouterListener {
        void onGenderUnset();

        void onNeedAnchorAuth();

        void onNeedHeadUpload();

        void onAuthPending();

        void onAuditPending();

        void onDefault();
    }

}
