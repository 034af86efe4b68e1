/*
 * Shows a paged list of users taken from one of two server lists, picked by the intent's "type"
 * extra (0 for one list, any other value for the other), and lets the user remove entries while in
 * edit mode. loadPage sends a request whose code names the list, and the reply arrives in
 * onMessageReceived by that code: page 1 replaces the list and later pages are appended. Swipe
 * refresh reloads page 1, and an idle scroll at the bottom loads the next page while hasMore
 * holds. In edit mode each row shows a remove button. removeUser sends the row position and user,
 * and the reply drops that row once its uid is confirmed. The fields users, page, type and
 * editMode are shared by the handlers and the adapter.
 */
package com.live.play.xinlian.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.play.xinlian.binding.CommFreshRvBinding;
import com.live.play.xinlian.binding.UserSummaryItemBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ApiRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 黑名单和在线对其隐身共用此页面，用type区分
 * */
public class BlackListActivity extends BaseActivity {
    private CommFreshRvBinding binding;
    private EmptyView emptyView;
    private BlackListActivity.BlackListAdapter adapter;
    /**
     * Set from msg.arg1, which echoes the page that loadPage passed as the second argument of
     * send.
     */
    private int responsePage;//当前数据所在的页数
    private boolean hasMore;//是否有更多数据
    private List<UserBaseInfo> users = new ArrayList<>();
    /**
     * Stays -1 only until onAfterInit reads the extra. A missing extra falls back to 0, so it
     * opens the first list.
     */
    int type = -1;//0是黑名单  其他是在线隐身
    //加载数据参数
    int page = 1;
    /**
     * Read by every bind to show or hide each row's remove button, so a toggle must be followed by
     * notifyDataSetChanged.
     */
    boolean editMode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommFreshRvBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.leftImg.setOnClickListener(this::onViewClicked);
        binding.titleBar.titleRightTv.setOnClickListener(this::onViewClicked);
        setStatusBarCompat(true);
        // Must run before loadPage, because it sets type, which picks the endpoint, and builds the
        // adapter and empty view that the reply handler uses.
        onAfterInit();
        initHandler();//初始化 handler
        loadPage(page);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        type = getIntent().getIntExtra("type",0);
        emptyView = new EmptyView(this);
        if(type == 0){
            emptyView.setContent("你的黑名单为空",R.mipmap.icon_empty_success,0);
            binding.titleBar.titleTv.setText("黑名单");
        }else {
            binding.titleBar.titleTv.setText("在线对其隐身");
            emptyView.setContent("在线对其隐身名单为空",R.mipmap.icon_empty_success,0);
        }
        binding.titleBar.titleRightTv.setText("编辑");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BlackListActivity.BlackListAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a load is in flight, a refresh only stops the spinner and resets page to 1
                // without starting a second request.
                if (isLoadingShown) {
                    page = 1;
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    page = 1;
                    loadPage(page);
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped at the bottom, the list is
                // not empty and the last page was full. For example, after page 2 it requests page
                // 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isAtBottom(binding.recyclerView)) {
                        //已经滑动到底部
                        if (users.size() > 0 && hasMore) {
                            loadPage(page + 1);
                        }
                    }
                }
            }
        });
    }
    /**
     * Reaches the bottom when the visible height plus the scrolled distance covers the full
     * content height. For example, 800 + 1200 >= 2000 is true, while 800 + 1100 is not.
     */
    private boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();//当前屏幕显示的区域高度
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();//当前屏幕之前滑过的距离
        int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();//整个recyclerView高度
        if (computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange)
            return true;
        return false;
    }
    /**
     * Records the page so that the scroll listener can request page + 1. The request codes 1034
     * and 20980 are the ones onMessageReceived matches for list data.
     */
    private void loadPage(int page){
        isLoadingShown = true;
        this.page = page;
        HashMap<String,Object>map = new HashMap<>();
        ApiRequest apiRequest ;
        if(type == 0){
            apiRequest = new ApiRequest(this, ApiUrls.pullBlackListUrl, 1034);
        }else {
            apiRequest = new ApiRequest(this, ApiUrls.pullInvisibleListUrl, 20980);
        }
        map.put("page",page);
        apiRequest.send(map,page,null);

    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Ignores replies that arrive while the screen is closing, so no views are touched.
        if(isFinishing()){
            return;
        }
        // Runs for every reply, including errors, so the loading flag and the refresh spinner
        // never stay on.
        resetLoadingState();
        binding.swipeRefreshLayout.setRefreshing(false);
        switch (msg.what) {
            case 1034:
            case 20980://成功获取数据
                responsePage = msg.arg1;
                List<UserBaseInfo> newUsers = (List<UserBaseInfo>) msg.obj;
                // A first-page reply replaces the list reference; the adapter always reads the
                // field, so it picks up the new list.
                if (responsePage == 1) {
                    this.users = newUsers;
                    adapter.notifyDataSetChanged();
                } else {
                    this.users.addAll(newUsers);
                    adapter.notifyDataSetChanged();
                }
                // The edit button is hidden when there is nothing to edit.
                binding.titleBar.titleRightTv.setVisibility(this.users.size() > 0 ? View.VISIBLE : View.GONE);
                emptyView.setEmptyState(this.users.size() > 0 ? View.GONE : View.VISIBLE);
                // A full page of PAGE_SIZE items keeps hasMore true, while a shorter page ends
                // paging. With a page size of 20, a reply of 20 items allows another load and a
                // reply of 7 does not.
                hasMore = newUsers.size() >= AppConfig.PAGE_SIZE;//如果小于默认值，则表示没有更多数据了
                break;
            case 20990://移除在线隐身
            case 1033://移除黑名单
                try {
                    ErliaoApplication.getInstance().showToast("移除成功");
                    // arg1 is the adapter position that removeUser passed in. The user stored
                    // under callBackData1Key must still have the same uid as that row, so a list
                    // that has changed since the tap does not lose the wrong entry. If the uids
                    // differ, nothing is removed, although the toast is still shown. Any
                    // exception, such as a position past the end, is swallowed and leaves the list
                    // unchanged.
                    int position = msg.arg1;
                    if(((UserBaseInfo)msg.getData().get(callBackData1Key)).getUid()==users.get(position).getUid()){
                        users.remove(position);
                        binding.titleBar.titleRightTv.setVisibility(this.users.size() > 0 ? View.VISIBLE : View.GONE);
                        emptyView.setEmptyState(this.users.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){}
                break;
            case MSG_ERROR://失败
                // For failures, msg.obj carries the text shown to the user.
                String des = (String)msg.obj;
                ErliaoApplication.getInstance().showToast(des);
                break;
        }
    }


    /**
     * The back icon closes the screen. The right title toggles between edit and done, then redraws
     * all rows so that each remove button's visibility follows editMode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.title_right_tv://编辑/完成
                if(editMode){
                    editMode = false;
                    binding.titleBar.titleRightTv.setText("编辑");
                    adapter.notifyDataSetChanged();
                }else {
                    editMode = true;
                    binding.titleBar.titleRightTv.setText("完成");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Shows either one row per user or, when the list is empty, a single row holding the shared
     * emptyView.
     */
    class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BlackListActivity.UserViewHolder(LayoutInflater.from(BlackListActivity.this).inflate(R.layout.list_item_black, parent, false));
            }else {
                return new BlackListActivity.EmptyViewHolder(emptyView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BlackListActivity.UserViewHolder) {
                // info is captured by both click listeners. The remove listener reads
                // getAdapterPosition at click time, so it gets the row's current position rather
                // than the one it was bound at.
                UserBaseInfo info = users.get(position);
                ((BlackListActivity.UserViewHolder)holder).binding.tvName.setText(info.getName() == null?"":info.getName());
                ((BlackListActivity.UserViewHolder)holder).binding.tvAbout.setText(info.getAbout() != null?info.getAbout():"");
                GlideUtil.loadImg(info.getHead(), ((UserViewHolder)holder).binding.headImg);
                ((UserViewHolder)holder).binding.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDetailActivity.start(BlackListActivity.this,info);
                    }
                });
                ((UserViewHolder)holder).binding.tvBlack.setVisibility(editMode?View.VISIBLE:View.GONE);
                ((UserViewHolder)holder).binding.tvBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeUser(holder.getAdapterPosition(),info);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With 0 users there is one row for the empty view; with 3 users there are 3 rows.
            return users.size() == 0 ? 1 : users.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, so the list shows either all user rows or just
            // the empty row.
            return users.size() == 0?1:0;
        }
    }

    /**
     * Uses codes 1033 and 20990, which onMessageReceived handles as removals. "tid" is the user's
     * uid and flag 0 requests removal. The position and user travel with the request so the reply
     * can check the row before removing it.
     */
    private void removeUser(int position, UserBaseInfo info) {
        HashMap<String, Object> map = new HashMap<>();
        ApiRequest apiRequest;
        if (type == 0) {
            apiRequest = new ApiRequest(this, ApiUrls.pullBlackUrl, 1033);
        } else {
            apiRequest = new ApiRequest(this, ApiUrls.pullInvisibleUrl, 20990);
        }
        map.put("tid", info.getUid());
        map.put("flag", 0);//0是移除
        apiRequest.send(map, position, info);
    }
    static class UserViewHolder extends RecyclerView.ViewHolder {
        private UserSummaryItemBinding binding;
        UserViewHolder(View itemView) {
            super(itemView);
            // Binds the inflated row so onBindViewHolder can reach its name, about, avatar and
            // remove views.
            binding = UserSummaryItemBinding.bind(itemView);
        }
    }
    /**
     * Wraps emptyView as it is and does no binding work.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
