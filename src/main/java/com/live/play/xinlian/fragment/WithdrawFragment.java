/*
 * Shows withdrawable point options in a three-column grid and turns a tapped option into a payout
 * request. Each load runs on resume, on a refresh event or after a payout reply, and sends the
 * base-info request. onHandlerMessage then stores the returned BaseWithdrawInfo and passes the
 * option list to the adapter. A tapped option passes these gates in order: the agreement tick, the
 * authentication check, the sign check in ensureAccountSigned, then the bound-account and score
 * checks in confirmWithdraw. Only after those does a confirm dialog send the amount. withdrawInfo
 * is shared by every gate and stays null until the first reply arrives.
 */
package com.live.play.xinlian.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.play.xinlian.adapter.WithdrawAdapter;
import com.live.play.xinlian.binding.WithdrawBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GeneralWebViewActivity;
import com.live.play.xinlian.activity.MyIntegralXLActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.BindAccountXLActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BaseWithdrawInfo;
import com.live.play.xinlian.bean.WithDrawBean;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.utils.BaseNotDoubleItemClickListener;
import com.live.play.xinlian.widget.AppCommonCenterDialog;
import com.live.play.xinlian.widget.OriginalDrawStatusClickSpan;
import com.live.play.xinlian.widget.ThreeAccountAgreeDialog;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.withdraw.result.WithdrawPlaceholder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment extends BaseFragment {

    /**
     * Request codes tag each ApiRequest, and the switch in onHandlerMessage matches replies on
     * them; REQ_CHECK is instead compared with the error code in handleErrorInfo.
     */
    private static final int REQ_GET_WITHDRAW = 2092;
    private static final int REQ_WITHDRAW_BY_AMOUNT = 2095;
    private static final int REQ_WITHDRAW_MESSAGE = 2096;
    private static final int REQ_GET_YUNZHANGHU_AGREE_DESC = 2103;
    private static final int REQ_REAPPLY_WITHDRAW = 2104;
    private static final int REQ_CHECK = 147;

    /**
     * Read from the "fragment_type" argument; only the value 1 makes showWithdrawInfo update the
     * score title, payout type and account text.
     */
    private byte fragmentType = 1;
    private ThreeAccountAgreeDialog agreeDialog;
    /**
     * Set once the sign agreement text has arrived; after that ensureAccountSigned reshows the
     * saved dialog instead of requesting the text again.
     */
    private boolean agreeDialogShown;

    private WithdrawAdapter adapter;
    private BaseWithdrawInfo withdrawInfo;
    /**
     * Starts ticked; iv_agree flips it, and while it is false every withdraw tap ends in a toast.
     */
    private boolean agreed = true;
    private WithdrawBinding binding;

    /**
     * 0 means no payout type chosen; togglePayType moves between 0 and the type it is given.
     */
    private int selectedPayType = 0; // 1=alipay
    /**
     * Keeps the adapter position of the last tapped option so a later reply can run the confirm
     * checks for it again.
     */
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of 1 also applies when the bundle has no such key.
            fragmentType = bundle.getByte("fragment_type", (byte) 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WithdrawBinding.inflate(inflater, container, false);
        initViews();
        // Registration here pairs with the unregister in onDestroyView, so refresh events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        initDefault();
        initTitleBar();

        adapter = new WithdrawAdapter();
        // Only taps on the tv_withdraw child of an item reach the handler below.
        adapter.addChildClickViewIds(R.id.tv_withdraw);
        adapter.setOnItemChildClickListener(new BaseNotDoubleItemClickListener(
                (baseQuickAdapter, view, position) -> onWithdrawItemChildClick(baseQuickAdapter, view, position)));

        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recycler.setAdapter(adapter);
        setupAgreement();

        binding.tvChangeAccount.setOnClickListener(this::onViewClick);
        binding.cosAliPay.setOnClickListener(this::onViewClick);
        binding.ivAgree.setOnClickListener(this::onViewClick);
    }

    private void onWithdrawItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.tv_withdraw) {
            if (!agreed) {
                showToast("请勾选协议");
                return;
            }
            // isNotAuthenticated is false while withdrawInfo is still null, so a tap before the
            // first load skips the auth prompt. The sign check below then drops the tap.
            if (isNotAuthenticated()) {
                showAuthDialog();
                return;
            }
            // Stored before the sign check, so the position is kept even when the tap stops at the
            // sign dialog.
            selectedPosition = position;
            if (!ensureAccountSigned()) return;

            if (withdrawInfo != null) {
                confirmWithdraw(selectedPosition);
            }
        }
    }

    private void showAuthDialog() {
        // The dialog has only a confirm action, which opens the authentication screen.
        AppCommonOkCancelDialog.display(requireContext(), "按照国家规定，提现需要进行认证，请先完成认证", "去认证", this::goToAuth, null);
    }

    private void goToAuth() {
        AuthXLActivity.start(getContext(), true);
    }

    private boolean ensureAccountSigned() {
        // Sign states 0 and -1 both count as not signed; any other value lets the caller go on.
        // Before the base info has loaded it returns false, so the caller drops the tap.
        if (withdrawInfo == null) return false;
        if (withdrawInfo.getYunzhanghuSign() == 0 || withdrawInfo.getYunzhanghuSign() == -1) {
            if (!agreeDialogShown) {
                // On first use the agreement text is fetched; the reply case in onHandlerMessage
                // builds and shows the dialog.
                ApiRequest request = new ApiRequest(this, ApiUrls.yunZhangHuAgreeUrl, REQ_GET_YUNZHANGHU_AGREE_DESC);
                request.send();
            } else if (agreeDialog != null) {
                agreeDialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * 确认提现
     */
    private void confirmWithdraw(int position) {
        // 判断是否已绑定
        if (TextUtils.isEmpty(withdrawInfo.getAlipay())) {
            // An empty or null Alipay account stops the payout here, and confirming opens the
            // binding screen.
            AppCommonOkCancelDialog.display(getContext(),
                    "温馨提示",
                    "请先绑定账户",
                    "去绑定",
                    "取消",
                    new AppCommonOkCancelDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            startActivity(new Intent(getContext(), BindAccountXLActivity.class));
                        }
                    },
                    null);
            return;
        }
        // 判断是否积分够用
        if (withdrawInfo.getRemainScore() < adapter.getData().get(position).getScore()) {
            // Example: a remaining score of 500 against an option costing 1000 ends here, while
            // equal values pass.
            AppCommonCenterDialog.display(getContext(), "温馨提示",
                    "您当前积分不足", "知道了",
                    null, null);
            return;
        }
        // 可以提现
        AppCommonOkCancelDialog.display(getContext(), "", "确定消耗" + adapter.getData().get(position).getScore() + "积分提现"
                        + adapter.getData().get(position).getMoney() + "元吗?",
                "确定", "取消", () -> doWithdraw(position), null);
    }

    /**
     * Sends the chosen option's money value, turned into text with String.valueOf, as the
     * withdrawAmt field.
     */
    private void doWithdraw(int position) {
        withdrawByAmount(String.valueOf(adapter.getData().get(position).getMoney()));
    }

    private void setupAgreement() {
        binding.ivAgree.setSelected(agreed);
        // The clickable link covers only the bracketed title at the end of the sentence.
        String fullText = "我已阅读、理解并同意" + "《提现说明》";
        int start = fullText.indexOf("《提现说明》");
        SpannableString ss = new SpannableString(fullText);
        OriginalDrawStatusClickSpan clickableSpan = new OriginalDrawStatusClickSpan(
                ContextCompat.getColor(getContext(), R.color.mainColor), false
        ) {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GeneralWebViewActivity.class);
                intent.putExtra("name", "提现说明");
                intent.putExtra("url", "https://www.appsite.example/privacy/withdraw.html");
                startActivity(intent);
            }
        };
        // The span length 6 is the character count of 《提现说明》 (two brackets and four characters),
        // so the span ends exactly at the end of the string.
        ss.setSpan(clickableSpan, start, start + 6, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPrivacy.setText(ss);
        binding.tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets taps reach the span, and the transparent highlight set
        // above hides the tint drawn on the pressed link.
        binding.tvPrivacy.setMovementMethod(new LinkMovementMethod());
    }

    private boolean isFragmentTypeOne() {
        return fragmentType == 1;
    }

    // ================= API =================
    private void loadWithdrawList() {
        // Sends an empty parameter map; the reply carries the info in msg.obj and the option list
        // under callBackData1Key.
        new

                ApiRequest(this, ApiUrls.withdrawBaseInfoUrl, REQ_GET_WITHDRAW)
                .

                send(new HashMap<>(), 0, null);
        showDefaultLoading();
    }

    private void withdrawByAmount(String amount) {
        ApiRequest request = new ApiRequest(this, ApiUrls.handleWithdrawUrl, REQ_WITHDRAW_BY_AMOUNT);

        Map<String, Object> requestMddMap = new HashMap<>();
        // The payout always goes with bankType ALIPAY, whatever selectedPayType holds.
        requestMddMap.put("bankType", "ALIPAY");
        requestMddMap.put("withdrawAmt", amount);
        request.send(requestMddMap, 0, null);
        showDefaultLoading();
    }
    // ================= API =================

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Loading is hidden for every reply before the switch dispatches it.
        hideLoadingDelayed();
        switch (msg.what) {
            case REQ_GET_WITHDRAW: {
                if (null != msg.obj) {
                    // A null info leaves the previous withdrawInfo in place, while the list below
                    // is set either way.
                    showWithdrawInfo((BaseWithdrawInfo) msg.obj);
                }
                List<WithDrawBean> list = (List<WithDrawBean>) msg.getData().get(callBackData1Key);
                adapter.setList(list);
                break;
            }
            case REQ_WITHDRAW_BY_AMOUNT: {
                hideLoadingDelayed();
                // Shows the server's reply text, then reloads so the remaining score and options
                // reflect the payout.
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                loadWithdrawList();
            }
            break;
            case REQ_WITHDRAW_MESSAGE: {
                hideLoadingDelayed();
                showToast(String.valueOf(msg.obj));
                // 刷新数据
                loadWithdrawList();
            }
            break;
            case REQ_GET_YUNZHANGHU_AGREE_DESC: {
                // Marks the text as fetched so later sign checks reuse this dialog.
                agreeDialogShown = true;
                agreeDialog = new ThreeAccountAgreeDialog(getContext(), (String) msg.obj);
                agreeDialog.setListener(new ThreeAccountAgreeDialog.AgreeListener() {
                    @Override
                    public void onAgree() {
                        getContext().startActivity(new Intent(getContext(), BindAccountXLActivity.class)
                                .putExtra("hasSign", withdrawInfo.getYunzhanghuSign() == 1)
                        );
                    }

                    @Override
                    public void onCancel() {
                        agreeDialog.dismiss();
                    }
                });
                agreeDialog.show();
            }
            break;
            case REQ_REAPPLY_WITHDRAW: {
                // Runs the bind and score checks again for the last tapped option.
                confirmWithdraw(selectedPosition);
            }
            break;
        }
    }

    @Override
    public void handleErrorInfo(String errorMsg, Object object, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(errorMsg, object, errCode, requestCode, identity, actionType);
        hideLoadingDelayed();
        // An error code equal to REQ_CHECK shows the authentication dialog on the UI thread; any
        // other error shows its message as a toast.
        if (errCode == REQ_CHECK) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::showAuthDialog);
            }
        } else {
            showToast(errorMsg);
        }
    }

    private void showWithdrawInfo(BaseWithdrawInfo info) {
        // Stored for every fragment type, so the tap gates work even when the views below are left
        // alone.
        this.withdrawInfo = info;
        if (isFragmentTypeOne()) {
            if (getActivity() != null && getActivity() instanceof MyIntegralXLActivity) {
                ((MyIntegralXLActivity) getActivity()).setRightText(String.valueOf(info.getRemainScore()));
            }
            if (!TextUtils.isEmpty(info.getAlipay())) {
                // Example: selectedPayType 0 becomes 1, but if it is already 1 it becomes 0.
                togglePayType(1);
            }
            if (!TextUtils.isEmpty(info.getAlipay())) {
                binding.tvAccount.setText(info.getAlipay());
                // Setting the color here overrides the one updatePayTypeView just chose, so on
                // load the color depends only on whether an account is bound.
                binding.tvAccount.setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_1B202E));
            } else {
                binding.tvAccount.setText("去绑定");
                binding.tvAccount.setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.mainColor));
            }
        }
    }

    private boolean isNotAuthenticated() {
        // Only an authenticate value of 0 counts as unauthenticated; a null withdrawInfo counts as
        // authenticated.
        return withdrawInfo != null && (withdrawInfo.getAuthenticate() == 0);
    }

    private void updatePayTypeView() {
        // Account text is dark when Alipay is selected and grey otherwise.
        boolean selected = selectedPayType == 1;
        binding.cosAliPay.setSelected(selected);
        binding.tvAccount.setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(),
                selected ? R.color.color_1B202E : R.color.color_8C8C8C));
    }

    private void togglePayType(int type) {
        if (selectedPayType == type) {
            // 再点一次取消选中
            selectedPayType = 0;
        } else {
            selectedPayType = type;
        }
        updatePayTypeView();
    }

    /**
     * The change-account link and the Alipay row act the same way: authentication gate, sign gate,
     * then the binding screen with hasSign.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_account) {
            if (isNotAuthenticated()) {
                showAuthDialog();
                return;
            }
            if (ensureAccountSigned()) {
                startActivity(new Intent(getContext(), BindAccountXLActivity.class)
                        .putExtra("hasSign", withdrawInfo.getYunzhanghuSign() == 1)
                );
            }
        } else if (id == R.id.cos_ali_pay) {
            if (isNotAuthenticated()) {
                showAuthDialog();
                return;
            }
            if (ensureAccountSigned()) {
                startActivity(new Intent(getContext(), BindAccountXLActivity.class)
                        .putExtra("hasSign", withdrawInfo.getYunzhanghuSign() == 1)
                );
            }
        } else if (id == R.id.iv_agree) {
            // The tick flips on every tap, and its selected state mirrors agreed.
            agreed = !agreed;
            binding.ivAgree.setSelected(agreed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the authentication or binding screens
        // refreshes the state.
        loadWithdrawList();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWithdrawEvent(WithdrawPlaceholder event) {
        // A WithdrawPlaceholder event triggers a reload on the main thread.
        loadWithdrawList();
    }

    /** Shows the starting state: the agreement ticked as agreed says, no payout type chosen. */
    private void initDefault() {
        binding.ivAgree.setSelected(agreed);
        // With selectedPayType still 0, this greys the account text until a load selects Alipay.
        updatePayTypeView();
    }

    public void initTitleBar() {}
}
