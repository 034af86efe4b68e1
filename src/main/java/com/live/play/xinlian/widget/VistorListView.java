/*
 * Paged list of visitors: the Activity constructor inflates the list, wires refresh and scroll
 * loading, and asks for page 1. Network callbacks arrive through ResultListener, get packed into
 * Messages and are posted to MyHandler, which passes them to handleMessage on the handler's
 * thread. There, request code 2014 is a list page, 2001 is a successful greeting and 100000 is any
 * failure. The loading flag is set when a list request starts and cleared on success or error, so
 * refreshes and scroll loads never overlap. clear drops pending messages when the view is
 * discarded.
 */
package com.live.play.xinlian.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.binding.ChatListItemBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.FindResponseHandler;
import com.live.play.xinlian.request.VisitorRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.Vistor;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.StartDetailUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VistorListView extends LinearLayout implements ResultListener {
    /**
     * Bundle key for the visitor attached to a greet callback; handleResult writes it and case
     * 2001 reads it back.
     */
    public String CALLBACK_DATA1 = "call_back_data1";
    private Handler handler;
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * page is the last page number handleMessage accepted, read from arg1; index takes arg2 from a
     * page-1 response.
     */
    private int page, index;
    private TextView not_more_tv, tvNoData, tvGoTalk;
    private View noMoreView;
    private LinearLayoutManager manager;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private VistorAdapter adapter;
    /**
     * hasMore turns false as soon as a page comes back empty, which stops scroll loading until a
     * refresh brings data again.
     */
    private boolean loading, hasMore = true;
    private List<Vistor> vistors = new ArrayList<>();
    private LinearLayout empty_ll;
    private int type, screenWidth;


    public VistorListView(Activity context, int screenWidth, int type) {
        super(context);
        this.context = context;
        this.screenWidth = screenWidth;
        this.type = type;
        this.mInflater = LayoutInflater.from(context);
        // The static handler keeps only a weak reference, so messages still queued do not keep
        // this view strongly reachable.
        handler = new MyHandler(this);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.vistor_list, this);
        smartRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        empty_ll = findViewById(R.id.empty_ll);
        rv = findViewById(R.id.rv);
        tvNoData = findViewById(R.id.tv_no_data);
        tvGoTalk = findViewById(R.id.tv_go_talk);
        // Inflated without a parent; handleMessage sets its text to show whether more pages
        // remain.
        noMoreView = LayoutInflater.from(context).inflate(R.layout.include_home_bottom, null);
        not_more_tv = noMoreView.findViewById(R.id.not_more_tv);
        // For type 1 the empty state gets its own text and a button that opens the main screen;
        // type is also sent to the server and gates the red dot in rows.
        if (type == 1) {
            tvNoData.setText("暂时没有人看过你，\n缘分需要主动出击哦～");
            tvGoTalk.setVisibility(VISIBLE);
        }
        initWidget();
        getData(1);
    }

    /**
     * Only calls super: no layout is inflated and no data is requested, so this path leaves all
     * widgets unset.
     */
    public VistorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void getData(int page) {
        loading = true;
        // Request code 2014 sends the response to case 2014 in handleMessage, which reads the page
        // number from arg1.
        VisitorRequest request = new VisitorRequest(this, ApiUrls.visitListUrl, 2014);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Ten visitors per page.
        params.put("pageSize", 10);
        params.put("type", type);
        request.send(params, page, null);
    }

    private void initWidget() {
        tvGoTalk.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            MainActivity.start(context);
        }));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh that arrives while a request is in flight is ignored, so only one
            // request runs at a time.
            if (!loading) {
                VistorListView.this.getData(1);
            }
        });

        manager = new LinearLayoutManager(context);
        adapter = new VistorAdapter();
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped at the bottom, no request is
                // running, the list is non-empty and the last page was not empty; e.g. after page
                // 3 it asks for page 4.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 此时已经停止滚动
                    if (isBottom(rv)) {
                        // 此时滚动条已经滑到最底部
                        if (!loading && vistors.size() > 0 && hasMore) {
                            VistorListView.this.getData(VistorListView.this.page + 1);
                        }
                    }
                }
            }
        });
    }

    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Bottom means visible extent plus offset reaches the total range; e.g. extent 800 +
        // offset 1200 >= range 2000 gives true.
        return recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    private void judgeEmpty() {
        if (vistors.size() == 0) {
            empty_ll.setVisibility(View.VISIBLE);
        } else {
            empty_ll.setVisibility(View.GONE);
        }
    }

    public void handleMessage(Message msg) {
        // Messages are dropped once the activity is finishing, so no views are touched after it
        // goes away.
        if (context != null && !context.isFinishing()) {
            switch (msg.what) {
                case 2014:
                    smartRefreshLayout.finishRefresh();
                    loading = false;
                    page = msg.arg1;
                    // Page 1 replaces the list with the response list itself, and later pages
                    // append to it. hasMore depends only on the page being non-empty, so a full
                    // page of 10 still allows another request.
                    if (page == 1) {
                        index = msg.arg2;
                        vistors = (List<Vistor>) msg.obj;
                        hasMore = vistors.size() > 0;
                        not_more_tv.setText(hasMore ? "" : "没有更多内容了");
                        judgeEmpty();
                        adapter.notifyDataSetChanged();
                    } else {
                        List<Vistor> vistorList = (List<Vistor>) msg.obj;
                        hasMore = vistorList.size() > 0;
                        not_more_tv.setText(hasMore ? "" : "没有更多内容了");
                        vistors.addAll(vistorList);
                        adapter.notifyDataSetChanged();
                        if (vistorList.size() == 0) {
                            ErliaoApplication.getInstance().showToast("没有更多内容了");
                        }
                    }
                    break;
                // Failures from both list and greet requests land here; clearing loading lets the
                // next refresh or scroll try again, and page stays as it was.
                case 100000:
                    // 请求失败
                    smartRefreshLayout.finishRefresh();
                    String msgStr = (String) msg.obj;
                    ErliaoApplication.getInstance().showToast(msgStr);
                    loading = false;
                    judgeEmpty();
                    break;

                // The visitor sent with the greet request comes back through the bundle and is
                // marked as greeted.
                case 2001:
                    ErliaoApplication.getInstance().showToast("打招呼成功");
                    Bundle data = msg.getData();
                    Vistor vistor = (Vistor) data.get(CALLBACK_DATA1);
                    setGreeted(vistor);
                    break;


            }
        }
    }

    /**
     * Sets the greet flag on the given object and redraws all rows, so the chat icon and its click
     * action switch to conversation mode.
     */
    public void setGreeted(Vistor vistor) {
        vistor.setIsGreet(1);
        adapter.notifyDataSetChanged();
    }

    private void requestGreet(Vistor vistor) {
        // Request code 2001 routes success to the greeting case; the visitor is passed along so
        // that case can find it again.
        FindResponseHandler requestHandler = new FindResponseHandler(VistorListView.this, ApiUrls.findGreetUrl, 2001);
        Map<String, Object> params = new HashMap<>();
        params.put("tid", vistor.getUid());
        requestHandler.send(params, 0, vistor);
    }

    class VistorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_vistior, parent, false);
            return new VistorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VistorViewHolder) {
                VistorViewHolder vistorViewHolder = (VistorViewHolder) holder;
                Vistor vistor = vistors.get(position);
                CommTool.setStatusImg(vistor.getStatus(), vistorViewHolder.binding.ivInline);
                // Greeted rows show the chat icon; the rest show the like icon for male users and
                // the chat icon otherwise.
                if (vistor.getIsGreet() == 1) {
                    vistorViewHolder.binding.ivChatUp.setImageResource(R.drawable.ic_home_page_chat_new);
                } else {
                    vistorViewHolder.binding.ivChatUp.setImageResource(UserSession.getInstance().isMale() ? R.drawable.ic_home_page_like : R.drawable.ic_home_page_chat);
                }
                vistorViewHolder.binding.ivRealMan.setVisibility(GONE);
                CommTool.setGenderImg(getContext(), vistor.getGender(), vistorViewHolder.binding.flAgeBox, vistorViewHolder.binding.tvGenderAge);
                GlideUtil.loadImg(vistor.getHead(), vistorViewHolder.binding.civAvatar);
                vistorViewHolder.binding.tvName.setText(vistor.getName());
                vistorViewHolder.binding.tvTime.setText("最近访问:" + vistor.getVisiTime());
                vistorViewHolder.binding.tvGenderAge.setText(String.valueOf(vistor.getAge()));
                // The red dot appears only in the type 1 list and only for visitors whose point
                // value is 1.
                if (vistor.getPoint() == 1 && type == 1) {
                    vistorViewHolder.binding.vRedPoint.setVisibility(VISIBLE);
                } else {
                    vistorViewHolder.binding.vRedPoint.setVisibility(GONE);
                }
                // Until the visitor is greeted, tapping sends a greet request; after that it opens
                // a private conversation keyed by the visitor's uid.
                vistorViewHolder.binding.ivChatUp.findViewById(R.id.iv_chat_up).setOnClickListener(new BaseNotDoubleClickListener(view -> {
                    if (vistor.getIsGreet() == 1) {
                        IMUtil.startConversation(getContext(), Conversation.ConversationType.PRIVATE, String.valueOf(vistor.getUid()), vistor.getName(), null);
                    } else {
                        requestGreet(vistor);
                    }
                }));
                vistorViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UserDetailActivity.class);
                        intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(vistor));
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return vistors.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

    }

    /**
     * Forwards each message to the view only while the weak reference still resolves; once the
     * view is collected, messages are dropped silently.
     */
    public static class MyHandler extends Handler {
        private WeakReference<VistorListView> homeHotListViewWeakReference;

        private MyHandler(VistorListView tabHotFragment) {
            homeHotListViewWeakReference = new WeakReference<>(tabHotFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VistorListView tabHotFragment = homeHotListViewWeakReference.get();
            if (tabHotFragment != null) {
                tabHotFragment.handleMessage(msg);
            }
        }
    }

    @Override
    public void handleResult(Object data, Object objA, Object objB, Object objC, int requestCode, int identity, int isUpdate, int actionType) {
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = data;
        msg.arg1 = identity;
        msg.arg2 = isUpdate;
        if (objA != null) {
            msg.getData().putSerializable(CALLBACK_DATA1, (Serializable) objA);
        }
        handler.sendMessage(msg);
    }

    @Override
    public void handleErrorInfo(String nsg, Object objA, int errCode, int requestCode, int identity, int actionType) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = nsg;
        msg.arg1 = requestCode;
        msg.arg2 = errCode;
        handler.sendMessage(msg);
    }

    public void logOutError(Object dataA, Object dataB, Object data) {

    }

    public void clear() {
        // The null token removes every pending callback and message, so no queued result reaches
        // handleMessage afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Binds each row view through ChatListItemBinding, which onBindViewHolder uses to reach the
     * row's widgets.
     */
    static class VistorViewHolder extends RecyclerView.ViewHolder {
        private ChatListItemBinding binding;

        public VistorViewHolder(View mView) {
            super(mView);
            binding = ChatListItemBinding.bind(mView);
        }
    }
}
