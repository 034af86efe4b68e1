/*
 * Shows one paged list of bills, with the bill type fixed when the fragment is created through
 * newInstance. The first resume, through LazyLoadFragment, and each load-more swipe call
 * requestBills, which advances the page and sends request 1135. Pull-to-refresh resets to page 1
 * and sets refreshing. The response comes back through BaseFragment's handler into
 * onHandlerMessage. There the refreshing flag decides which refresh animation to stop, and whether
 * the list is replaced or appended to.
 */
package com.live.play.xinlian.fragment;

import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.me.BillDetailActivity;
import com.live.play.xinlian.adapter.BillAdapter;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.BillInfo;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.widget.EmptyFansAttentionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillRecordFragment extends LazyLoadFragment {
    private List<BillInfo> billList;
    /**
     * The last page requested. It starts at 0, so the first lazy load increments it to request
     * page 1.
     */
    private int page = 0;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private boolean refreshing;
    private byte billType = 1;
    private BillAdapter billAdapter;
    public void onViewReady() {

    }

    /**
     * Stores the bill type in the arguments so it survives fragment re-creation; onCreate reads it
     * back, using 1 when the arguments are absent.
     */
    public static BillRecordFragment newInstance(byte billType) {
        Bundle bundle = new Bundle();
        bundle.putByte("bill_type", billType);
        BillRecordFragment billRecordFragment = new BillRecordFragment();
        billRecordFragment.setArguments(bundle);
        return billRecordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            billType = bundle.getByte("bill_type", (byte) 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_record;
    }

    @Override
    protected void initViews() {
        onViewReady();
        // Creates the base handler so that API responses reach onHandlerMessage.
        initHandler();
        recyclerView = this.rootView.findViewById(R.id.recyclerview);
        refreshLayout = this.rootView.findViewById(R.id.smart);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BillRecordFragment.this.refreshing = true;
                // requestBills sets page to 1 anyway when refreshing is true, so this reset only
                // matters if that flag is later cleared.
                BillRecordFragment.this.page = 0;
                BillRecordFragment.this.requestBills();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clearing refreshing makes requestBills increment the page, so the response is
                // appended rather than replacing the list.
                BillRecordFragment.this.refreshing = false;
                BillRecordFragment.this.requestBills();
            }
        });
        billList = new ArrayList();
        billAdapter = new BillAdapter(billType, billList);
        recyclerView.setAdapter(billAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        EmptyFansAttentionView emptyView = new EmptyFansAttentionView(getContext());
        emptyView.setEmptyText("");
        billAdapter.setEmptyView(emptyView);
    }

    /**
     * Example: the lazy load asks for page 1, two load-more swipes ask for pages 2 and 3, and a
     * refresh returns to 1. The 1135 request code is the value onHandlerMessage matches to
     * recognise the response.
     */
    private void requestBills() {
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }
        loading = true;
        ApiRequest req = new ApiRequest(this, ApiUrls.monthlyBillsUrl, 1135);
        HashMap<String, Object> params = new HashMap();
        params.put("billType", Byte.valueOf(billType));
        params.put("page", Integer.valueOf(page));
        req.send(params, 0, null);
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Chooses which animation to finish from the operation that started the request; errors
        // stop it as well.
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        switch(msg.what) {
            case 100000:
                // Errors carry the message text in obj, as built by BaseFragment.handleErrorInfo.
                ErliaoApplication.getInstance().showToast((String) msg.obj);
                loading = false;
                return;
            case 1135:
                if (billType == 1) {
                    // Only bill type 1 reports a total to the hosting BillDetailActivity.
                    // Bundle.getDouble yields 0.0 if the key is absent.
                    double totalValue = msg.getData().getDouble("totalValue");
                    if (getContext() != null && (getContext() instanceof BillDetailActivity)) {
                        ((BillDetailActivity) getContext()).showMessage(totalValue + "");
                    }
                }
                loading = false;
                if (msg.obj != null) {
                    List<BillInfo> list = (List) msg.obj;
                    // A refresh replaces the current rows; a load-more keeps them and appends the
                    // new page.
                    if (refreshing && billList.size() > 0) {
                        billList.clear();
                    }
                    billList.addAll(list);
                    billAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void loadData() {
        requestBills();
    }
}
