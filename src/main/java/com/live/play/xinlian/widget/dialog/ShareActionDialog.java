/*
 * Fetches invite share links and shows them in a ShareDialog. dispose starts the request through
 * InviteHandler, with this object as the ResultListener and 2201 as the request code. The reply
 * arrives in handleMessageInfo, which turns each non-empty link into a ShareBean in a fixed order.
 * It shows that list only while the context is an Activity that is neither finishing nor
 * destroyed, and it builds the ShareDialog once and reuses it for later replies.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.live.play.xinlian.http.handler.InviteHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ShareBean;
import com.live.play.xinlian.bean.ShareLinkBean;
import com.live.play.xinlian.widget.dialog.manger.BaseDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareActionDialog extends BaseDialogAction {
    
    private final Context context;
    /**
     * Created lazily on the first usable reply and kept, so repeated dispose calls reuse one
     * dialog.
     */
    private ShareDialog dialog;
    
    public ShareActionDialog(Context context2) {
        super();
        this.context = context2;
        initHandler();
    }
    
    public final Context getContext() {
        return this.context;
    }
    
    @Override // com.live.play.xinlian.widget.dialog.manger.BaseDialogAction
    public void dispose() {
        getShareInfo();
    }
    
    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
        // A null message gives null here, so the request-code check below is skipped instead of
        // throwing.
        Integer valueOf = message == null ? null : Integer.valueOf(message.what);
        // 2201 matches the code passed in getShareInfo; messages with other codes get only the
        // superclass handling.
        if (valueOf != null && valueOf.intValue() == 2201) {
            Object obj = message.obj;
            if (obj instanceof ShareLinkBean) {
                // Entries get ids 0, 1 and 2 in this order, and a missing or empty link drops its
                // entry. For example, with only wx and cp set the list holds ids 0 and 2. If all
                // three are empty, an empty list is still passed to the dialog.
                List arrayList = new ArrayList();
                ShareLinkBean bean2 = (ShareLinkBean) obj;
                if (!TextUtils.isEmpty(bean2.getWx())) {
                    arrayList.add(new ShareBean(0, R.drawable.btn_share_weixin_54_normal, "微信", bean2.getWx()));
                }
                if (!TextUtils.isEmpty(bean2.getPyq())) {
                    arrayList.add(new ShareBean(1   , R.drawable.btn_share_pyq_54_normal, "朋友圈", bean2.getPyq()));
                }
                if (!TextUtils.isEmpty(bean2.getCp())) {
                    arrayList.add(new ShareBean(2, R.drawable.ic_copy_link, "分享链接", bean2.getCp()));
                }
                Context context2 = this.context;
                // A context that is not an Activity, or one that is finishing or destroyed, drops
                // the reply without creating or showing the dialog.
                if (context2 instanceof Activity) {
                    if (!(((Activity) context2).isFinishing())) {
                        if (!(((Activity) this.context).isDestroyed())) {
                            if (this.dialog == null) {
                                this.dialog = new ShareDialog(this.context);
                            }
                            ShareDialog shareDialog = this.dialog;
                            if (shareDialog != null) {
                                shareDialog.showShareDialog(arrayList);
                            }
                        }
                    }
                }
            }
        }
    }
    
    private final void getShareInfo() {
        // Sends an empty parameter map; request code 2201 is what handleMessageInfo matches on the
        // reply.
        new InviteHandler((ResultListener)(this), ApiUrls.inviteShareInfoUrl, 2201).send(new HashMap());
    }

}
