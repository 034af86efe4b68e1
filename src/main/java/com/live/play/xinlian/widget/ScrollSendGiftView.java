/*
 * A LinearLayout gift panel that loads the gift list for a target user and lays it out as pages of
 * eight in a ViewPager, with a dot indicator and two tabs for paid and backpack gifts. Tapping a
 * gift selects it. The send button first runs a reminder request, then sends a paid gift or a
 * backpack gift. Every network callback is turned into a Message on a weakly referenced Handler,
 * and handleMessage dispatches on the request code. The isSendSuccess flag blocks a second send or
 * a new selection until a result or an error clears it. onCancel stops pending messages and the
 * per-page timers.
 */
package com.live.play.xinlian.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.play.xinlian.adapter.GiftAdapter;
import com.live.play.xinlian.adapter.GiftListAdapter;
import com.live.play.xinlian.config.SystemConfigManager;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.request.ConditionalRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.RechargeMainActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.GiftInfo;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.im.listener.CommonCallBack;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.im.listener.IMClickListener;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.NoEnoughMoneyUtil;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.dialog.CommDialog;
import com.live.play.xinlian.widget.dialog.DialogGiftWarning;
import com.live.play.xinlian.widget.dialog.SendGiftDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 滚动的, 发送礼物的View
 */
public class ScrollSendGiftView extends LinearLayout implements View.OnClickListener, GiftListAdapter.OnGiftOperationListener, ResultListener, PageControl.OnPageControlListener {

    /**
     * Held weakly so the panel does not keep the activity alive; the handler drops every message
     * once the activity is finishing.
     */
    private WeakReference<Activity> context;
    /**
     * 回调数据的key1
     */
    public String CALLBACK_DATA1 = "call_back_data1";
    /**
     * Bundle key for the intimacy-rate float of a GET_GIFT_LIST result; CALLBACK_DATA1 carries the
     * serializable object1 of any result, such as the pack list or the sent backpack gift.
     */
    public String CALLBACK_DATA2 = "call_back_data2";
    /**
     * Request codes double as Message.what values, because handleResult copies the request code
     * into what; errors instead arrive under what 100000 with the request code in arg1.
     */
    private final static int SEND_GIFT_ADAPTER_LIST = 1800;
    private final static int SEND_PACK_GIFT = 2064;
    public final static int GET_GIFT_LIST = 1700;
    public final static int SEND_GIFT__LIST = 2100;
    /**
     * 2064 + 2 = 2066, so backpack sends get their own code, distinct from SEND_PACK_GIFT and the
     * other request codes.
     */
    public static final int SEND_FREE_GIFT = SEND_PACK_GIFT + 2;
    private View.OnClickListener rechargeClickListener;
    /**
     * After setContent this is the caller's own list, padded with blank entries and extended with
     * the pack gifts, and later handler cases mutate it in place.
     */
    private List<GiftInfo> giftInfoList;
    private List<GiftInfo> packInfoList;
    private TextView diamond_tv;
    private float intimacyRate;//增加的亲密度
    private LinearLayout pageControlView = null;
    /**
     * Assigned only in setContent and only to true, so it stays set for later setContent calls on
     * the same view.
     */
    private boolean hasPackGift;//是否有背包
    /**
     * Page index whose adapter holds the current selection; operation clears the selection on
     * every other page when this changes.
     */
    private int currentPage;
    private CommDialog commDialog;
    private TextView recharge_tv;
    private TextView send_tv;
    private ViewPager viewPager = null;
    private TextView tvIntimacyValue;
    private TextView gift_dec_tv1;
    private TextView gift_dec_tv2;
    private TextView tv_red;
    /**
     * Gifts per page; setContent also pads with the literal 8, so the two must stay equal for pack
     * gifts to start on a fresh page.
     */
    private final int pageSize = 8;
    /**
     * One GiftListAdapter per page, indexed by page, built even for pages shown through a
     * RecyclerView, so indexes line up with the ViewPager positions.
     */
    private List<GiftListAdapter> giftAdapters;
    /**
     * Current selection, read by both send paths; while it is null the send button stays disabled.
     */
    private GiftInfo giftInfo;
    private PageControl pageControl;
    private GiftPagerAdapter adapter;
    /**
     * Page count from the ceiling division in setContent, excluding the placeholder page added
     * when there are no pack gifts.
     */
    private int size;
    private LayoutInflater layoutInflater;
    private TextView tvGift;
    private TextView tvFreeGift;
    private View divider;
    /**
     * Set to true at the end of init(); setInit lets the owner reset it.
     */
    private boolean init = false;

    private boolean isMale;

    public CallRechargeListener getCallRechargeListener() {
        return callRechargeListener;
    }

    /**
     * 标记是否正在发送
     */
    private boolean isSendSuccess;

    /**
     * The value is forwarded in the MessageEvent with code 69 that is posted after the error-605
     * dialog succeeds.
     */
    public void setNeedTurnRecharge(boolean needTurnRecharge) {
        this.needTurnRecharge = needTurnRecharge;
    }

    /**
     * 外部调用的, 通知是否需要跳转到充值页面的标记
     */
    private boolean needTurnRecharge;

    /**
     * Receiver uid, sent as tid for list and reminder requests and as toUid for sends.
     */
    private long toUid;

    /**
     * -1 means no call: list and send requests then omit callId, and sendGift picks the plain send
     * URL over the call URL.
     */
    private long callId = -1;
    /**
     * setTextColor sets this to 3 on the backpack tab and 2 on the gift tab; in the shown code it
     * is only written to the log.
     */
    private int type = 1;

    /**
     * 充值回调
     */
    private CallRechargeListener callRechargeListener;

    /**
     * 礼物数量-时间adapter
     */
    private List<GiftAdapter> mGiftCountTimeAdapters = new ArrayList<>();

    public void setCallRechargeListener(CallRechargeListener callRechargeListener) {
        this.callRechargeListener = callRechargeListener;
    }

    /**
     * Every network result and the delayed description hide pass through this handler, so views
     * are touched only from its thread.
     */
    private final WeakViewHandler handler = new WeakViewHandler(this);

    /**
     * 弱引用本类的handler
     */
    private static class WeakViewHandler extends Handler {

        /**
         * Weak so queued or delayed messages do not keep the view reachable after it is discarded.
         */
        private WeakReference<ScrollSendGiftView> viewWeakReference;

        public WeakViewHandler(ScrollSendGiftView view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ScrollSendGiftView view = viewWeakReference.get();

            // A collected view or a finishing activity means the message is silently dropped, so
            // any pending flag is not cleared from it.
            if (view == null) {
                return;
            }
            if (view.context == null || view.context.get().isFinishing()) {
                return;
            }

            view.handleMessage(msg);
        }

    }

    /**
     * Builds the recharge listener, stores the activity weakly, caches the sender's gender and
     * inflates the layout; the gift list is loaded only when getGiftList or judgeGiftList is
     * called.
     */
    public ScrollSendGiftView(FragmentActivity context, long uid, long callId) {
        super(context);
        // Created before context is assigned, but it only runs on a click, by which time context
        // is set.
        rechargeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only handed to commDialog in the 600/601 error branch, so commDialog exists
                // whenever this runs.
                commDialog.dismiss();
                if (callRechargeListener != null) {
                    callRechargeListener.toToRecharge();
                } else {
                    Intent it = new Intent(ScrollSendGiftView.this.context.get(), RechargeMainActivity.class);
                    ScrollSendGiftView.this.context.get().startActivity(it);
                }
            }
        };
        this.context = new WeakReference<Activity>(context);
        toUid = uid;
        this.callId = callId;
        layoutInflater = LayoutInflater.from(this.context.get());
        // Cached once here for calculIntimacy, while setContent queries the session again on each
        // call.
        isMale = UserSession.getInstance().isMale();
        init();
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList() {
        // The response comes back through handleResult as a GET_GIFT_LIST message, which fills the
        // pages and the balance.
        ApiRequest request = new ApiRequest(this, ApiUrls.giftListUrl, ScrollSendGiftView.GET_GIFT_LIST);
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (callId != -1) {
            map.put("callId", callId);
        }
        map.put("tid", toUid);
        request.send(map, 0, null);
    }

    public void init() {
        // Inflates into this view itself, so every findViewById below searches the panel's own
        // layout.
        layoutInflater.inflate(R.layout.include_view_sendgift_pop, this);
        // An empty listener makes the container consume taps so they do not reach the views behind
        // the panel.
        findViewById(R.id.ll).setOnClickListener(new BaseNotDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防点击穿透
            }
        }));
        tvIntimacyValue = (TextView) findViewById(R.id.tv_intimacy);
        gift_dec_tv1 = (TextView) findViewById(R.id.gift_dec_tv1);
        gift_dec_tv2 = (TextView) findViewById(R.id.gift_dec_tv2);
        tv_red = (TextView) findViewById(R.id.tv_red);

        viewPager = (ViewPager) findViewById(R.id.view_paper);
        pageControlView = (LinearLayout) findViewById(R.id.myPageControlView);
        tvGift = (TextView) findViewById(R.id.tv_gift);
        tvFreeGift = (TextView) findViewById(R.id.tv_free_gift);
        divider = (View) findViewById(R.id.divider);
        diamond_tv = (TextView) findViewById(R.id.diamond_tv);
        recharge_tv = (TextView) findViewById(R.id.recharge_tv);
        send_tv = (TextView) findViewById(R.id.send_tv);
        // Keeps the dot indicator and the tab highlight in step with swipes.
        ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.setOnPageChangeListener(pageChangeListener);
        recharge_tv.setOnClickListener(new BaseNotDoubleClickListener(this));
        // Both buttons end in onClick below, which branches on the view id.
        send_tv.setOnClickListener(new IMClickListener(this));
        init = true;
        // Jumps to the first backpack page. With 5 pages of which 2 are pack pages it selects item
        // 5 - 2 = 3. With one or no pack page it selects the last item, which is the empty
        // placeholder when there are no pack gifts.
        tvFreeGift.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            if (adapter == null) {
                return;
            }
            if (packInfoList == null) {
                return;
            }
            if (packNum() > 1) {
                viewPager.setCurrentItem(adapter.getCount() - packNum());
            } else {
                viewPager.setCurrentItem(adapter.getCount() - 1);
            }
            setTextColor(false);
        }));
        // The gift tab always returns to the first page, where paid gifts start.
        tvGift.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
            setTextColor(true);
        }));
    }


    /**
     * 设置余额
     */
    public void setBalance(int balance) {
        diamond_tv.setText(balance + "");
    }

    /**
     * 设置送礼按钮是否能够点击
     */
    public void setSendButtonEnable() {
        // The button is enabled only while a gift is selected, which also keeps showGiftDialog
        // from running with a null giftInfo.
        if (giftInfo != null) {
            send_tv.setEnabled(true);
        } else {
            send_tv.setEnabled(false);
        }
    }

    /**
     * 设置是否已初始化
     */
    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * 获取初始化情况
     */
    public boolean isInit() {
        return init;
    }

    /**
     * Rebuilds every page from scratch. Paid gifts are padded to a multiple of eight, pack gifts
     * are appended, the list is sliced into pages, and gift position on page page is preselected.
     * packInfoList is dereferenced without a null check here and below, so callers must pass a
     * list, even an empty one.
     */
    public void setContent(List<GiftInfo> giftInfoList, List<GiftInfo> packInfoList, int page, int position) {
        if (giftInfoList == null) {
            return;
        }

        //判断男生背包列表是否有数据，如果有就显示小红点
        if (UserSession.getInstance().isMale() && packInfoList.size() > 0) {
            tv_red.setVisibility(VISIBLE);
        } else {
            tv_red.setVisibility(GONE);
        }

        mGiftCountTimeAdapters.clear();
        this.packInfoList = packInfoList;
        this.giftInfoList = giftInfoList;
        currentPage = page;

        // Example: 13 paid gifts leave a remainder of 5, so 3 blank GiftInfo entries are added to
        // make 16, and the first pack gift then starts page three.
        int remaider = giftInfoList.size() % 8;
        if (remaider != 0) {
            for (int i = 0; i < 8 - remaider; i++) {
                GiftInfo info = new GiftInfo();
                giftInfoList.add(info);
            }
        }

        //将背包礼物放到列表最后
        if (packInfoList != null && packInfoList.size() > 0) {
            hasPackGift = true;
            for (GiftInfo info : packInfoList) {
                info.setPriceStr("");//免费空字符串
            }
            this.giftInfoList.addAll(packInfoList);
        }
        List<View> views = new ArrayList<>();
        // Ceiling division: 16 padded gifts plus 3 pack gifts is 19 entries, 19 / 8 = 2 with a
        // remainder, so size is 3.
        size = giftInfoList.size() % pageSize == 0 ? giftInfoList.size() / pageSize : giftInfoList.size() / pageSize + 1;
        pageControlView.removeAllViews();
        giftAdapters = new ArrayList();
        for (int i = 0; i < size; ++i) {
            View gridView;
            List<GiftInfo> subGiftList = new ArrayList<>();
            int startPosition = i * pageSize;
            int endPosition = startPosition + pageSize;
            // Clamps the last slice, so the final page may hold fewer than eight gifts.
            if (endPosition > giftInfoList.size()) {
                endPosition = giftInfoList.size();
            }

            for (int m = startPosition; m < endPosition; m++) {
                subGiftList.add(this.giftInfoList.get(m));
            }

            gridView = LayoutInflater.from(context.get()).inflate(R.layout.include_gift_gridview, null);
            MyGridView myGrid = (MyGridView) gridView.findViewById(R.id.mygridview);
            GiftListAdapter adapter = new GiftListAdapter(context.get(), subGiftList, this, i);
            // position must fall inside this page's slice, or subList.get throws; GET_GIFT_LIST
            // passes 0, 0, selecting the first gift.
            if (page == i) {
                adapter.setSelectedPosition(position);
                giftInfo = subGiftList.get(position);
                showGiftDec();
            }
            giftAdapters.add(adapter);

            myGrid.setAdapter(adapter);
            // With no pack gifts, an empty placeholder page follows the last paid page so the
            // backpack tab still has a page to show; break is safe because this is the final
            // iteration.
            if (i == size - 1 && packInfoList.isEmpty()) {
                views.add(gridView);
                views.add(LayoutInflater.from(getContext()).inflate(R.layout.item_send_gift_empty, null));
                break;
            } else if (subGiftList.size() > 0 && subGiftList.get(0).getType() == 1) {
                View timeView = LayoutInflater.from(getContext()).inflate(R.layout.include_gift_count_time, null);
                GiftAdapter giftAdapter = new GiftAdapter(subGiftList, this, i);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                RecyclerView rv = timeView.findViewById(R.id.rv_count_time);
                rv.setLayoutManager(layoutManager);
                rv.setItemAnimator(null);
                rv.setAdapter(giftAdapter);
                giftAdapter.startTimers();
                mGiftCountTimeAdapters.add(giftAdapter);
                views.add(timeView);
            } else {
                views.add(gridView);
            }


        }

        // size + 1 counts the placeholder page, so the indicator has as many dots as the pager has
        // views.
        if (packInfoList.isEmpty()) {
            pageControl = new PageControl(context.get(), size + 1, -1, 3);
        } else {
            pageControl = new PageControl(context.get(), size, -1, 3);
        }
        pageControl.setOnPageControlListener(this);
        pageControlView.addView(pageControl);
        adapter = new GiftPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // Initial page: with pack gifts, a male sender starts on page 0, others start on the first
        // pack page, or on the last page when there is at most one pack page. Without pack gifts
        // it starts on page 0 with the gift tab highlighted.
        if (hasPackGift) {
            if (UserSession.getInstance().isMale()) {
                viewPager.setCurrentItem(0);
            } else if (packNum() > 1) {
                viewPager.setCurrentItem(adapter.getCount() - packNum());
            } else {
                setTextColor(false);
                viewPager.setCurrentItem(adapter.getCount() - 1);
            }
        } else {
            setTextColor(true);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Counts pages whose first gift has a non-zero type, looking at only one gift per page.
     * Example: first types 0, 0, 3, 3 give 2, and the tab jump then targets item count - 2.
     */
    private int packNum() {
        if (giftAdapters == null) {
            return 0;
        }

        int num = 0;

        for (int i = 0; i < giftAdapters.size(); i++) {
            // 只看每页的第一个礼物
            Iterator<GiftInfo> iterator = giftAdapters.get(i).getGifts().iterator();
            if (iterator.hasNext() && iterator.next().getType() != 0) {
                num++;
            }
        }
        return num;
    }


    /**
     * 处理回调消息
     */
    public void handleMessage(Message msg) {
        // Runs on the handler's thread; each case matches a request code, plus what 1 for the
        // delayed description hide and 100000 for errors.
        switch (msg.what) {
            // Posted by showGiftDec five seconds after a description is shown.
            case 1:
                gift_dec_tv1.setVisibility(GONE);
                gift_dec_tv2.setVisibility(GONE);
                break;
            // Reply to the reminder request. An empty text sends at once. A non-empty text shows a
            // warning dialog when the config has a remind message, where confirming sends and
            // cancelling clears the flag. Without that config message it sends directly.
            case SEND_GIFT__LIST:
                if (TextUtils.isEmpty((CharSequence) msg.obj)) {
                    if (giftInfo != null) {
                        // A cleared price marks a pack gift. A count of 0 toasts that today's free
                        // gifts are used up and clears the flag; otherwise the backpack endpoint
                        // is used.
                        if ("".equals(giftInfo.getPriceStr())) {
                            if (giftInfo.getNum() == 0) {
                                isSendSuccess = false;
                                ErliaoApplication.getInstance().showToast("今日份免费礼物已经送完，明天再来领取哦~~");
                                return;
                            } else {
                                sendPackGift();
                            }
                        } else {
                            sendGift();
                        }
                    }
                } else {
                    if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getSendGiftRemind() != null) {
                        String tip = SystemConfigManager.getConfig().getSendGiftRemind();
                        DialogGiftWarning dialogTip = new DialogGiftWarning(context.get());
                        dialogTip.setTip(tip);
                        dialogTip.setListener(new CommonCallDataBack() {
                            @Override
                            public void onSuccess(Object otherData) {
                                if (giftInfo != null) {
                                    if ("".equals(giftInfo.getPriceStr())) {
                                        if (giftInfo.getNum() == 0) {
                                            ErliaoApplication.getInstance().showToast("今日份免费礼物已经送完，明天再来领取哦~~");
                                            isSendSuccess = false;
                                            return;
                                        } else {
                                            sendPackGift();
                                        }
                                    } else {
                                        sendGift();
                                    }
                                } else {
                                    isSendSuccess = false;
                                }
                            }

                            @Override
                            public void onFail(Object otherData) {
                                isSendSuccess = false;
                            }
                        });
                        dialogTip.show();
                    } else {
                        if (giftInfo != null) {
                            if ("".equals(giftInfo.getPriceStr())) {
                                if (giftInfo.getNum() == 0) {
                                    isSendSuccess = false;
                                    ErliaoApplication.getInstance().showToast("今日份免费礼物已经送完，明天再来领取哦~~");
                                    return;
                                } else {
                                    sendPackGift();
                                }
                            } else {
                                sendGift();
                            }
                        } else {
                            isSendSuccess = false;
                        }
                    }
                }
                break;
            // Paid send succeeded. arg1, which is the identity slot, is read as the new balance
            // and saved; arg2 is read as the page; intData as the icon; obj as the sent gift.
            case SEND_GIFT_ADAPTER_LIST:
                isSendSuccess = false;
                int balance = msg.arg1;
                UserInfoSharedPreference.saveUserInfoInt(context.get(), "jewel", balance);
                setBalance(balance);
                int icon = msg.getData().getInt("intData");
                int currentPage = msg.arg2;
                ErliaoApplication.getInstance().showToast("赠送成功");
                GiftInfo giftInfo = (GiftInfo) msg.obj;
                if (sendGiftListener != null) {
                    sendGiftListener.sendSuccess(giftInfo, icon, currentPage);
                }
                break;
            // Fills the pages with the first gift preselected, then stores the intimacy rate and
            // balance. The rate is set after setContent, so the intimacy line shown for the
            // preselection is only computed on a later tap.
            case GET_GIFT_LIST:
                if (msg.obj != null) {
                    List<GiftInfo> list = (List) msg.obj;
                    List<GiftInfo> packList = (List<GiftInfo>) msg.getData().getSerializable(CALLBACK_DATA1);
                    setContent(list, packList, 0, 0);
                }
                intimacyRate = msg.getData().getFloat(CALLBACK_DATA2);
                UserInfoSharedPreference.saveUserInfoInt(context.get(), "jewel", msg.arg1);
                setBalance(msg.arg1);
                setSendButtonEnable();
                break;
            case SEND_PACK_GIFT:
                // Appends more gifts and asks the pager to refresh. The pager adapter holds
                // prebuilt views, so existing pages are not re-sliced.
                giftInfoList.addAll((List) msg.obj);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Backpack send succeeded. Every entry with the same gift code has its count reduced
            // by one, floored at 0, and only the last page's adapter is refreshed, since pack
            // gifts sit at the end of the list.
            case SEND_FREE_GIFT:
                isSendSuccess = false;
                ErliaoApplication.getInstance().showToast("赠送成功");
                GiftInfo gift = (GiftInfo) msg.getData().getSerializable(CALLBACK_DATA1);
                if (sendGiftListener != null) {
                    sendGiftListener.sendSuccess(gift, msg.getData().getInt("intData"), msg.arg2);
                }
                LogDataUtils.e("已完成的状态：" + isSendSuccess + "当前的礼物" + gift.getGiftCode());
                for (int i = 0; i < giftInfoList.size(); i++) {
                    GiftInfo info = giftInfoList.get(i);
                    if (info.getGiftCode() == gift.getGiftCode()) {
                        if (info.getNum() > 0) {
                            int sum = info.getNum() - 1;
                            giftInfoList.get(i).setNum(sum);
                        }
                        continue;
                    }
                }
                if (giftAdapters.get(giftAdapters.size() - 1) != null) {
                    giftAdapters.get(giftAdapters.size() - 1).notifyDataSetChanged();
                }
                break;
            // Errors: arg2 holds the server error code and arg1 the failed request code. Codes 600
            // and 601 offer a recharge dialog, 605 shows the not-enough-money dialog, and
            // otherwise the send flag is cleared for send requests. Other failed requests, such as
            // list loading, toast the message.
            case 100000:
                if (msg.arg2 == 600 || msg.arg2 == 601) {
                    isSendSuccess = false;
                    // Created lazily and reused for later 600/601 errors; rechargeClickListener
                    // dismisses this same instance.
                    if (commDialog == null) {
                        commDialog = new CommDialog(context.get());
                    }
                    commDialog.showDialogComm(rechargeClickListener, "余额不足是否前往充值", null, "取消", "充值", null, false);
                } else if (msg.arg2 == 605) {
                    isSendSuccess = false;
                    NoEnoughMoneyUtil.showNoEnoughDialog((String) msg.obj, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessageEventCode(69);
                            messageEvent.setMessageEventData(needTurnRecharge);
                            EventBus.getDefault().post(messageEvent);
                        }

                        @Override
                        public void onFail() {

                        }
                    }, true, false);
                } else if (msg.arg1 == SEND_GIFT_ADAPTER_LIST) {
                    isSendSuccess = false;
                    ErliaoApplication.getInstance().showToast(String.valueOf(msg.obj));
                } else if (msg.arg1 == SEND_FREE_GIFT) {
                    isSendSuccess = false;
                } else if (msg.arg1 == SEND_GIFT__LIST) {
                    isSendSuccess = false;
                } else {
                    ErliaoApplication.getInstance().showToast(String.valueOf(msg.obj));
                }
                break;
        }

    }

    public void logOutError(Object o, Object o1, Object o2) {

    }

    /**
     * Entry point of a send. It sets the busy flag, then asks the reminder endpoint about the
     * selected gift; the real send happens in the SEND_GIFT__LIST case. Every terminal branch
     * there, or an error, must clear the flag, or further sends are ignored.
     */
    private void showGiftDialog() {
        if (isSendSuccess) {
            return;
        }
        isSendSuccess = true;
        LogDataUtils.e("按钮发送前的状态：" + isSendSuccess + "背包当前的礼物" + giftInfo.getGiftCode() + "type" + type);


        ApiRequest request = new ApiRequest(this, ApiUrls.sendGiftRemindUrl, SEND_GIFT__LIST);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tid", toUid);
        map.put("giftCode", giftInfo.getGiftCode());
        request.send(map);

    }

    public interface CallRechargeListener {
        void toToRecharge();
    }

    /**
     * Only reloads the list through getGiftList.
     */
    public void judgeGiftList() {
        getGiftList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          case R.id.send_tv:
            showGiftDialog();
            break;
          case R.id.recharge_tv:
            if (callRechargeListener != null) {
                callRechargeListener.toToRecharge();
            } else {
                Intent it = new Intent(context.get(), RechargeMainActivity.class);
                context.get().startActivity(it);
            }
            break;
        }

    }

    /**
     * A lone first description goes in the first text view. When both exist, they are joined by a
     * newline in the second view. Any pending hide is removed first, so each new selection
     * restarts the five-second timer. With a blank first description nothing is shown and no hide
     * is scheduled.
     */
    private void showGiftDec() {
        String str1 = "";
        String str2 = "";
        if (giftInfo != null) {
            str1 = giftInfo.getGiftDesc1();
            str2 = giftInfo.getGiftDesc2();
        }
        gift_dec_tv1.setVisibility(GONE);
        gift_dec_tv2.setVisibility(GONE);
        handler.removeMessages(1);
        if (!StringUtils.isBlank(str1)) {
            if (StringUtils.isBlank(str2)) {
                gift_dec_tv2.setVisibility(GONE);
                gift_dec_tv1.setVisibility(VISIBLE);
                gift_dec_tv1.setText(str1);
            } else {
                gift_dec_tv1.setVisibility(GONE);
                gift_dec_tv2.setVisibility(VISIBLE);
                gift_dec_tv2.setText(str1 + "\n" + str2);
            }
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * 点击礼物的回调
     */
    @Override
    public void operation(int icon, Object group, int currentPage) {
        // Taps are ignored while a send is in flight, so the gift being sent cannot change
        // underneath it.
        if (isSendSuccess) {
            return;
        }

        giftInfo = (GiftInfo) group;
        LogDataUtils.e("当前发送状态：" + isSendSuccess + "当前选中的礼物" + giftInfo.getGiftCode());
        setSendButtonEnable();
        showGiftDec();
        calculIntimacy(giftInfo);
        // Only the tapped page's adapter tracks its own selection, so when the page changes every
        // other page is cleared and redrawn.
        if (this.currentPage != currentPage) {
            for (int i = 0; i < giftAdapters.size(); i++) {
                if (i == currentPage) {
                    continue;
                } else {
                    giftAdapters.get(i).setSelectedPosition(-1);
                    giftAdapters.get(i).notifyDataSetChanged();
                }
            }
            this.currentPage = currentPage;
        }
    }

    /**
     * Example: price 10 with intimacyRate 0.5 shows "+5.00 °C". The generic text is used for
     * female senders, or when the config sets the intimacy increase to 0. A null config falls
     * through to the formatted line.
     */
    private void calculIntimacy(GiftInfo item) {
        if (isMale) {
            if (SystemConfigManager.getConfig() != null && SystemConfigManager.getConfig().getSendGiftAddIntimacy() == 0) {
                tvIntimacyValue.setText("送礼物有利于增加对方好感");
            } else {
                tvIntimacyValue.setText(String.format(Locale.getDefault(), "增加亲密度+%.2f °C", item.getPrice() * intimacyRate));
            }
        } else {
            tvIntimacyValue.setText("送礼物有利于增加对方好感");
        }
    }

    @Override
    public void handleResult(Object object, Object object1, Object object2, Object object3, int requestCode, int identity, int isUpdate, int actionType) {
        // Every network result is posted to the handler with what set to the request code, so
        // handleMessage runs on the handler's thread and can touch views. arg1 carries the
        // identity and arg2 the isUpdate argument.
        Message msg = Message.obtain();
        msg.what = requestCode;
        msg.obj = object;
        msg.arg2 = isUpdate;
        msg.arg1 = identity;
        // actionType rides under "intData", which the success cases read back as the gift icon.
        msg.getData().putInt("intData", actionType);
        if (object1 != null) {
            msg.getData().putSerializable(CALLBACK_DATA1, (Serializable) object1);
        }
        // Only a gift-list result carries the rate, and object2 must then be a Float or the cast
        // throws.
        if (msg.what == GET_GIFT_LIST && object2 != null) {
            msg.getData().putFloat(CALLBACK_DATA2, (Float) object2);
        }
        handler.sendMessage(msg);
    }


    /**
     * Errors share what 100000. The request code goes to arg1 and the error code to arg2; object,
     * identity and actionType are not forwarded.
     */
    @Override
    public void handleErrorInfo(String errorMsg, Object object, int errCode, int requestCode, int identity, int actionType) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = errorMsg;
        msg.arg1 = requestCode;
        msg.arg2 = errCode;
        handler.sendMessage(msg);
    }

    /**
     * Must be called when the panel closes. It drops every queued message, including the delayed
     * description hide, and stops each page's countdown timers.
     */
    public void onCancel() {
        handler.removeCallbacksAndMessages(null);//防止延时msg无法回收,把包含有本类的实例的msg remove调
        for (GiftAdapter adapter : mGiftCountTimeAdapters) {
            adapter.cancelTimers();
        }
    }


    /**
     * viewpager的监听事件
     *
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the dot indicator on the selected page before updating the tab highlight.
            pageControl.moveToPosition(position);
            // Without pack gifts, any position at or past size is the placeholder page and
            // highlights the backpack tab. Otherwise the first gift's type on the page decides:
            // non-zero means backpack.
            if (packInfoList.isEmpty()) {
                if (position >= size) {
                    setTextColor(false);
                } else {
                    setTextColor(true);
                }
            } else {
                if (giftAdapters.get(position).getGifts().size() > 0) {

                    for (GiftInfo info : giftAdapters.get(position).getGifts()) {
                        if (info.getType() != 0) {
                            setTextColor(false);
                        } else {
                            setTextColor(true);
                        }
                        break;
                    }

                }
            }
        }

    }

    /**
     * Both views' layout params must already exist, so call this only after the panel has been
     * given layout parameters.
     */
    public void setHeight(int height) {
        getLayoutParams().height = height;
        viewPager.getLayoutParams().height = height;
    }

    public void setWidth(int width) {
        getLayoutParams().width = width;
        viewPager.getLayoutParams().width = width;
    }


    /**
     * viewpager的适配器
     */
    class GiftPagerAdapter extends PagerAdapter {

        /**
         * Prebuilt page views, one per pager item; they are reused, not recreated.
         */
        private List<View> views = null;

        public GiftPagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * The view stays in the list, so instantiateItem can add it back when the page returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * The parameter named position is the ViewPager and container is the page index; each page
         * returns its own view as the key.
         */
        @Override
        public Object instantiateItem(View position, int container) {
            ((ViewPager) position).addView(views.get(container));
            return views.get(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == obj;
        }


        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        /**
         * Nothing is saved, so page state is rebuilt only by setContent.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    @Override
    public void onPageControl(Object object) {

    }

    /**
     * Highlights the active tab and sets type to 3 for the backpack tab or 2 for the gift tab.
     */
    private void setTextColor(boolean isGift) {
        if (!isGift) {
            tvFreeGift.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1B202E));
            tvGift.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
            type = 3;
        } else {
            tvFreeGift.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C8C8C));
            tvGift.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1B202E));
            type = 2;
        }

    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        // Sends one paid gift. The URL depends on whether a call is active, the sender uid comes
        // from preferences with 0 as default, and the result returns as SEND_GIFT_ADAPTER_LIST.
        ApiRequest request = new ApiRequest(this, callId == -1 ? ApiUrls.sendGiftUrl : ApiUrls.callSendGiftUrl, SEND_GIFT_ADAPTER_LIST);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("fromUid", UserInfoSharedPreference.getUserInfoLong(context.get(), "uid", 0L));
        map.put("giftCode", giftInfo.getGiftCode());
        map.put("giftNum", 1);
        map.put("toUid", toUid);
        if (callId != -1) {
            map.put("callId", callId);
        }
        request.send(map, 1, giftInfo);
    }

    /**
     * 赠送背包礼物
     */
    private void sendPackGift() {
        // Sends one backpack gift with one retry and the selected gift attached as request data;
        // the result returns as SEND_FREE_GIFT.
        ConditionalRequest request = new ConditionalRequest(this, ApiUrls.sendBackpackGiftUrl, SEND_FREE_GIFT);
        request.putParam("fromUid", UserInfoSharedPreference.getUserInfoLong(context.get(), "uid", 0L));
        request.putParam("toUid", toUid);
        request.putParam("giftCode", giftInfo.getGiftCode());
        request.putParam("giftNum", 1);
        if (callId != -1) {
            request.putParam("callId", callId);
        }
        request.setData(giftInfo);
        request.setRetryCount(1);
        request.send();
    }

    /**
     * Notified after both paid and backpack sends succeed, with the gift, icon and page.
     */
    private SendGiftDialog.SendGiftListener sendGiftListener;


    public void setSendGiftListener(SendGiftDialog.SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

}
