/*
 * Sends the trimmed text as "content" to the search URL with a JSON POST. The reply is parsed on
 * the UI thread and shown as a single result row or a no-match text. found holds the shown user
 * between the search and a tap on the row, which opens that user's detail screen. Empty input is
 * refused with a toast before any request.
 */
package com.live.play.xinlian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.binding.SearchUserBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResponseListener;
import com.live.play.xinlian.utils.GlideUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds a user by ID or name (searchUserUrl) and shows the first match; tapping it opens the
 * user's profile.
 */
public class SearchUserActivity extends BaseActivity {

    private SearchUserBinding binding;
    /**
     * The user in the result row; null before the first search and after a search with no match.
     */
    private UserBaseInfo found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.leftImage.setOnClickListener(v -> finish());
        binding.searchEdit.setHint("输入用户ID或昵称");
        binding.titleRightText.setText("搜索");
        binding.titleRightText.setOnClickListener(v -> search());
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both the keyboard's search action and a hardware Enter key; returning true
            // consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        // Both result views stay hidden until the first reply.
        binding.itemSearch.itemRoot.setVisibility(View.GONE);
        binding.noDataText.setVisibility(View.GONE);
        binding.itemSearch.itemRoot.setOnClickListener(v -> {
            // A tap before any result, or after a search with no match, does nothing.
            if (found != null) {
                UserDetailActivity.start(this, found);
            }
        });
    }

    private void search() {
        // Trimming makes whitespace-only input count as empty.
        String content = binding.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入用户ID或昵称");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("content", content);
        } catch (JSONException e) {
            return;
        }
        showLoading();
        new JsonPostRequest(ApiUrls.searchUserUrl, new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject reply;
                try {
                    // Reply text that does not parse becomes an empty object. state then reads
                    // false and the default failure text is shown.
                    reply = new JSONObject(data);
                } catch (JSONException e) {
                    reply = new JSONObject();
                }
                // A copy under a new name that is never reassigned, so the lambda below can
                // capture it.
                JSONObject result = reply;
                runOnUiThread(() -> {
                    dismissLoading();
                    if (result.optBoolean("state")) {
                        JSONArray list = result.optJSONArray("data");
                        // Only the first match is used. A missing array, an empty array or a
                        // non-object first element gives null, which shows the no-match text.
                        JSONObject first = list == null ? null : list.optJSONObject(0);
                        // Gson maps the JSON of the first match onto UserBaseInfo.
                        show(first == null ? null : new Gson().fromJson(first.toString(), UserBaseInfo.class));
                    } else {
                        toast(result.optString("msg", "搜索失败"));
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

    private void show(UserBaseInfo user) {
        found = user;
        // Exactly one of the no-match text and the result row is visible.
        binding.noDataText.setVisibility(user == null ? View.VISIBLE : View.GONE);
        binding.itemSearch.itemRoot.setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            binding.noDataText.setText("没有找到该用户");
            return;
        }
        GlideUtil.setCircleImage(user.getHead(), binding.itemSearch.ivHead);
        binding.itemSearch.tvName.setText(user.getName());
        // Only the age is written into this view.
        binding.itemSearch.tvGenderAge.setText(String.valueOf(user.getAge()));
        binding.itemSearch.tvLocation.setText(user.getCity());
        // The say-hi button and the count badge are hidden in the result row.
        binding.itemSearch.ivSayHi.setVisibility(View.GONE);
        binding.itemSearch.tvCountNew.setVisibility(View.GONE);
    }
}
