/*
 * submit trims the content, rejects it when empty, packs content and contact into a JSONObject and
 * posts it with JsonPostRequest.post3. Both callbacks switch to the UI thread before touching
 * views. Success is judged by the reply's "state" field, and the screen closes only when that
 * field is true.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.text.TextUtils;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.binding.ActivityFeedBackBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's feedback and a contact to the server (accusationFeedbackUrl) and closes on
 * success.
 */
public class FeedBackActivity extends BaseActivity {

    private ActivityFeedBackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleTv.setText("意见反馈");
        binding.titleBar.leftImg.setOnClickListener(v -> finish());
        binding.contentEdit.setHint("请描述你遇到的问题或建议");
        binding.contactEdit.setHint("手机号/微信（选填）");
        binding.saveButton.setText("提交");
        binding.saveButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = binding.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入反馈内容");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("content", content);
            // The contact is optional and is sent trimmed, even when it is empty.
            params.put("contact", binding.contactEdit.getText().toString().trim());
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and no loading is shown.
            return;
        }
        showLoading();
        new JsonPostRequest(ApiUrls.accusationFeedbackUrl, new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject reply;
                try {
                    reply = new JSONObject(data);
                } catch (JSONException e) {
                    // Unparsable data is treated as an empty reply, so ok is false and the failure
                    // text is shown.
                    reply = new JSONObject();
                }
                boolean ok = reply.optBoolean("state");
                // The server's msg is used when present; otherwise the text follows ok, so state
                // true with no msg shows the success text.
                String msg = reply.optString("msg", ok ? "提交成功" : "提交失败");
                runOnUiThread(() -> {
                    dismissLoading();
                    toast(msg);
                    if (ok) {
                        finish();
                    }
                });
            }

            @Override
            public void onError2(String msg) {
                runOnUiThread(() -> {
                    dismissLoading();
                    // Errors keep the screen open, so the user can retry with the same input.
                    toast(msg);
                });
            }
        }).post3(params);
    }
}
