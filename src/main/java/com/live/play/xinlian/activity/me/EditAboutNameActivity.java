/*
 * The caller's "type" extra chooses the length limit, the texts and the save path, and "content"
 * pre-fills the field. Saving trims the text and rejects an empty result. It then either posts the
 * text as JSON and waits for a true "state", or skips the network. Every successful path ends in
 * done, which posts event 22 with the type as index and the text as object and then closes, so the
 * receiver decides what to do by index.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.binding.ActivityAgeAboutBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one line of text and hands it back as event 22, its index telling which: the nickname
 * (type 0, sent for review here), the signature (type 1, saved by the profile editor), the
 * signature while completing the profile (type 4) or the remark of another user (type 5, "tid",
 * saved here).
 */
public class EditAboutNameActivity extends BaseActivity {

    private ActivityAgeAboutBinding binding;
    private int type;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgeAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getIntExtra("type", 0);
        // Nickname and remark allow 10 characters and every other type 50. The same limit drives
        // both the input filter and the counter.
        limit = type == 0 || type == 5 ? 10 : 50;
        binding.titleTv.setText(type == 0 ? "修改昵称" : type == 5 ? "设置备注" : "个性签名");
        binding.decTv.setText(type == 0 ? "昵称修改后需审核通过才会显示" : type == 5 ? "备注名只有你自己可以看到" : "介绍一下自己吧");
        // LengthFilter caps the field in chars, so pasted text longer than the limit is cut at the
        // limit rather than rejected.
        binding.nickEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        binding.nickEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter on every edit, including the setText that pre-fills the
                // field below.
                showCount();
            }
        });
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            binding.nickEt.setText(content);
            // Places the cursor after the pre-filled text.
            binding.nickEt.setSelection(binding.nickEt.getText().length());
        }
        // Needed when there is no content, because no text change fires then; the counter shows
        // 0/limit.
        showCount();
        binding.tvCancel.setOnClickListener(v -> finish());
        binding.nextBtn.setOnClickListener(this::onSaveClick);
    }

    private void showCount() {
        // Counts untrimmed characters, so "ab " with limit 10 shows 3/10 although the saved text
        // is "ab".
        binding.limitTv.setText(binding.nickEt.getText().length() + "/" + limit);
    }

    private void onSaveClick(View view) {
        String text = binding.nickEt.getText().toString().trim();
        if (text.isEmpty()) {
            toast(type == 0 ? "请输入昵称" : type == 5 ? "请输入备注" : "请输入内容");
            return;
        }
        if (type == 0) {
            save(ApiUrls.updateUserUrl, "name", text);
        } else if (type == 5) {
            save(ApiUrls.addUserNotesUrl, "remark", text);
        } else {
            // Types 1, 4 and any other value skip the network and hand the text straight back.
            done(text);
        }
    }

    private void save(String url, String key, String text) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, text);
            if (type == 5) {
                // The target user comes from the "tid" long extra, and is 0 when the extra is
                // absent.
                params.put("tid", getIntent().getLongExtra("tid", 0));
            }
        } catch (JSONException e) {
            // If building the JSON fails, the save is dropped without a message and no loading is
            // shown.
            return;
        }
        showLoading();
        new JsonPostRequest(url, new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                // Parsed on the callback's thread before switching to the UI thread. Malformed
                // data becomes an empty object, which reads as state false.
                JSONObject reply = parse(data);
                runOnUiThread(() -> {
                    dismissLoading();
                    if (reply.optBoolean("state")) {
                        done(text);
                    } else {
                        // Shows the server's msg when present, otherwise the fixed failure text.
                        toast(reply.optString("msg", "保存失败"));
                    }
                });
            }

            @Override
            public void onError2(String msg) {
                runOnUiThread(() -> {
                    dismissLoading();
                    toast(msg);
                });
            }
        }).post3(params);
    }

    /**
     * Never returns null, so callers can use the opt getters without checks.
     */
    private static JSONObject parse(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void done(String text) {
        MessageEvent event = new MessageEvent(22);
        event.setIndex(type);
        event.setMessageEventObject(text);
        EventBus.getDefault().post(event);
        finish();
    }
}
