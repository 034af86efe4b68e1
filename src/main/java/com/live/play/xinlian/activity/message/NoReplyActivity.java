/*
 * Pages through NoReplyRoomBean records supplied by NoReplyManger and shows them in a list.
 * loadData asks the manager for the page in pageIndex; results arrive later through
 * getUserNoReplyLiveData, not as a return value. The observer replaces the rows for page 1 and
 * appends them for any other page, ends the matching refresh or load-more animation, and switches
 * between the empty view and the list. Pull-to-refresh resets pageIndex to 1 and load-more
 * increments it before each request. Tapping a row opens a private conversation for that row's
 * tid.
 */
package com.live.play.xinlian.activity.message;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.adapter.NoReplyRoomAdapter;
import com.live.play.xinlian.binding.NoReplyBinding;
import com.live.play.xinlian.binding.TitleBarBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.db.room.NoReplyManger;
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.utils.StatusBarCompat;
import com.live.play.xinlian.utils.ViewableKt;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NoReplyActivity extends BaseActivity {
    private NoReplyBinding binding;
    // 适配器首次使用时才创建
    private final Lazy adapterLazy = LazyKt.lazy(NoReplyAdapterFactory.INSTANCE);
    private int pageIndex = 1;
    private boolean firstLoad = true;

    private final NoReplyRoomAdapter getAdapter() {
        // The first call creates the adapter through NoReplyAdapterFactory; every later call
        // returns that same instance.
        return (NoReplyRoomAdapter) adapterLazy.getValue();
    }

    public final void setPageIndex(int i) {
        this.pageIndex = i;
    }

    /**
     * Returns the current page; the listeners and observer use it to tell page 1 from later pages.
     */
    public final int initDefault() {
        return this.pageIndex;
    }

    public final void setFirstLoad(boolean z) {
        this.firstLoad = z;
    }

    public final boolean isFirstLoad() {
        return this.firstLoad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = NoReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarCompat.setStatusBarFontDark(true, this);
        TitleBarBinding titleBarBinding = binding.titleBar;
        titleBarBinding.titleTv.setText("未回复人聊天列表");
        titleBarBinding.leftImg.setOnClickListener(view -> finish());
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                NoReplyActivity.this.setPageIndex(1);
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                NoReplyActivity activity = NoReplyActivity.this;
                // From page 2, load-more sets pageIndex to 3 and requests page 3.
                activity.setPageIndex(activity.initDefault() + 1);
                loadData();
            }
        });
        getAdapter().addChildClickViewIds(new int[]{R.id.iv_greet});
        getAdapter().setOnItemClickListener((adapter, view, i) -> {
            // Reads the tapped row at index i and passes its tid, as a string, and its name to
            // IMUtil.startConversation for a PRIVATE conversation.
            IMUtil.startConversation(this, Conversation.ConversationType.PRIVATE, String.valueOf(((NoReplyRoomBean) getAdapter().getData().get(i)).getTid()), ((NoReplyRoomBean) getAdapter().getData().get(i)).getName(), null);
        });
        RecyclerView recyclerView = binding.recycler;
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Requests page 1; the rows come back through the LiveData observed below, tied to this
        // activity's lifecycle.
        loadData();
        NoReplyManger.INSTANCE.getUserNoReplyLiveData().observe(this, list -> {
            // Page 1 means an initial load or a refresh, so old rows are dropped before the new
            // ones are added; any other page appends to the end.
            if (initDefault() == 1) {
                getAdapter().getData().clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            List<NoReplyRoomBean> data = getAdapter().getData();
            data.addAll(list);
            // The toast shows once per activity, on the first result that leaves the list
            // non-empty.
            if (isFirstLoad() && !getAdapter().getData().isEmpty()) {
                setFirstLoad(false);
                ToastUtils.show("你的搭讪消息均已发送成功，请静候佳音~");
            }
            getAdapter().notifyDataSetChanged();
            LinearLayout linearLayout = binding.llEmpty;
            // Exactly one of the two views is visible: the empty view when there are no rows, the
            // list otherwise.
            ViewableKt.visibleOrGone(linearLayout, getAdapter().getData().isEmpty());
            RecyclerView recycler = binding.recycler;
            ViewableKt.visibleOrGone(recycler, !getAdapter().getData().isEmpty());
        });
    }

    private final void loadData() {
        NoReplyManger.INSTANCE.queryNoReply(this.pageIndex);
    }

    @Override
    public void handleErrorInfo(String error_msg, Object arg1, int errCode, int requestCode, int identity, int actionType) {
        super.handleErrorInfo(error_msg, arg1, errCode, requestCode, identity, actionType);
    }

    @Override
    public void onMessageReceived(Message message) {
        super.onMessageReceived(message);
    }
}
