/*
 * Lets the user bind an Alipay account. The watcher enables the commit button once the account
 * field holds non-blank text. A click sends that text to the Alipay bind endpoint under request
 * code 2093 and shows a loading indicator. A reply whose what is 2093 clears the loading state,
 * notifies any WithdrawPlaceholder subscriber and closes the screen. An error only hides the
 * loading and records the tag.
 */
package com.live.play.xinlian.account.activity;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.live.play.xinlian.binding.BindAliPayBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.utils.TextWatcherWrapper;
import com.live.play.xinlian.withdraw.result.WithdrawPlaceholder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class BindAliPayActivity extends BaseActivity {

    /**
     * Assigned in onCreate; the watcher and click handler both read it, so neither may run before
     * inflation.
     */
    private BindAliPayBinding binding;

    /**
     * Keeps the commit button enabled only while the account field is non-null and passes the
     * StringsKt.isBlank check.
     */
    private final TextWatcherWrapper textWatcher = new TextWatcherWrapper() {

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);

            // Checked on every edit, so an input of only spaces counts as blank and disables the
            // button, while " a" enables it.
            binding.commitBtn.setEnabled(
                    binding.aliAccountInput.getText() != null &&
                            !StringsKt.isBlank(binding.aliAccountInput.getText())
            );
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BindAliPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initHandler();

        binding.aliAccountInput.addTextChangedListener(textWatcher);

        binding.commitBtn.setOnClickListener(this::onViewClicked);

        // Builds the tip from three string resources, with the first and third parts dark and the
        // middle part grey, and sets it on the tips view.
        SpanUtils.with(binding.tips)
                .append(getString(R.string.bind_ali_pay_tips_1))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_1B202E))
                .append(getString(R.string.bind_ali_pay_tips_2))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_8C8C8C))
                .append(getString(R.string.bind_ali_pay_tips_3))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_1B202E))
                .create();
    }

    @Override
    public void onMessageReceived(@NonNull Message message) {
        super.onMessageReceived(message);

        // Hides the loading indicator for every message, including ones the switch does not
        // handle.
        dismissLoading();

        switch (message.what) {
            // result of the bind request sent in initDefault()
            case 2093:
                resetLoadingState();
                // The event is posted only when something subscribes to it, so no event is posted
                // when no one listens.
                if (EventBus.getDefault().hasSubscriberForEvent(WithdrawPlaceholder.class)) {
                    EventBus.getDefault().post(new WithdrawPlaceholder());
                }
                finish();
                break;
        }
    }

    @Override
    public void handleErrorInfo(String tag, @Nullable Object object, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(tag, object, errCode, requestCode, identity, actionType);

        dismissLoading();

        // Unlike the success path, this does not call finish here.
        setAppTag(tag);
    }

    public final void onViewClicked(@NonNull View view) {

        // Guards against any other view reaching this handler and sending the request.
        if (view.equals(binding.commitBtn)) {
            initDefault();
        }
    }

    private void initDefault() {

        ApiRequest request = new ApiRequest((ResultListener) this, ApiUrls.bindAlipayUrl, 2093);

        Map<String, Object> map = new HashMap<>();
        // String.valueOf turns the Editable into plain text. The account goes under the key
        // "bank", the same key the bank-card screen uses for its card number.
        map.put("bank", String.valueOf(binding.aliAccountInput.getText()));

        // The loading indicator appears after sending. The 2093 reply or handleErrorInfo then
        // dismisses it.
        request.send(map, 0, null);
        showDefaultLoading();
    }
}
