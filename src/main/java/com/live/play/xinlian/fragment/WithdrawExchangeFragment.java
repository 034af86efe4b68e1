/*
 * Shows a three-column grid of withdrawal options and walks a tap on one through a chain of gates
 * before sending the withdrawal. Base info and the option list are reloaded (request 2092) on
 * every resume and on each WithdrawPlaceholder event, and every server reply comes back through
 * onHandlerMessage keyed by its request code. The gates run in order: agreement checkbox,
 * authentication, then sign status (request 2103 opens the agreement dialog), and finally a
 * confirmation dialog that posts request 2095. withdrawInfo, the saved tap position and dialogShow
 * are shared by all these paths, so most checks fail quietly until the first 2092 reply arrives.
 */
package com.live.play.xinlian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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
import com.live.play.xinlian.activity.me.AccountBindXLActivity;
import com.live.play.xinlian.activity.me.AuthXLActivity;
import com.live.play.xinlian.activity.me.BindAccountXLActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BaseWithdrawInfo;
import com.live.play.xinlian.bean.WithDrawBean;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.utils.BaseNotDoubleItemClickListener;
import com.live.play.xinlian.widget.AppCommonCenterDialog;
import com.live.play.xinlian.widget.OriginalDrawStatusClickSpan;
import com.live.play.xinlian.widget.ThreeAccountAgreeDialog;
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog;
import com.live.play.xinlian.widget.dialog.BindPhoneDialog;
import com.live.play.xinlian.withdraw.result.WithdrawPlaceholder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现兑换页面 Fragment
 */
public class WithdrawExchangeFragment extends BaseFragment {

	/**
	 * Bundle key used by newInstance to write the type and by onCreate to read it back.
	 */
	private static final String ARG_TYPE = "fragment_type";

	// Fragment类型
	public static final byte TYPE_WITHDRAW = 1;

	private String TAG = "WithdrawExchangeFragment";

	/**
	 * Created in onCreateView; every view access in this class goes through it.
	 */
	private WithdrawBinding binding;
	/**
	 * Starts as true, so a fresh page already counts as agreed; only ivAgree clicks flip it.
	 */
	private boolean isChecked = true;
	private int selectedIndex = 0; // 0表示未选择，1表示支付宝
	private WithdrawAdapter adapter;

	/**
	 * Built once by the 2103 reply and then shown again by checkSignStatus on later taps, so the
	 * agreement is not requested twice.
	 */
	private ThreeAccountAgreeDialog dialog;
	private BaseWithdrawInfo withdrawInfo;
	private byte currentType = TYPE_WITHDRAW;
	/**
	 * Becomes true only after the 2103 reply has built the dialog, and is never reset here.
	 */
	private boolean dialogShow = false;//防止重复创建
	/**
	 * Tapped grid position, saved so that the 2103 dialog's agree action and the 2104 reply can
	 * resume that withdrawal; -1 means no item has been tapped yet.
	 */
	private int onItemChildClickIndex = -1;

	/**
	 * 创建 Fragment 实例
	 *
	 * @param type TYPE_WITHDRAW=提现
	 */
	public static WithdrawExchangeFragment newInstance(Byte type) {
		Bundle args = new Bundle();
		// The boxed Byte is unboxed here, so passing null throws NullPointerException.
		args.putByte(ARG_TYPE, type);
		WithdrawExchangeFragment fragment = new WithdrawExchangeFragment();
		fragment.setArguments(args);
		return fragment;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// A missing key falls back to TYPE_WITHDRAW, so isStandardType stays true.
			currentType = getArguments().getByte(ARG_TYPE, TYPE_WITHDRAW);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = WithdrawBinding.inflate(inflater, container,false);;
		initViews();
		// Registered once the views exist and unregistered in onDestroyView; EventBus throws if
		// the same subscriber is registered twice, so the two calls must stay paired.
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
		initHandler();
		emptyHook();

        Context context = getContext();
        adapter = new WithdrawAdapter();
        adapter.addChildClickViewIds(R.id.tv_withdraw);
		// Child clicks go through the wrapping listener first and are then forwarded to
		// onItemChildClick.
		adapter.setOnItemChildClickListener(new BaseNotDoubleItemClickListener((adapter2, view, position) -> onItemChildClick(adapter2, view, position)));

        binding.recycler.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recycler.setAdapter(adapter);

        setupAgreementText();

        // 更换账户
        binding.tvChangeAccount.setOnClickListener(this::onClick3);
        binding.cosAliPay.setOnClickListener(this::onClick3);
        // 勾选协议
        binding.ivAgree.setOnClickListener(this::onClick3);
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (view.getId() == R.id.tv_withdraw) {
			// The checks run in this order, so an unchecked agreement blocks the tap before any
			// auth or sign dialog can appear.
			if (!isChecked) {
				showToast("请勾选协议");
				return;
			}
			// 前置校验：未认证时弹"去认证"弹框，禁止提现
			if (isUnauthenticated()) {
				showAuthDialog();
				return;
			}
			// The position is saved before the sign check so that a pending sign flow can resume
			// this exact item.
			onItemChildClickIndex = position;
			// checkSignStatus returns false until the first 2092 response has loaded withdrawInfo,
			// so a tap before that does nothing.
			if (!checkSignStatus()) return;
			Log.i(TAG, "withdrawInfo===: " + withdrawInfo);
            if (withdrawInfo != null) {
                confirmWithdraw(onItemChildClickIndex);
            }
		}
	}

	/**
	 * 提现中心尚未认证时弹框引导去认证。
	 */
	private void showAuthDialog() {
		AppCommonOkCancelDialog.display(requireContext(),
				"按照国家规定，提现需要进行认证，请先完成认证",
				"去认证",
				this::startAuth,
				null);
	}

	/**
	 * 跳转到认证页。
	 */
	private void startAuth() {
		AuthXLActivity.start(getContext(), true);
	}

	/**
	 * 检查签约状态，未签约则触发签约弹窗
	 */
	private boolean checkSignStatus() {
		// With no info loaded yet, every caller treats the account as unsigned and does nothing.
		if (withdrawInfo == null) return false;
		//用的第三方签约
		if (isDefaultSigned() && withdrawInfo.getLlSign() != 1) {
			if (!dialogShow) {
				new ApiRequest(this, ApiUrls.yunZhangHuAgreeUrl, 2103).send();
			} else {
				if (dialog != null) dialog.show();
			}
			return false;
		}

		if (withdrawInfo.getYunzhanghuSign() == 0 || withdrawInfo.getYunzhanghuSign() == -1) {
			if (!dialogShow) {
				new ApiRequest(this, ApiUrls.yunZhangHuAgreeUrl, 2103).send();
			} else {
				if (dialog != null) dialog.show();
			}
			return false;
		}
		return true;
	}

	/**
	 * 根据当前状态确认提现操作
	 */
	private void confirmWithdraw(int position) {
		// The llSign path skips the Alipay-binding check entirely and only compares points against
		// the item's cost.
		if (isDefaultSigned() && withdrawInfo.getLlSign() == 1) {
			Log.i(TAG, "llpay...: ");
			// Example: remainScore 500 against an item costing 1000 shows the insufficient-points
			// dialog, and nothing is sent.
			if (withdrawInfo.getRemainScore() < adapter.getData().get(position).getScore()) {
				AppCommonCenterDialog.display(getContext(),
						"温馨提示",
						"您当前积分不足",
						"知道了",
						null,
						null);
			} else {
				AppCommonOkCancelDialog.display(getContext(),
						"",
						"确定消耗" + adapter.getData().get(position).getScore() + "积分提现" + adapter.getData().get(position).getMoney() + "元吗?",
						"确定", "取消",
						() -> withdrawByIndex(position),
						null
				);
			}
			return;
		}
		// An empty Alipay account offers binding instead of a withdrawal: the in-app bind screen
		// when defaultSign is not "7", otherwise the WeChat mini program.
		if (TextUtils.isEmpty(withdrawInfo.getAlipay())) {
			Log.i(TAG, "showDialog===: ");
			AppCommonOkCancelDialog.display(getContext(),
					"温馨提示",
					"请先绑定账户",
					"去绑定", "取消",
					new AppCommonOkCancelDialog.OnOkClickListener() {
						@Override
						public void onOkClick() {
							if (!isDefaultSigned()) {
								startActivity(new Intent(getContext(), BindAccountXLActivity.class));
							}else {
								openMiniProgram();
							}
						}
					}, null);
		} else {
			Log.i(TAG, "is Alipay===: ");
			if (withdrawInfo.getRemainScore() < adapter.getData().get(position).getScore()) {
				AppCommonCenterDialog.display(getContext(),
						"温馨提示",
						"您当前积分不足",
						"知道了",
						null,
						null);
			} else {
				AppCommonOkCancelDialog.display(getContext(),
						"",
						"确定消耗" + adapter.getData().get(position).getScore() + "积分提现" + adapter.getData().get(position).getMoney() + "元吗?",
						"确定", "取消",
						() -> withdrawAtIndex(position),
						null
				);
			}
		}
	}

	/**
	 * 根据索引提现
	 */
	private void withdrawByIndex(int position) {
		// The amount sent is the item's money field as a string, not its score.
		String amount = String.valueOf(adapter.getData().get(position).getMoney());
		withdrawAlipay(amount);
	}

	private void withdrawAtIndex(int position) {
		String amount = String.valueOf(adapter.getData().get(position).getMoney());
		withdrawAlipay(amount);
	}

	/**
	 * 设置提现协议文本
	 */
	private void setupAgreementText() {
		binding.ivAgree.setSelected(isChecked);
		String text = "我已阅读、理解并同意" + "《提现说明》";

		int linkStart = text.indexOf("《提现说明》");
		SpannableString ss = new SpannableString(text);

		OriginalDrawStatusClickSpan span = new OriginalDrawStatusClickSpan(ContextCompat.getColor(getContext(), R.color.mainColor), false) {
			@Override
			public void onClick(View widget) {
				//点击跳转网址
				Intent intent = new Intent(activity, GeneralWebViewActivity.class);
				intent.putExtra("name", "提现说明");
				intent.putExtra("url", "https://www.app.example/privacy/withdraw.html");
				startActivity(intent);
			}
		};

		ss.setSpan(span, linkStart, linkStart + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		binding.tvPrivacy.setText(ss);
		// LinkMovementMethod is what sends taps to the ClickableSpan; the transparent highlight
		// keeps the pressed text from being tinted.
		binding.tvPrivacy.setHighlightColor(Color.TRANSPARENT);
		binding.tvPrivacy.setMovementMethod(new LinkMovementMethod());
	}

	private boolean isStandardType() {
		return currentType == TYPE_WITHDRAW;
	}

	/**
	 * 刷新列表数据
	 */
	private void refreshList() {
		// Sent with an empty parameter map; the reply fills both withdrawInfo and the grid list.
		new ApiRequest(this, ApiUrls.withdrawBaseInfoUrl, 2092).send(new HashMap<>(), 0, null);
		showDefaultLoading();
	}

	/**
	 * 提现到支付宝
	 */
	private void submitAlipayWithdraw(String money) {
		ApiRequest apiRequest = new ApiRequest(this, ApiUrls.handleWithdrawUrl, 2095);
		HashMap<String, Object> map = new HashMap<>();
        // Example payload: bankType ALIPAY, withdrawAmt "10" for an item whose money is 10.
        map.put("bankType", "ALIPAY");
		map.put("withdrawAmt", money);
		apiRequest.send(map, 0, null);
		showDefaultLoading();
	}

	@Override
	public void onHandlerMessage(Message msg) {
		super.onHandlerMessage(msg);
        // Runs for every reply code, so the loading indicator started by refreshList or
        // submitAlipayWithdraw is cleared whatever the result.
        hideLoadingDelayed();
		switch (msg.what) {
			case 2092:
				if (msg.obj != null) {
					showWithdrawInfo((BaseWithdrawInfo) msg.obj);
				}
				// The list is read and set even when msg.obj is null, so the grid can update while
				// withdrawInfo keeps its old value.
				List<WithDrawBean> list = (List<WithDrawBean>) msg.getData().get(callBackData1Key);
				adapter.setList(list);
				break;
            case 2095:
                hideLoadingDelayed();
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                // After a withdrawal reply, the points and list are reloaded so the new balance
                // shows.
                refreshList();
                break;
			case 2096:
				hideLoadingDelayed();
				showToast(String.valueOf(msg.obj));
				refreshList();
				break;
			case 2103:
				// 签约协议加载成功，弹出协议窗
				if (isDefaultSigned()) {
					// A stored number that is empty or shorter than 5 characters is treated as no
					// bound phone; that branch returns before the agreement dialog is built and
					// before dialogShow is set.
					String userPhone = UserInfoSharedPreference.getUserDetailInfo(getContext()).getUser().getNumber();
					Log.i(TAG, "phone number: " + userPhone);
					if (TextUtils.isEmpty(userPhone) || userPhone.length() < 5) {
						BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(getContext());
						bindPhoneDialog.setOnStateChangeListener(new BindPhoneDialog.onStateChangeListener() {
							@Override
							public void onAgree() {
								//进入绑定
								AccountBindXLActivity.start(getContext());
							}

							@Override
							public void onDenied() {

							}
						});
						return;
					}

				}
				dialogShow = true;
				// msg.obj is the agreement text returned by the 2103 request.
				dialog = new ThreeAccountAgreeDialog(getContext(), (String) msg.obj);
				dialog.setListener(new ThreeAccountAgreeDialog.AgreeListener() {
					@Override
					public void onAgree() {
						if (!isDefaultSigned()) {
							// hasSign tells the bind screen whether yunzhanghuSign is already 1.
							getContext().startActivity(new Intent(getContext(),
									BindAccountXLActivity.class).putExtra("hasSign", withdrawInfo.getYunzhanghuSign() == 1));
						} else {
							// If llSign is already 1 and an item was tapped, the pending withdrawal
							// resumes with the position saved by the last item tap; otherwise the
							// mini program is opened.
							if (withdrawInfo == null || withdrawInfo.getLlSign() != 1 || onItemChildClickIndex < 0) {
								openMiniProgram();
							}else {
								Log.i(TAG, "withdrawInfo===: " + withdrawInfo);
								confirmWithdraw(onItemChildClickIndex);
							}
						}
					}

					@Override
					public void onCancel() {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			case 2104:
				// Resumes the withdrawal for the position saved by the last item tap.
				confirmWithdraw(onItemChildClickIndex);
				break;
		}
	}

	@Override
	public void handleErrorInfo(String errorInfo, Object originalInfo, int errCode, int requestCode, int identity, int actionType) {
		super.handleErrorInfo(errorInfo, originalInfo, errCode, requestCode, identity, actionType);
        hideLoadingDelayed();
		// Server code 147 means authentication is not complete; the dialog is posted to the UI
		// thread because this callback's thread is not assumed.
		if (errCode == 147) {
			// 未完成认证，引导去认证
			if (getActivity() != null) {
				getActivity().runOnUiThread(this::showAuthDialog);
			}
		}else {
			showToast(errorInfo);
		}
	}

	/**
	 * 显示提现基础信息
	 */
	private void showWithdrawInfo(BaseWithdrawInfo info) {
		// Stored before any UI update so that isDefaultSigned and isUnauthenticated below already
		// see the new values.
		withdrawInfo = info;
		if (isStandardType()) {
			if (getActivity() != null && getActivity() instanceof MyIntegralXLActivity) {
				MyIntegralXLActivity integralActivity = (MyIntegralXLActivity) getActivity();
				// The remaining points are shown as the host activity's right-hand text, but only
				// when the host is MyIntegralXLActivity.
				integralActivity.setRightText(String.valueOf(info.getRemainScore()));
			}
            if (isDefaultSigned()) {
                // For defaultSign "7" the account row is hidden, since binding then goes through
                // the mini program instead.
                binding.cosAccount.setVisibility(View.GONE);
            } else {
                binding.cosAccount.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(info.getAlipay())) {
                    selectIndex(1);
                }
                if (!TextUtils.isEmpty(info.getAlipay())) {
                    binding.tvAccount.setText(info.getAlipay());
                    binding.tvAccount.setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.color_1B202E));
                } else {
                    binding.tvAccount.setText("去绑定");
                    binding.tvAccount.setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), R.color.mainColor));
                }
            }
		}
	}

	/**
	 * 提现信息中 authenticate 为 0 表示未认证，禁止提现
	 */
	private boolean isUnauthenticated() {
		// Null info counts as authenticated, so the auth dialog can only appear once a 2092 reply
		// has loaded authenticate 0.
		return withdrawInfo != null && withdrawInfo.getAuthenticate() == 0;
	}

	/**
	 * 更新选择状态UI
	 */
	private void updateSelectionUi() {
		// 选中状态根据 selectedIndex 更改，1表示支付宝
		boolean isSelected = (selectedIndex == 1);  // 支付宝

		binding.cosAliPay.setSelected(isSelected);
		// The account text is dark when Alipay is selected and grey otherwise, which overrides the
		// colour set in showWithdrawInfo.
		binding.tvAccount.setTextColor(ContextCompat.getColor(ErliaoApplication.getInstance(), isSelected ? R.color.color_1B202E : R.color.color_8C8C8C));
	}

	/**
	 * 选择提现方式：index 1=支付宝
	 * 再次选择已选中的方式则取消选择
	 */
	private void selectIndex(int index) {
		// Selecting the current index clears it. Example: selectedIndex 1 and selectIndex(1) gives
		// 0; selectedIndex 0 and selectIndex(1) gives 1.
		if (selectedIndex == index) {
			// 已选中，取消选择
			selectedIndex = 0;
		} else {
			// 未选中，设置为当前索引
			selectedIndex = index;
		}
		updateSelectionUi();
	}

	/**
	 * 支付宝提现
	 */
	private void withdrawAlipay(String money) {
		submitAlipayWithdraw(money);
	}

    public void onClick3(View v) {
        int clickId = v.getId();
        // Both account views share the same gate: auth first, then sign status, then either the
        // bind screen or the mini program, depending on defaultSign.
        if (clickId == R.id.tv_change_account) {
            // 换账号
            // 未认证时不允许修改账户
            if (isUnauthenticated()) {
                showAuthDialog();
                return;
            }
            if (checkSignStatus()) {
                if (!isDefaultSigned()) {
                    startActivity(new Intent(getContext(),BindAccountXLActivity.class).putExtra("hasSign", withdrawInfo.getYunzhanghuSign() == 1));
                }else {
                    // 打开微信小程序
                    openMiniProgram();
                }
            }

        } else if (clickId == R.id.cos_ali_pay) {
            // 支付宝选择
            if (isUnauthenticated()) {
                showAuthDialog();
                return;
            }
            if (checkSignStatus()) {
                if (!isDefaultSigned()) {
                    startActivity(new Intent(getContext(),BindAccountXLActivity.class).putExtra("hasSign", withdrawInfo.getYunzhanghuSign() == 1));
                }else {
                    // 打开微信小程序
                    openMiniProgram();
                }
            }
        } else if (clickId == R.id.iv_agree) {
            // 协议勾选
            isChecked = !isChecked;
            // Only the checkbox view is updated; the new value takes effect on the next item tap.
            binding.ivAgree.setSelected(isChecked);
        }
    }

	private void openMiniProgram() {
		// The stored user number is appended to the mini program path as the regPhone query value,
		// without encoding.
		String phone = UserInfoSharedPreference.getUserDetailInfo(getContext()).getUser().getNumber();
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
        String appId = "YOUR_WECHAT_APP_ID";
        String orignalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        // The request is handed to the WeChat SDK through sendReq; its result is not checked here.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = orignalId;       //小程序原始ID。
		req.path = "/pages/index/index?regPhone=" + phone;                    //拉起小程序页面的可带参路径
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;            // 可选打开 开发版，体验版和正式版。
		api.sendReq(req);    //向微信发送拉起小程序请求。
	}

	/**
	 * defaultSign 为 "7" 时返回 true
	 */
	private boolean isDefaultSigned() {
		// Example: defaultSign "7" gives true, any other value gives false, and a null
		// withdrawInfo gives false.
		boolean defaultSign = withdrawInfo != null && withdrawInfo.getDefaultSign().equals("7");
		Log.i(TAG, "withdrawInfo.toString: " + withdrawInfo);
		return defaultSign;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from the bind, auth or mini program screens resumes this fragment, which
		// reloads sign status and balance.
		refreshList();
	}

	/**
	 * 接收提现刷新事件，刷新提现列表
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshWithdrawEvent(WithdrawPlaceholder event) {
		// Delivered on the main thread, so refreshList can show loading immediately.
		refreshList();
	}

    @Override
	protected int getLayoutId() {
		return 0;
	}


	public void emptyHook() {

	}

}
