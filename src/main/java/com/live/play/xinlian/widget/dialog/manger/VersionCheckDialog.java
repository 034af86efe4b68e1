/*
 * Runs a version check as one step of a BaseDialogAction chain. dispose() sends a request tagged
 * 1205. handleResult and handleErrorInfo turn the reply into a Message with what 1205 or 100000
 * and pass it to the inherited handler. handleMessageInfo then shows a VersionDialog or continues
 * with doNext(). The listener hears when the check ends and, for a reply that is not a
 * VersionInfo, that the app is up to date.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.HomeDataResponseHandler;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.bean.VersionInfo;
import com.live.play.xinlian.utils.AppUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.VersionDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class VersionCheckDialog extends BaseDialogAction {

    private VersionDialog versionDialog;
    private final Context context;
    private boolean showOnce;
    private VersionCheckDialogListener mListener;

    public VersionCheckDialog(Context context2) {
        this.context = context2;
        initHandler();
    }

    private boolean isShowDialog;

    public final Context getContext() {
        return this.context;
    }

    public final void setShowOnce(boolean showOnce2) {
        this.showOnce = showOnce2;
    }

    public final void setVersionCheckDialogListener(VersionCheckDialogListener listener) {
        this.mListener = listener;
    }

    public final boolean isShowDialog() {
        return isShowDialog;
    }

    public final void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    @Override
    public void dispose() {
        // isCheck is sent as 0. Code 1205 is the tag that handleResult and handleMessageInfo match
        // to pick out this reply.
        Map<String, Object> params = new HashMap<>();
        params.put("isCheck", 0);
        new HomeDataResponseHandler((ResultListener) this, ApiUrls.versionInfoUrl, 1205).send(params);
    }

    @Override
    public void handleResult(Object result, Object arg2, Object arg3, Object arg4, int requestCode, int identity, int isUpdate, int actionType) {
        if (requestCode == 1205) {
            VersionInfo versionInfo = null;
            int downloadHave = 0;
            if (result instanceof VersionInfo) {
                versionInfo = (VersionInfo) result;
                // An update is skipped only when it is optional and showOnce is set. Example: if
                // the saved code is 30 and the server reports 30 or lower, the chain moves on with
                // no dialog. A required update always goes on.
                if (versionInfo.getRequired() == 0) {
                    if (showOnce) {
                        int versionCodeSave = AnalyticsTracker.getNextAppVersionCode();
                        //小于等于保存的版本也不更新
                        if (versionInfo.getVersionCode() <= versionCodeSave) {
                            doNext();
                            return;
                        }
                    }
                }
                // downloadHave becomes 2 only when the file derived from the download URL matches
                // the server's MD5. Otherwise it stays 0.
                if (!TextUtils.isEmpty(versionInfo.getDownloadUrl()) && AppUtils.checkFileMD5(AppUtils.getFileByUrl(versionInfo.getDownloadUrl()), versionInfo.getApkMD5())) {
                    downloadHave = 2;
                }
            }
            // The result and the download state travel in one Message, so the dialog logic lives
            // in handleMessageInfo.
            Message msg = Message.obtain();
            msg.what = requestCode;
            msg.obj = result;
            msg.arg1 = downloadHave;

            BaseDialogAction.MyHandler handler = getHandler();
            // With no handler, the message is dropped and neither doNext() nor the listener is
            // called.
            if (handler != null) {
                handler.sendMessage(msg);
            }
        } else {
            super.handleResult(result, arg2, arg3, arg4, requestCode, identity, isUpdate, actionType);
        }
    }

    @Override
    public void handleErrorInfo(String result, Object arg2, int errCode, int requestCode, int identity, int actionType) {
        Message msg = new Message();
        // 100000 marks a failed request, which handleMessageInfo treats as "check complete,
        // continue".
        msg.what = 100000;
        msg.obj = result;
        BaseDialogAction.MyHandler handler = getHandler();
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void handleMessageInfo(Message mes) {
        super.handleMessageInfo(mes);
        final Integer state = mes == null ? null : mes.what;
        if (state != null && state == 1205) {
            Object obj = mes.obj;
            Log.e("保存版本号2133", "version312: "+obj);
            if (obj instanceof VersionInfo) {
                VersionInfo versionInfo = (VersionInfo) obj;
                if (!StringUtils.isBlank(versionInfo.getDownloadUrl())) {
                    // Any dialog still on screen is dismissed and released before a new one is
                    // built.
                    if (versionDialog != null) {
                        if (versionDialog != null) {
                            versionDialog.dismiss();
                        }
                        versionDialog = null;
                    }
                    int downloadHave = mes.arg1;
                    File apkFile = AppUtils.getFileByUrl(versionInfo.getDownloadUrl());
                    versionDialog = new VersionDialog(context, versionInfo, downloadHave, apkFile);
                    // The chain advances only once the user dismisses the dialog. isShowDialog is
                    // then reset.
                    versionDialog.setOnDismissListener(dialog -> {
                                isShowDialog = false;
                                doNext();
                            });
                            versionDialog.show();
                    Log.e("保存版本号","version: "+versionInfo.getVersionCode());
                    // The shown version code is saved, which is the value the showOnce comparison
                    // in handleResult reads next time.
                    AnalyticsTracker.setNextAppVersionCode(versionInfo.getVersionCode());
                    isShowDialog = true;
                } else {
                    // A blank download URL gives no dialog, and the chain continues at once.
                    doNext();
                }
            } else {
                // A reply that is not a VersionInfo counts as up to date.
                doNext();
                if (mListener != null) {
                    mListener.onUpToDate();
                }
            }
              // onCheckVersionComplete fires for every 1205 message, even while the update dialog
              // is still open.
              if (mListener != null) {
                  mListener.onCheckVersionComplete();
              }
        } else {
            if (state != null && state == 100000) {
                if (mListener != null) {
                    mListener.onCheckVersionComplete();
                }
                doNext();
            }
        }
    }

    /**
     * onUpToDate is called only for a reply that is not a VersionInfo. onCheckVersionComplete is
     * called for both success and error messages.
     */
    public interface VersionCheckDialogListener {
        void onUpToDate();
        void onCheckVersionComplete();
    }

}
