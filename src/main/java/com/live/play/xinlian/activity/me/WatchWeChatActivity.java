/*
 * Lets the user save a WeChat ID or phone number together with a number bounded by the configured
 * minimum and maximum intimacy, and toggle whether it can be viewed. initData sends two loads: the
 * saved entry (20930) and the visibility flag (20970). Each reply comes back to onMessageReceived
 * under the same code. Submitting validates both fields and shows a confirm dialog, and only its
 * success callback sends the save (20890). The switch sends 20960, and that reply flips the
 * switch. The hasWechat and hasDiamond flags are shared by the text watchers, the load reply and
 * submitWeChat.
 */
package com.live.play.xinlian.activity.me;

import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.http.handler.WatchWeChatHandler;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.widget.SlideSwitch;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.WechatCommitDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchWeChatActivity extends BaseActivity {

    private SlideSwitch visibilitySwitch;
    private EditText diamondInput;
    private EditText wechatInput;
    private AppCompatTextView statusText;
    private TextView submitButton;
    private WechatCommitDialog commitDialog;

    /**
     * Both bounds are read once when the activity object is created. They serve as the input hint
     * and as the range check in submitWeChat.
     */
    private int maxIntimacy = SystemConfigManager.getConfig().getWechatMaxIntimacy();
    private int minIntimacy = SystemConfigManager.getConfig().getWechatMinIntimacy();
    private boolean hasWechat;
    private boolean hasDiamond;
    private String wechatErrorTip = "请输入正确的手机或微信号";
    /**
     * Holds the validated number between submitWeChat and the dialog callback that sends it.
     */
    private String selectedDiamond;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_wechat;
    }

    @Override
    public void initData() {
        diamondInput = (EditText) findViewById(R.id.edit_input_num);
        visibilitySwitch = (SlideSwitch) findViewById(R.id.slide);
        wechatInput = (EditText) findViewById(R.id.edit_input_wechat);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        statusText = (AppCompatTextView) findViewById(R.id.tv_statue);
        diamondInput.setHint(minIntimacy + "-" + maxIntimacy);
        initHandler();
        TextView title = (TextView) this.findViewById(R.id.title_tv);
        title.setText("我的微信");
        TextView tipView = (TextView) this.findViewById(R.id.tv_tip);
        tipView.setText("1. 请填写真实的信息，系统会审核该信息是否正确、真实有效， 文明交友，警惕杀猪盘、网络诈骗！ \n" +
                "2. 请输入正确的手机号或微信号「字母开头、6-20字母、数字 下划线和减号」。\n" +
                "3.微信号审核通过后，对方达到你设定的亲密度即可查看到你的微信号。");
        findViewById(R.id.left_img).setOnClickListener((view) -> onBackClick(view));
        setupListeners();
        loadWeChatInfo();
        loadVisibilityState();
    }

    private void onBackClick(View view) {
        finish();
    }

    // 提交查看微信的开关状态
    private void initDefault() {
        // Sends showWeChat as the inverse of the switch: 1 when the switch reads off and 0 when it
        // reads on. The switch itself only moves when the 20960 reply arrives.
        WatchWeChatHandler handler = new WatchWeChatHandler(this, ApiUrls.updateAttributeUrl, 20960);
        HashMap<String, Object> map = new HashMap<>();
        map.put("showWeChat", !visibilitySwitch.getState() ? 1 : 0);
        handler.send(map);
    }

    private void loadWeChatInfo() {
        WatchWeChatHandler handler = new WatchWeChatHandler(this, ApiUrls.myWechatUrl, 20930);
        HashMap<String, Object> map = new HashMap<>();
        handler.send(map);
    }

    private void loadVisibilityState() {
        WatchWeChatHandler handler = new WatchWeChatHandler(this, ApiUrls.userAttributeUrl, 20970);
        HashMap<String, Object> map = new HashMap<>();
        handler.send(map);
    }

    private void setupListeners() {
        visibilitySwitch.setChangeListener(new SlideSwitch.ChangeSlideListener() {
            @Override
            public void onChange(boolean state) {
                // The switch's own state is read rather than the callback argument. When it reads
                // off, the request goes out at once. When it reads on, a dialog asks first, and
                // only its confirm button sends the request; cancelling sends nothing.
                if (!visibilitySwitch.getState()) {
                    initDefault();
                } else {
                    AppCommonOkCancelDialog.display(WatchWeChatActivity.this, "温馨提示", "关闭开关相当于未设置微信，请确认是否进行关闭", "确认", "取消", () -> {
                        disableWeChat();
                    }, null);
                }
            }

            private void disableWeChat() {
                initDefault();
            }
        });

        wechatInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // These flags only record whether there is any text, and submitWeChat checks the
                // fields again itself.
                hasWechat = s.toString().length() > 0;
            }
        });

        diamondInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                hasDiamond = s.toString().length() > 0;
            }
        });

        submitButton.setOnClickListener((view) -> {
            submitWeChat(view);
        });
    }

    private void submitWeChat(View view) {
        // Checks run in order: WeChat field filled, number filled, ID format, then the number's
        // range. The first failure shows a toast and stops.
        if (!hasWechat || wechatInput.getText().toString().isEmpty()) {
            ErliaoApplication.getInstance().showToast("请填写微信号");
            return;
        }

        if (!hasDiamond || diamondInput.getText().toString().isEmpty()) {
            ErliaoApplication.getInstance().showToast("请输入范围内的数值");
            return;
        }

        if (wechatInput.getText().length() > 0) {
            // Input starting with "1" is treated as a phone number and must be exactly 11
            // characters; on failure the field is cleared. Any other input must be 6 to 20
            // characters and is kept on failure. For example, "13800" fails the phone rule, and
            // "wxid_abc" (8 characters) passes.
            if (wechatInput.getText().toString().startsWith("1")) {
                if (wechatInput.getText().length() != 11) {
                    ErliaoApplication.getInstance().showToast(wechatErrorTip);
                    wechatInput.setText("");
                    return;
                }
            } else {
                if (wechatInput.getText().length() > 20 || wechatInput.getText().length() < 6) {
                    ErliaoApplication.getInstance().showToast(wechatErrorTip);
                    return;
                }
            }
        }

        String wechat = diamondInput.getText().toString();
        // The last character is dropped when the text contains "℃", so "50℃" becomes "50". A "℃"
        // anywhere else leaves text such as "5℃" that fails parsing and gets the range toast.
        if (wechat.contains("℃")) {
            wechat = diamondInput.getText().toString().substring(0, diamondInput.getText().length() - 1);
        }
        int value;
        try {
            value = Integer.parseInt(wechat);
        } catch (NumberFormatException e) {
            ErliaoApplication.getInstance().showToast("请输入范围内的数值");
            return;
        }
        // The range is inclusive: with min 10 and max 100, both 10 and 100 pass and 101 is
        // rejected.
        if (value > maxIntimacy || value < minIntimacy) {
            ErliaoApplication.getInstance().showToast("请输入范围内的数值");
            return;
        }
        selectedDiamond = wechat;

        // The dialog is built once and reused, so its callback is registered only on the first
        // submit. When it fires, it reads selectedDiamond and the current WeChat text.
        if (commitDialog == null) {
            commitDialog = new WechatCommitDialog(this);
            commitDialog.setCommCallback(new CommonCallDataBack() {
                @Override
                public void onSuccess(Object o) {
                    submitWeChatInfo();
                }

                @Override
                public void onFail(Object o) {

                }
            });
        }
        commitDialog.show();
    }

    private void submitWeChatInfo() {
        ErliaoApplication.getInstance().showToast("开始提交");

        WatchWeChatHandler handler = new WatchWeChatHandler(this, ApiUrls.setWechatUrl, 20890);
        HashMap<String, Object> map = new HashMap<>();
        // The number is sent as the string kept in selectedDiamond, not as the parsed int.
        map.put("diamondNum", selectedDiamond);
        map.put("wechatId", wechatInput.getText().toString());
        handler.send(map);
    }

    @Override
    public void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        switch (message.what) {
            case 20890:
                ErliaoApplication.getInstance().showToast("提交成功");
                // A successful save closes the screen.
                finish();
                break;
            case MSG_ERROR:
                ErliaoApplication.getInstance().showToast((String) message.obj);
                break;
            case 20930:
                try {
                    // getString throws when userWechat or wechatId is missing, which jumps to the
                    // catch and leaves the fields unchanged. An empty ID clears both flags and
                    // returns before any field is filled.
                    String stem = ((JSONObject) message.obj).getJSONObject("userWechat").getString("wechatId");
                    if (stem.isEmpty()) {
                        hasWechat = false;
                        hasDiamond = false;
                        return;
                    }
                    String userWechat = ((JSONObject) message.obj).optString("userWechat");
                    hasDiamond = !TextUtils.isEmpty(userWechat);
                    hasWechat = !TextUtils.isEmpty(userWechat);
                    JSONObject jsonObject = new JSONObject(userWechat);
                    int state = jsonObject.getInt("state");
                    // A state of 0 shows the status view in red without changing its text, -1
                    // hides it, and any other value shows "已通过" in grey.
                    if (state == 0) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setTextColor(Color.parseColor("#FF3B3F"));
                    } else if (state == -1) {
                        statusText.setVisibility(View.GONE);
                    } else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("已通过");
                        statusText.setTextColor(Color.parseColor("#8C8C8C"));
                    }
                    String diamond = jsonObject.getString("diamondNum");
                    String wechat = jsonObject.getString("wechatId");
                    submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_button_gradient_yes));
                    submitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    // Setting these fields fires the text watchers, which set the flags again from
                    // the new text.
                    diamondInput.setText(diamond);
                    wechatInput.setText(wechat);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 20960:
                // The reply moves the switch to the opposite of its current state, and the toast
                // then reads the new state: the first message when the switch now reads off.
                visibilitySwitch.moveToDest(!visibilitySwitch.getState());
                ToastUtil.show(!visibilitySwitch.getState() ? "已开启查看微信" : "已关闭查看微信");
                break;
            case 20970:
                // optInt gives 0 when showWeChat is absent, so the switch is turned on only for
                // exactly 1.
                int data = ((JSONObject) message.obj).optInt("showWeChat");
                visibilitySwitch.setState(data == 1);
                break;
        }
    }

}
