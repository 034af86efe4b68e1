/*
 * Shows a pull-to-refresh, paged list of bill records for one tradeType and lets the user delete
 * them. getData sends request code 1133 with the next page number, and a long press offers a
 * confirmation popup that sends code 1140 to delete records. Network results arrive through the
 * ResultListener callbacks, are wrapped into Messages and posted to MyHandler, which calls back
 * into handleMessage only while the view is still reachable. handleMessage merges or replaces the
 * list, updates paging state, and always stops the refresh spinner and the loading flag.
 */
package com.live.play.xinlian.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.play.xinlian.adapter.BillAdapter;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.bean.BillInfo;
import com.live.play.xinlian.widget.dialog.BillDeletePopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillListView extends LinearLayout implements ResultListener {

    private BaseActivity context;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv;
    private BillAdapter billAdapter;
    /**
     * Number of the last page requested; getData pre-increments it, so 0 means the next request
     * asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * True while a page request is in flight; blocks extra scroll-triggered loads until a result
     * or error arrives.
     */
    private boolean loading;
    /**
     * Whether the last page came back full, which is the only sign that another page may exist.
     */
    private boolean hasMore;
    private MyHandler handler;
    private List<BillInfo> billInfoList = new ArrayList<>();
    private EmptyFansAttentionView emptyView;
    private int tradeType;
    /**
     * Id of the first record of page 1, sent with the delete request.
     */
    private long lastId;

    public BillListView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * The constructor inflates the layout and starts loading page 1 immediately.
     */
    public BillListView(BaseActivity context, int tradeType) {
        super(context);
        this.context = context;
        this.tradeType = tradeType;
        handler = new MyHandler(this);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.home_fresh_view, this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        rv = findViewById(R.id.rv);
        emptyView = new EmptyFansAttentionView(context);
        emptyView.setEmptyText("暂无数据哦~");

        initWidget();
        getData();
    }

    private void initWidget() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes getData request page 1, and page 1 replaces the list
                // instead of appending.
                pageIndex = 0;
                getData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A next page is loaded only after scrolling stops at the bottom, nothing is
                    // in flight, the list has more than one item and the last page was full.
                    if (isBottom(rv) && !loading && billInfoList.size() > 1 && hasMore) {
                        getData();
                    }
                }
            }
        });

        billAdapter = new BillAdapter(billInfoList, context, tradeType, emptyView);
        rv.setAdapter(billAdapter);
        billAdapter.setLongClickListener((x, y) -> {
            BillDeletePopupWindow window = new BillDeletePopupWindow(context);
            // Deletion only runs after the popup's confirm button; its result arrives as code
            // 1140.
            window.setOkListener(() -> requestDeleteBills());
            window.showAdaptive(BillListView.this, x, y);
        });
    }

    /**
     * 清空数据
     */
    private void requestDeleteBills() {
        ApiRequest request = new ApiRequest(BillListView.this, ApiUrls.delTradeRecordsUrl, 1140);
        Map<String, Object> params = new HashMap<>();
        params.put("tradeType", tradeType);
        params.put("lastId", lastId);
        request.send(params);
    }

    /**
     * 判断是否到底部
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // At the bottom when the visible extent plus offset reaches the total range, e.g. extent
        // 800 + offset 1200 >= range 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    private void getData() {
        loading = true;

        ApiRequest request = new ApiRequest(BillListView.this, ApiUrls.tradeRecordsUrl, 1133);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", ++pageIndex);
        params.put("tradeType", tradeType);
        // The response is routed back through handleResult with requestCode 1133.
        request.send(params, 0, null);
    }

    public void handleMessage(Message msg) {

        // Results arriving after the activity is finishing are ignored without touching any view.
        if (context == null || context.isFinishing()) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        switch (msg.what) {
            case 1133: {//获取账单列表
                List<BillInfo> list = new ArrayList<>();
                if (msg.obj != null) {
                    list = (List<BillInfo>) msg.obj;
                }
                // A page shorter than AppConfig.PAGE_SIZE ends paging.
                hasMore = list.size() >= AppConfig.PAGE_SIZE;
                if (pageIndex == 1) {
                    // Page 1 replaces the whole list, so a refresh drops earlier pages; later
                    // pages are appended.
                    billInfoList = list;
                    if (list.size() > 0) {
                        lastId = list.get(0).getId();
                    }
                } else {
                    billInfoList.addAll(list);
                }
                billAdapter.setData(billInfoList);
                billAdapter.notifyDataSetChanged();
                break;
            }
            case 1140: {//删除账单列表
                // After deletion, the list is emptied and paging is reset, so a later refresh
                // starts again from page 1.
                pageIndex = 0;
                hasMore = false;
                billInfoList.clear();
                billAdapter.notifyDataSetChanged();
                break;
            }
            // Error messages carry the failed request code in arg1.
            case 100000: {
                String errorInfo = (String) msg.obj;
                // A failed page after the first rolls pageIndex back so the next scroll asks for
                // the same page again.
                if (msg.arg1 == 1133 && pageIndex > 1) {
                    pageIndex--;
                }
                ErliaoApplication.getInstance().showToast(errorInfo);
                break;
            }
            default:
                break;
        }
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleResult(Object resultObject, Object resultObject2, Object resultObject3, Object resultObject4, int requestCode, int identity, int isUpdate, int actionType) {
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = resultObject;
        msg.arg1 = identity;
        msg.arg2 = isUpdate;
        handler.sendMessage(msg);
    }

    @Override
    public void handleErrorInfo(String errorInfo, Object resultObject2, int errCode, int requestCode, int identity, int actionType) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = errorInfo;
        msg.arg1 = requestCode;
        msg.arg2 = errCode;
        handler.sendMessage(msg);
    }

    public void logOutError(Object resultObject, Object resultObject2, Object resultObject3) {

    }

    /**
     * Handler using the looper of the thread that created the view; it holds the view through a
     * WeakReference and drops messages once the view has been collected.
     */
    public static class MyHandler extends Handler {
        private WeakReference<BillListView> userGiftRankViewWeakReference;

        public MyHandler(BillListView userGiftRankView) {
            super();
            userGiftRankViewWeakReference = new WeakReference<BillListView>(userGiftRankView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BillListView userGiftRankView = userGiftRankViewWeakReference.get();
            if (userGiftRankView != null) {
                userGiftRankView.handleMessage(msg);
            }
        }
    }

}
