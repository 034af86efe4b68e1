/*
 * Deletes the user's account. The delete button works only after the agreement line is ticked, and
 * then opens a confirmation dialog. The dialog's confirm sends the delete request. A success reply
 * runs signOut, which tears down the IM session, notifications, stored user data and open screens,
 * and then opens the login guide. A failure reply shows the server's message or a default one.
 */
package com.live.play.xinlian.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.unlogin.LoginGuideActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.binding.LogOffBinding;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.common.CommonParams;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResponseListener;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.listener.SimpleDialogListener;
import com.live.play.xinlian.widget.dialog.LogoffTipDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels the account: after the ten-second confirmation of LogoffTipDialog it asks the server to
 * delete the user (delUserUrl), then signs out like the settings' log-out and opens the login
 * guide.
 */
public class LogOffActivity extends BaseActivity {

    private LogOffBinding binding;
    /**
     * Created on the first valid tap and reused after that, so the listener is attached only once.
     */
    private LogoffTipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogOffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.getTitleView().setText("注销账号");
        binding.titleBar.getLeftView().setOnClickListener(v -> finish());
        binding.tv1.setText("注销后，账号的资料、聊天记录、钻石和积分将被清空且无法找回。");
        binding.tv2.setText("请确认账号内没有未提现的积分和未完成的交易。");
        binding.tvChoice.setText("我已阅读并同意以上说明");
        // The agreement starts unticked, so the user must tap it at least once before deleting.
        binding.tvChoice.setSelected(false);
        // The view's selected state is the agreement flag that the delete button checks.
        binding.tvChoice.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        binding.tvLogout.setText("申请注销");
        binding.tvLogout.setOnClickListener(v -> {
            if (!binding.tvChoice.isSelected()) {
                toast("请先阅读并同意注销说明");
                return;
            }
            // Later taps show the same dialog again instead of building a new one.
            if (tipDialog == null) {
                tipDialog = new LogoffTipDialog(this);
                tipDialog.setCenter("注销后账号将无法恢复，确定要注销吗？");
                tipDialog.setListener(new SimpleDialogListener() {
                    @Override
                    public void onSure() {
                        // The dialog is closed before the request, so the loading takes its place
                        // on screen.
                        tipDialog.dismiss();
                        delUser();
                    }
                });
            }
            tipDialog.show();
        });
    }

    private void delUser() {
        showLoading();
        new JsonPostRequest(ApiUrls.delUserUrl, new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject reply;
                // Reply text that does not parse becomes an empty object. state then reads false
                // and the default failure text is shown.
                try {
                    reply = new JSONObject(data);
                } catch (JSONException e) {
                    reply = new JSONObject();
                }
                boolean ok = reply.optBoolean("state");
                String msg = reply.optString("msg", "注销失败");
                // runOnUiThread puts the loading close and the screen change on the UI thread,
                // whatever thread the listener runs on.
                runOnUiThread(() -> {
                    dismissLoading();
                    if (ok) {
                        signOut();
                    } else {
                        toast(msg);
                    }
                });
            }

            @Override
            public void onError2(String msg) {
                // Network errors only close the loading and toast. The user stays signed in and
                // can try again.
                runOnUiThread(() -> {
                    dismissLoading();
                    toast(msg);
                });
            }
        }).post3(new JSONObject());
    }

    /**
     * Clears the session in order: IM logout, all notifications, the logged-in flag, stored user
     * data and the shared request parameters. Only then does it close the screen stack.
     */
    private void signOut() {
        IMUtil.imLogout();
        NotificationManagerCompat.from(ErliaoApplication.getInstance()).cancelAll();
        ErliaoApplication.getInstance().setLoggedIn(false);
        UserInfoSharedPreference.clearUserInfo(ErliaoApplication.getInstance());
        CommonParams.resetParams();
        // The login guide starts after the stack is finished, so it is not one of the screens that
        // finishAll closes.
        ActivityStack.finishAll();
        toast("账号已注销");
        startActivity(new Intent(this, LoginGuideActivity.class));
    }
}
