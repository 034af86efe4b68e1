/*
 * Lists the user's call history with pull-to-refresh and cursor-style paging. Each resume and each
 * pull reloads the first page; scrolling to the bottom requests the next page, using the last
 * record's call id. Unlike the base class, responses go through its own CallRecordHandler, and
 * results come back into handleResponse. That method replaces or extends callRecords, or removes a
 * deleted row. Each row can start a video call, open the user's detail page, or, on long press,
 * send a delete request.
 */
package com.live.play.xinlian.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.call.CallMainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.CallRecordInfo;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.binding.ItemMomentBinding;
import com.live.play.xinlian.binding.RefreshListBinding;
import com.live.play.xinlian.login.permission.PermissionCallback;
import com.live.play.xinlian.login.permission.PermissionHelper;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.CallResponseHandler;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.StartDetailUtil;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.widget.EmptyView;

import io.rong.imkit.widget.dialog.OptionsPopupDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallRecordFragment extends BaseFragment implements ResultListener {
    private CallRecordAdapter adapter;
    private List<CallRecordInfo> callRecords = new ArrayList();
    /**
     * Set after each page response. It is true when the page was full, which signals that another
     * page may exist.
     */
    private boolean hasMore;
    /**
     * The page value last received in a response. The scroll listener requests the page after it.
     */
    private int pageIndex = 0;
    /**
     * The adapter position chosen for deletion; it is read back when the 2076 delete response
     * arrives.
     */
    private int selectedPosition;


    /**
     * This fragment's own handler. Its handleResult and handleErrorInfo post here instead of to
     * BaseFragment.handler.
     */
    private CallRecordHandler uiHandler;


    private RefreshListBinding listBinding;

    private EmptyView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fresh_view;
    }

    @Override
    protected void initViews() {
        onDataInit();
        listBinding = RefreshListBinding.bind(rootView);
        // Created in initViews, during onCreateView, so it already exists when onResume sends the
        // first request.
        uiHandler = new CallRecordHandler(this);
        setupRecyclerView();
        emptyView = new EmptyView(getContext());
        // The single empty view, shown as the only row when there are no records.
        emptyView.setContent("你暂未与别人视频过", R.mipmap.icon_empty_success, -1);
    }

    public void onDataInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment becomes visible, not just once.
        requestRecords(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A pageType of 1 sends lastCallId 0 and starts from the newest record. Any other value sends
     * the call id of the last loaded record as the cursor, or no cursor at all while the list is
     * empty.
     */
    private void requestRecords(int pageType) {
        loading = true;
        CallResponseHandler handler = new CallResponseHandler(this, ApiUrls.callRecordsUrl, 1906);
        HashMap<String, Object> params = new HashMap();
        params.put("", Long.valueOf(getUid2()));
        if (pageType == 1) {
            params.put("lastCallId", Integer.valueOf(0));
        } else if (callRecords.size() > 0) {
            params.put("lastCallId", ((CallRecordInfo) callRecords.get(callRecords.size() - 1)).getCallId());
        }
        // pageType is passed as the second argument to send; handleResponse reads the page back
        // from arg1, which handleResult fills from identity.
        handler.send(params, pageType, null);
    }

    private void setupRecyclerView() {
        listBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CallRecordFragment.this.requestRecords(1);
            }
        });
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getContext());
        listBinding.rv.setLayoutManager(rvLayoutManager);
        adapter = new CallRecordAdapter();
        listBinding.rv.setAdapter(this.adapter);
        listBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                // Scroll state 0 is RecyclerView's idle state. More is loaded only when scrolling
                // stops at the bottom, no request is in flight, there are at least two records,
                // and the last page was full.
                if (scrollState == 0 && isScrolledToBottom(listBinding.rv) && !loading && callRecords.size() > 1 && hasMore) {
                    requestRecords(pageIndex + 1);
                }
            }
        });
    }

    public void handleResponse(Message m) {
        // Ignored once the activity is gone or finishing, which keeps the views from being touched
        // after the host is finished.
        if (getActivity() != null && !getActivity().isFinishing()) {
            boolean z = false;
            loading = false;
            // Every message, including errors, clears the loading flag and stops the refresh
            // spinner.
            listBinding.swipeRefreshLayout.setRefreshing(false);
            List<CallRecordInfo> list;
            switch(m.what) {
                case 100000:
                    ErliaoApplication.getInstance().showToast((String) m.obj);
                    return;
                case 1906:
                    pageIndex = m.arg1;
                    list = (List) m.obj;
                    // For example, if PAGE_SIZE is 20, a page of 20 rows enables another load and
                    // a page of 12 stops further paging.
                    if (list.size() >= AppConfig.PAGE_SIZE) {
                        z = true;
                    }
                    hasMore = z;
                    if (pageIndex == 1) {
                        // The first page replaces the list reference. The adapter reads the
                        // callRecords field on every call, so it picks up the new list.
                        callRecords = list;
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        callRecords.addAll(list);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                case 2076:
                    // Removes the row that the long-press handler recorded before sending the
                    // delete request.
                    callRecords.remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    }

    public void startCall(CallRecordInfo info) {
        // Builds a minimal user object with only uid, name and avatar, enough to open the call
        // screen.
        UserBaseInfo userBaseInfo = new UserBaseInfo();
        userBaseInfo.setUid(info.getUid());
        userBaseInfo.setName(info.getName());
        userBaseInfo.setHead(info.getHead());
        CallMainActivity.start3(getContext(), userBaseInfo);
    }

    /**
     * Inner class, so it reads callRecords, emptyView and the fragment's context directly.
     */
    class CallRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        CallRecordAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // View type 0 is a record row; any other type is wrapped around the shared empty
                // view.
                return new CallRecordViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_call_record, parent, false));
            }
            return new EmptyViewHolder(emptyView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CallRecordViewHolder) {
                CallRecordViewHolder viewHolder = (CallRecordViewHolder) holder;
                final CallRecordInfo info = (CallRecordInfo) callRecords.get(position);
                CommTool.setStatusImg(info.getStatus(), viewHolder.binding.ivInline);
                TextView textView = viewHolder.binding.tvContent;
                String str = "";
                // Null duration and null name both fall back to an empty string, so a recycled row
                // never keeps text from another record.
                textView.setText(info.getCallDurationStr() == null ? str : info.getCallDurationStr());
                textView = viewHolder.binding.tvName;
                if (info.getName() != null) {
                    str = info.getName();
                }
                textView.setText(str);
                GlideUtil.loadImg(info.getHead(), viewHolder.binding.ivHead);
                viewHolder.binding.tvTime.setText(TimeUtils.getDaysBetweenMessage(info.getCallTime()));
                viewHolder.binding.ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call starts only if camera and audio permissions are all granted and
                        // both named resource bundles are present; otherwise nothing happens after
                        // the permission result.
                        PermissionHelper.requestCameraAudioPermission(CallRecordFragment.this.getActivity(), new PermissionCallback(CallRecordFragment.this.getContext()) {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                super.onResult(allGranted, grantedList, deniedList);
                                if (allGranted && CheckUtil.hasResource("ai_face_processor.bundle") && CheckUtil.hasResource("face_beautification.bundle")) {
                                    startCall(info);
                                }
                            }
                        });
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CallRecordFragment.this.getActivity(), UserDetailActivity.class);
                        intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(info));
                        getActivity().startActivity(intent);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press opens a one-option popup. Choosing the option stores the row
                        // position and sends delete request 2076 for this record's call id;
                        // returning true consumes the long press.
                        OptionsPopupDialog.newInstance(getActivity(), new String[]{""}).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            @Override
                            public void onOptionsItemClicked(int which) {
                                selectedPosition = position;
                                CallResponseHandler handler = new CallResponseHandler(CallRecordFragment.this, ApiUrls.delCallRecordUrl, 2076);
                                HashMap<String, Object> params = new HashMap();
                                params.put("callId", info.getCallId());
                                handler.send(params, pageIndex, null);
                            }
                        }).show();
                        return true;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reports one row when the list is empty so the empty view can be shown;
            // getItemViewType marks that row as type 1.
            return callRecords.size() == 0 ? 1 : callRecords.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (callRecords.size() == 0) {
                return 1;
            }
            return 0;
        }
    }

    static class CallRecordViewHolder extends RecyclerView.ViewHolder {
        private ItemMomentBinding binding;

        CallRecordViewHolder(View itemView) {
            super(itemView);
            binding = ItemMomentBinding.bind(itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Static, with a weak reference, so pending messages do not keep the fragment alive. It
     * forwards to handleResponse without checking the activity; that check happens in
     * handleResponse.
     */
    public static class CallRecordHandler extends Handler {
        private WeakReference<CallRecordFragment> fragmentRef;

        private CallRecordHandler(CallRecordFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CallRecordFragment fragment = (CallRecordFragment) this.fragmentRef.get();
            if (fragment != null) {
                fragment.handleResponse(msg);
            }
        }
    }

    @Override
    public void handleResult(Object caller, Object data1, Object data2, Object data3, int requestCode, int identity, int isUpdate, int actionType) {
        // Only data1 is kept in the bundle, under the key "data1". data2, data3 and actionType are
        // not forwarded, and a non-Serializable data1 throws ClassCastException.
        Message m = new Message();
        m.what = requestCode;
        m.obj = caller;
        m.arg1 = identity;
        m.arg2 = isUpdate;
        if (data1 != null) {
            m.getData().putSerializable("data1", (Serializable) data1);
        }
        this.uiHandler.sendMessage(m);
    }

    @Override
    public void handleErrorInfo(String caller, Object data1, int errCode, int requestCode, int identity, int actionType) {
        Message m = new Message();
        // Uses the same 100000 error code as BaseFragment, with the request code in arg1 and the
        // error code in arg2.
        m.what = 100000;
        m.obj = caller;
        m.arg1 = requestCode;
        m.arg2 = errCode;
        this.uiHandler.sendMessage(m);
    }

    private boolean isScrolledToBottom(RecyclerView rv) {
        if (rv == null) {
            return false;
        }
        // At the bottom when the visible extent plus the offset covers the whole range. Example:
        // range 2000, extent 800, offset 1200 gives 2000 >= 2000, which is true.
        return rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange();
    }
}
