/*
 * Drives a dialog for binding a phone number. dispose creates and shows the dialog, passing this
 * object as its action callback. The dialog then calls fetchCode and bindPhone; each shows the
 * dialog's loading indicator and sends an API request tagged 1006 or 1008. Replies come back
 * through handleMessageInfo, which routes on the message code, and failures come through
 * handleErrorInfo. The dialog field stays null until dispose runs, so every use of it is
 * null-checked.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.widget.dialog.MaleBindPhoneDialog;
import com.live.play.xinlian.widget.dialog.manger.BaseDialogAction;

import java.util.HashMap;
import java.util.Map;

public final class MaleBindPhoneActionDialog extends BaseDialogAction implements MaleBindPhoneDialog.IDialogAction {

    private final Context context;

    private MaleBindPhoneDialog dialog;

    public MaleBindPhoneActionDialog(Context context) {
        this.context = context;
        this.initHandler();
    }

    @Override
    public void dispose() {
        dialog = new MaleBindPhoneDialog(context, this);
        dialog.show();
    }

    @Override
    public void handleMessageInfo(@Nullable Message data) {
        super.handleMessageInfo(data);
        if (dialog != null) {
            // The loading indicator is closed before any routing, so every reply dismisses it,
            // including one whose code matches no branch.
            dialog.closeLoadingDialog();
        }
        // A null message leaves what null, so none of the branches below run.
        Integer what = data == null ? null : data.what;
        if (what != null && what == 1006) {
            //SEND SMS
            if (dialog != null) {
                dialog.onSendSMS();
            }
        } else if (what != null && what == 1008) {
            // After a successful bind, the "bindNumberPopUp" user flag is reset to 0 before the
            // dialog is told of the success.
            UserInfoSharedPreference.saveUserInfoInt(ErliaoApplication.getAppCtx(), "bindNumberPopUp", 0);
            if (dialog != null) {
                dialog.onBindSuccess();
            }
        } else if (what != null && what == 100000) {
            // Code 100000 hands the message payload to ToastUtils.show, the same call that
            // receives the error text in handleErrorInfo.
            ToastUtils.show(data.obj);
        }
    }

    @Override
    public void handleErrorInfo(@Nullable String data, @Nullable Object result, int errCode, int requestCode, int identity, int actionType) {
        // Shows the server's error text and stops the loading indicator so the user can try again.
        ToastUtils.show(data);
        if (dialog != null) {
            dialog.closeLoadingDialog();
        }
    }

    @Override
    public void fetchCode(@NonNull String phone) {
        if (dialog != null) {
            dialog.showLoadingDialog();
        }
        // Request code 1006 is the value handleMessageInfo matches to call onSendSMS.
        ApiRequest apiRequest = new ApiRequest(this, ApiUrls.checkCodeUrl, 1006);
        Map<String, Object> params = new HashMap<>();
        params.put("checkCodeType", 6);
        params.put("number", phone);
        // If no device id has been stored, an empty string is sent as "imei".
        String deviceId = AppConfigSharedPreferences.getAppInfoString(
                ErliaoApplication.getInstance(),
                "device_id",
                ""
        );
        params.put("imei", deviceId);
        // bindPhone sends the same fixed "code" value of 86.
        params.put("code", 86);
        apiRequest.send(params);
    }

    @Override
    public void bindPhone(@NonNull String phone, @NonNull String code) {
        if (dialog != null) {
            dialog.showLoadingDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("number", phone);
        params.put("code", 86);
        params.put("bindType", 0);
        params.put("checkCode", code);
        params.put("osType", 2);
        // Request code 1008 routes the reply to the bind-success branch in handleMessageInfo.
        ApiRequest request = new ApiRequest(this, ApiUrls.bindPhoneUrl, 1008);
        request.send(params);
    }

}
