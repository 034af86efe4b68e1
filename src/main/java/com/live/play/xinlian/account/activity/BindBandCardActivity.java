/*
 * Lets the user bind a bank card. One watcher serves both the card and phone fields and enables
 * the commit button only when both hold non-blank text. A click sends the card number as "bank"
 * and the phone as "phone" to the bank-binding endpoint under request code 2094 and shows loading.
 * A 2094 reply clears the loading state, notifies any WithdrawPlaceholder subscriber and finishes
 * the screen. An error hides the loading and records the tag.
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
import com.live.play.xinlian.binding.BindBandCardBinding;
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

public final class BindBandCardActivity extends BaseActivity {

    private BindBandCardBinding binding;

    /**
     * Shared by both inputs, so an edit in either field re-checks both; a filled card number with
     * an empty phone leaves the button disabled.
     */
    private final TextWatcherWrapper textWatcher = new TextWatcherWrapper() {

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);

            // init holds whether the card field is non-blank, and the phone check is then combined
            // with it.
            boolean init = binding.bankCardInput.getText() != null &&
                    !StringsKt.isBlank(binding.bankCardInput.getText());
            binding.commitBtn.setEnabled(init &&
                    binding.phoneInput.getText() != null &&
                    !StringsKt.isBlank(binding.phoneInput.getText()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BindBandCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initHandler();

        binding.bankCardInput.addTextChangedListener(textWatcher);
        binding.phoneInput.addTextChangedListener(textWatcher);
        binding.commitBtn.setOnClickListener(this::onViewClicked);

        // Two-part tip: the first resource is shown dark and the second grey.
        SpanUtils.with(binding.tips)
                .append(getString(R.string.bind_bank_card_tips_1))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_1B202E))
                .append(getString(R.string.bind_bank_card_tips_2))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_8C8C8C))
                .create();
    }

    @Override
    public void onMessageReceived(@NonNull Message message) {
        super.onMessageReceived(message);

        // Every incoming message hides the loading indicator before its code is checked.
        dismissLoading();

        switch (message.what) {
            // result of the bind request sent in initDefault()
            case 2094:
                resetLoadingState();
                // Posted only when a subscriber exists, so nothing is posted when no one listens
                // for the event.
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

        // The screen is not finished here, unlike on the 2094 success path.
        dismissLoading();

        setAppTag(tag);
    }

    public final void onViewClicked(@NonNull View view) {

        if (view.equals(binding.commitBtn)) {
            initDefault();
        }
    }

    private void initDefault() {
        ApiRequest request = new ApiRequest((ResultListener) this, ApiUrls.bindBankUrl, 2094);

        Map<String, Object> map = new HashMap<>();
        // Both values are sent as the fields' current text; the watcher only ensures they are
        // non-blank, not trimmed or otherwise checked.
        map.put("bank", String.valueOf(binding.bankCardInput.getText()));
        map.put("phone", String.valueOf(binding.phoneInput.getText()));

        // The loading indicator appears after sending, and the 2094 reply or handleErrorInfo
        // dismisses it.
        request.send(map, 0, null);
        showDefaultLoading();
    }
}
