/*
 * Shows the recharge screen: each onResume requests the catalog, and the reply (request code 1021)
 * arrives in onMessageReceived, which fills a 3-column grid, restores the selected item and shows
 * balance and jewel counts. Tapping a grid cell updates the shared selection fields
 * (selectedRecharge, selectedIndex, selectedPrice, selectedPayCode) that the payment paths read.
 * The WeChat button either opens a WeChat mini program or calls submitOrder, and the Alipay button
 * calls submitOrder. submitOrder sends a pre-order request whose reply code (1022, 1023 or 10222)
 * picks an H5 WebView page or a native WeChat PayReq. Back navigation goes through exitToPrevious,
 * which returns to a call or voice screen when one is found, posts event 41 and finishes.
 */
package com.live.play.xinlian.activity.me;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.live.play.xinlian.adapter.RechargeAdapter;
import com.live.play.xinlian.binding.RechargeNewBinding;
import com.live.play.xinlian.call.handler.ActivityStack;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.voice.VoiceMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BaseRechargeInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.RechargeInfo;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.InstallUtil;
import com.live.play.xinlian.utils.PayWebUtils;
import com.live.play.xinlian.widget.dialog.FreeSendTipDialog;
import com.live.play.xinlian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值首页<br>
 */
public class RechargeMainActivity extends BaseActivity {
    /**
     * Position of the preselected catalog item. It starts at 1, so the first catalog load marks
     * the second entry, or the last entry when the list is shorter.
     */
    int selectedPrice;
    int selectedIndex = 1;
    /**
     * Code of the selected catalog item, set by selectPayItem and sent as the code parameter in
     * the mini-program path.
     */
    int selectedPayCode;
    private String tag = "RechargeMainActivity";

    /**
     * Created again on each launchWxPay with a null app id and signature checking on; the field
     * keeps the latest instance referenced.
     */
    private IWXAPI wxApi;

    private RechargeAdapter rechargeAdapter;
    //充值内容集合
    private List<RechargeInfo> rechargeList = new ArrayList<>();
    //充值数据
    private RechargeInfo selectedRecharge;
    //充值数据
    private BaseRechargeInfo baseRechargeInfo;
    //免费获赠钻石数量
    int freeJewelCount;
    /**
     * Filled from callBackData2Key in the catalog reply and shown in tvFreeJewel; it keeps its
     * previous value when that key is absent.
     */
    int balance;
    private PayWebUtils payWebUtils;

    //用户点击的充值方式0-支付宝支付 1-微信支付
    private int payMethod = 1;
    /**
     * Set from callBackDataIntKey in the catalog reply. In submitOrder's WeChat branch, 1 takes
     * the H5 pre-order (reply 1022) and any other value takes native app pay (reply 10222), so the
     * default 0 means app pay until a catalog reply sets it.
     */
    int chargeType;
    //微信支付Refer信息
    private String payReferer;
    private RechargeNewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before onAfterInit, which attaches the adapter and click
        // listeners to its views.
        binding = RechargeNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarCompat(true);
        onAfterInit();
        // Runs in onCreate, so it is done before onResume sends the first catalog request.
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The catalog reloads on every resume, for example after returning from a payment page, so
        // list, balance and jewel count refresh while selectedIndex carries over.
        initDefault();
    }

    private void initDefault() {
        // Request code 1021 routes the reply to the matching case in onMessageReceived.
        ApiRequest mApiRequest = new ApiRequest(this, ApiUrls.chargeCatalogUrl, 1021);
        HashMap<String, Object> map = new HashMap<>();
        map.put("isQuickPay", 0);
        mApiRequest.send(map, 0, null);
    }

    private SystemConfig getSystemConfig() {
        return SystemConfigManager.getConfig();
    }

    /*
     *调起微信小程序进行支付
     */
    private void launchWxMiniProgram() {
        // Both getUserDetailInfo and getUser must return non-null here; the uid is turned into a
        // string by concatenation.
        String userId = UserInfoSharedPreference.getUserDetailInfo(this).getUser().getUid() + "";
        String payId = selectedPayCode + "";

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        //拼接参数，跳转小程序充值对应的页面
        req.path = "/pages/pay/pay?uid=" + userId + "&code=" + payId + "&osType=2&channel=XL_OPPO"; // 拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 拉起小程序的类型
        api.sendReq(req);
    }

    /*
     *判断微信是否走小程序支付
     */
    private boolean isMiniProgramPay() {
        // Returns true only when a config exists and its wxPayMethod is exactly 1; with a null
        // config WeChat falls back to submitOrder.
        boolean isMiniProgramPay = false;
        SystemConfig systemConfig = getSystemConfig();
        if (systemConfig != null) {
            int wxPayMethod = getSystemConfig().getWxPayMethod();
            Log.i(tag, "wxPayMethod: " + wxPayMethod);
            //微信小程序支付
            if (wxPayMethod == 1) {
                isMiniProgramPay = true;
            }
        }
        return isMiniProgramPay;
    }


    /**
     * Callers must have a non-null selectedRecharge, which onViewClicked checks first. The
     * isLoadingShown guard stops a second tap from creating another order while one is pending.
     * The guard opens again because onMessageReceived calls resetLoadingState on any reply or
     * error.
     */
    private void submitOrder() {
        if (payMethod == 1) {

            if (isLoadingShown) {
                return;
            }
            showLoadingFlagged(R.string.loading_data, null);
            // Same branching as described at chargeType: H5 pre-order only when chargeType is 1,
            // otherwise requestAppPay.
            if (chargeType != 1) {
                requestAppPay();
            } else {
                ApiRequest mApiRequest = new ApiRequest(
                        this, ApiUrls.preOrderH5Url,
                        1022);
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", selectedRecharge.getCode());
                map.put("chargeType", 1);
                map.put("ip", CommTool.getIpAddressString());
                mApiRequest.send(map, 0, null);
            }
        } else {
            if (isLoadingShown) {
                return;
            }
            showLoadingFlagged(R.string.loading_data, null);
            // Alipay always uses the H5 pre-order with chargeType 2; reply 1023 is rendered by
            // showHtmlPayView.
            ApiRequest mApiRequest = new ApiRequest(this, ApiUrls.preOrderH5Url, 1023);
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", selectedRecharge.getCode());
            map.put("chargeType", 2);
            mApiRequest.send(map, 0, null);
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        rechargeAdapter = new RechargeAdapter();
        // Only taps on consortia_ll inside a cell trigger selection.
        rechargeAdapter.addChildClickViewIds(new int[]{R.id.consortia_ll});
        rechargeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedRecharge = rechargeList.get(position);
                // Rewrites every item's click flag so exactly one item, the tapped one, is marked.
                for (int i = 0; i < rechargeList.size(); i++) {
                    rechargeList.get(i).setClick(i == position);
                }
                // Keeping the position lets the 1021 handler reselect the same item after a
                // reload.
                selectedIndex = position;
                selectPayItem(selectedIndex);
                // A full refresh redraws both the old and the new selected cell.
                rechargeAdapter.notifyDataSetChanged();
            }
        });

        // Without an item animator, notifyDataSetChanged redraws cells with no change animation.
        binding.rv.setItemAnimator(null);
        // Adds an empty 80dp-high footer below the grid.
        View view = new View(this);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 80.0F));
        view.setLayoutParams(layoutParams);
        rechargeAdapter.addFooterView(view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        binding.rv.setLayoutManager(gridLayoutManager);
        binding.rv.setAdapter(rechargeAdapter);

        // These views all route to onViewClicked, which switches on the view id; each is wrapped
        // in BaseNotDoubleClickListener.
        binding.tvShouaddass1.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));

        binding.ivRequest.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));

        binding.tvFreeJewel.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.titleBar.getLeftView().setOnClickListener(new BaseNotDoubleClickListener(this::onBackClick));
        binding.titleBar.getRightView().setOnClickListener(new BaseNotDoubleClickListener(this::openBillList));
        binding.aliPay.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.wechatPay.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));
        binding.tvRechargeAgreement.setOnClickListener(new BaseNotDoubleClickListener(this::onViewClicked));

    }

    private void onBackClick(View view) {
        exitToPrevious();
    }

    private void openBillList(View view) {
        Intent workdoneIntent = new Intent(this, BillListActivity.class);
        startActivity(workdoneIntent);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Replies that arrive while the activity is finishing are dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        // Cleared for every message type, which reopens the isLoadingShown guard in submitOrder.
        resetLoadingState();
        switch (msg.what) {
            case MSG_ERROR:
                resetLoadingState();
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                break;
            case 1021:
                baseRechargeInfo = (BaseRechargeInfo) msg.obj;
                freeJewelCount = msg.getData().getInt(callBackData3Key);
                String payType = msg.getData().getString(callBackData3Key);
                // Missing keys are skipped, so balance and chargeType keep their earlier values;
                // the cast unboxes the stored Integer.
                if (msg.getData().get(callBackData2Key) != null) {
                    balance = (int) msg.getData().get(callBackData2Key);
                }
                if (msg.getData().get(callBackDataIntKey) != null) {
                    chargeType = (int) msg.getData().get(callBackDataIntKey);
                }
                //充值列表
                BaseRechargeInfo baseRechargeInfo = (BaseRechargeInfo) msg.getData().get(callBackData1Key);
                // The list reference is replaced by the new catalog; the adapter receives the same
                // list through setList below.
                rechargeList = baseRechargeInfo.getCatalogs();
                if (rechargeList.size() > 0) {
                    // Reuses the last selectedIndex across reloads. A shorter new list moves it to
                    // the last entry.
                    if (selectedIndex >= rechargeList.size()) {
                        selectedIndex = rechargeList.size() - 1;
                    }
                    selectedRecharge = rechargeList.get(selectedIndex);
                    // The click flag drives the adapter's highlight, and selectPayItem updates the
                    // price text and pay code.
                    rechargeList.get(selectedIndex).setClick(true);
                    selectPayItem(selectedIndex);
                }
                rechargeAdapter.setList(rechargeList);
                //免费送的钻石
                binding.tvFreeJewel.setText(String.valueOf(balance));
                //剩余钻石
                UserInfoSharedPreference.saveUserInfoInt(context, "jewel", msg.arg1);
                //剩余钻石
                binding.tvCoin.setText(msg.arg1 + "");
                break;
            case 1022://下单成功
                //H5支付返回URL
                String chargeUrl = (String) msg.getData().get(callBackData1Key);
                //初始化微信支付的Refer
                this.payReferer = chargeUrl;
                //H5wap支付
                this.showHtmlPayViewWx((String) msg.obj);

                break;
            case 1023:

                // The Alipay HTML is loaded with no referer.
                showHtmlPayView((String) msg.obj);

                break;
            case 10222:
                // Reply 10222 carries the native pay parameters as a JSON string.
                launchWxPay((String) msg.obj);
                break;
        }
    }

    //选中的充值金额or钻石
    private void selectPayItem(int selectedIndex) {
        // Callers must pass an index that is valid in rechargeList.
        selectedPrice = rechargeList.get(selectedIndex).getPrice();
        selectedPayCode = rechargeList.get(selectedIndex).getCode();
        binding.tvPayMoney.setText(String.valueOf(selectedPrice));
        Log.i("YYKK", "选中的mPayCode:" + selectedPayCode);
    }

    /**
     * 微信支付
     *
     * @param jsonString
     */
    private void launchWxPay(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            //微信支付接口
            WXPayEntryActivity.APP_ID = json.getString("appid");
            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.packageValue = json.getString("package");
            request.sign = json.getString("sign");
            // Any missing key throws JSONException before sendReq, so the catch shows a toast and
            // no payment is started.
            wxApi = WXAPIFactory.createWXAPI(this, null, true);
            wxApi.sendReq(request);
        } catch (JSONException e) {
            ErliaoApplication.getInstance().showToast("服务器数据异常，请重新尝试!");
            e.printStackTrace();
        }
    }

    /**
     * 打开支付宝支付界面
     *
     * @param html String
     */
    public void showHtmlPayView(String html) {
        // PayWebUtils is created lazily, reused for later payments and destroyed in onDestroy.
        if (payWebUtils == null) {
            payWebUtils = new PayWebUtils(this);
        }
        payWebUtils.showHtmlPayView(html);
    }

    /**
     * 支付宝-微信支付 WebView.
     *
     * @param html String
     */
    public void showHtmlPayViewWx(String html) {

        if (payWebUtils == null) {
            payWebUtils = new PayWebUtils(this);
        }

        payWebUtils.setPayReferer(payReferer);
        payWebUtils.showHtmlPayViewWX(html);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A deep-link URI only has its payCode parameter logged; nothing else changes.
        Uri data = intent.getData();
        if (data != null) {
            String payCode = data.getQueryParameter("payCode");
            Log.e(tag, "payCode:" + payCode);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_free_jewel:
            case R.id.iv_request:
            case R.id.tv_tips:
                // All three ids open the same dialog. Before the catalog loads, baseRechargeInfo
                // is null so tip 2 stays unset, and tip 3 shows freeJewelCount, which is 0 until
                // then.
                FreeSendTipDialog freeSendTipDialog = new FreeSendTipDialog(this);
                if (baseRechargeInfo != null) {
                    freeSendTipDialog.setTip_2(baseRechargeInfo.getTipText());
                }
                freeSendTipDialog.setTip_3(String.valueOf(freeJewelCount));
                freeSendTipDialog.show();
                break;
            case R.id.wechat_pay:
                // selectedRecharge stays null until a catalog reply or a cell tap, so earlier
                // payment taps do nothing.
                if (selectedRecharge == null) return;
                // payMethod is recorded before the install check, so it holds the attempted method
                // even when the check aborts.
                payMethod = 1;
                if (!InstallUtil.isWeixinAvilible(this)) {
                    ErliaoApplication.getInstance().showToast("请先安装微信");
                    return;
                }
                //判断是否走小程序支付
                if (isMiniProgramPay()) {
                    launchWxMiniProgram();
                    Log.i(tag, "PayMethod_LLPay---");
                } else {
                    submitOrder();
                    Log.i(tag, "PayMethod_WechatPay---");
                }
                break;
            case R.id.ali_pay:
                if (selectedRecharge == null) return;
                payMethod = 0;
                if (!InstallUtil.checkIsInstallAliPay(this)) {
                    ErliaoApplication.getInstance().showToast("请先安装支付宝");
                    return;
                }
                submitOrder();
                break;
            case R.id.title_right_tv:
                startActivity(new Intent(this, BillListActivity.class));
                break;
            case R.id.tv_recharge_agreement://点击充值勾选协议查看充值协议
                AgreeXLActivity.start(RechargeMainActivity.this, 5);
                break;

        }

    }

    private void exitToPrevious() {

        // RecentTaskInfo.topActivity is only available from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            if (am != null) {
                List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                for (int i = 0; i < appTasks.size(); i++) {
                    ActivityManager.RecentTaskInfo taskInfo = appTasks.get(i).getTaskInfo();
                    // The first task whose top activity is the voice or call screen wins, and
                    // voice is checked before call within each task. The matching screen is
                    // relaunched and this one finishes without posting event 41.
                    if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity.getClassName().equals(VoiceMainActivity.class.getName())) {
                        VoiceMainActivity.launch(this, null);
                        this.finish();
                        Log.e(tag, "onViewClicked: 返回语音页面");
                        return;
                    }
                    if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity.getClassName().equals(CallMainActivity.class.getName())) {
                        CallMainActivity.start3(this, null);
                        this.finish();
                        Log.e(tag, "onViewClicked: 返回视频页面");
                        return;
                    }
                }
            }
        }

        // Fallback path: walks the weak references, skips cleared ones and finishes only the first
        // live call or voice activity found, then posts event 41 and finishes.
        List<WeakReference<Activity>> activityRefs = ActivityStack.INSTANCE.getActivityRefs();

        for (int i = 0; i < activityRefs.size(); i++) {
            WeakReference<Activity> activityWeakReference = activityRefs.get(i);
            Activity activity = activityWeakReference.get();
            if (activity != null) {
                if (activity instanceof CallMainActivity) {
                    activity.finish();
                    break;
                }
                if (activity instanceof VoiceMainActivity) {
                    activity.finish();
                    break;
                }
            }
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageEventCode(41);
        EventBus.getDefault().post(messageEvent);
        finish();

    }

    @Override
    public void onBackPressed() {
        // super runs first, then exitToPrevious applies the same routing as the title-bar back
        // button.
        super.onBackPressed();
        exitToPrevious();
    }

    private void requestAppPay(){
        // Native WeChat pre-order using the selected code with osType 2 and chargeType 1; reply
        // 10222 goes to launchWxPay.
        ApiRequest mApiRequest = new ApiRequest(this, ApiUrls.preOrderUrl, 10222);
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", selectedRecharge.getCode());//充值code
        params.put("osType", 2);
        params.put("chargeType", 1);
        mApiRequest.send(params, 0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from destroy are swallowed so teardown still completes.
        try {
            if (payWebUtils != null) {
                payWebUtils.destroy();
            }
        } catch (Exception e) {

        }

    }
}
