/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-more. The page field
 * drives paging: loadFriends increments it before each request, refresh and resume reset it to 0,
 * and a failed list request steps it back. A single callback serves both the list request (code
 * 2061) and the remove-friend request (code 2080), telling them apart by that code. Tapping a row
 * opens a private chat. For male users, a long press opens a removal dialog whose confirm button
 * stays inert until a five-second countdown ends. A successful removal reloads the list from page
 * 1.
 */
package com.live.play.xinlian.fragment;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.adapter2.BaseRecyclerAdapter;
import com.live.play.xinlian.binding.RefreshLoadBinding;
import com.live.play.xinlian.binding.UserItemBinding;
import com.live.play.xinlian.bean.Friend;
import com.live.play.xinlian.callback2.AbstractResultCallback;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.FriendListCallback;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.widget.dialog.DeleteFriendDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class FriendFragment extends LazyLoadFragment{
    private RefreshLoadBinding binding;
    FriendAdapter adapter;
    /**
     * Number of the last page requested; since loadFriends increments before sending, setting it
     * to 0 makes the next request ask for page 1.
     */
    private int page = 0;

    CountDownTimer countDownTimer;
    DeleteFriendDialog deleteDialog;
    /**
     * Cleared each time the removal dialog opens and set only by the countdown's onFinish, so it
     * gates the confirm button.
     */
    private boolean canDelete;
    /**
     * Removal type sent to the server: 0 or 1, chosen by the dialog's two option buttons, with 0
     * as the default.
     */
    private int deleteType;
    private int deleteIndex;

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loadFriends();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        binding = RefreshLoadBinding.bind(rootView);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter = new FriendAdapter());
        // Load-more keeps the current page so the next page is fetched and appended, while refresh
        // below restarts from page 1.
        binding.refreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) (refreshLayout -> this.onLoadMore(refreshLayout)));
        binding.refreshLayout.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) (refreshLayout -> this.onRefresh(refreshLayout)));
        page = 0;
        // isMale reads gender from stored preferences, where a missing value counts as 1 (male),
        // whereas paging and the long-press check use UserSession instead.
        if (!isMale()){
            binding.tvText.setText("还未有人添加你为好友，\n成为好友即可获得收益哦~");
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadFriends();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        loadFriends();
    }

    private boolean isMale() {
        return UserInfoSharedPreference.getUserInfoInt(getContext(), "gender", 1) == 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_load_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // Requests the next page of friends; gender 1 is male, 2 is female
    private void loadFriends() {
        // Incrementing first keeps page equal to the page in flight, so onError can roll it back
        // and a retry asks for the same page.
        page++;
        FriendListCallback request = new FriendListCallback(requestCallback , ApiUrls.friendListUrl, 2061);
        request.putParam("page", page);
        request.putParam("gender", UserSession.getInstance().isMale() ? 1 : 2);
        request.send();
    }

    /**
     * Shared by both request kinds; method carries the code that was passed to FriendListCallback.
     */
    private AbstractResultCallback requestCallback = new AbstractResultCallback() {
        @Override
        public void onSuccess(int method, Object data, ResultHolder holder) {
            // Both spinners are stopped whichever gesture started the request, so neither is left
            // running.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (method == 2061){
                List<Friend> list = (List<Friend>)data;
                // An empty page 1 clears the list and shows the empty-state container, while an
                // empty later page leaves the rows and page as they are; for example, if page 3 is
                // empty, the next load-more requests page 4.
                if (null == list || list.size() == 0){
                    if (page == 1){
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        binding.clContainer.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A non-empty first page replaces the old rows; later pages are appended.
                    if (page == 1){
                        adapter.clear();
                    }
                    binding.clContainer.setVisibility(View.GONE);
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } else if (method == 2080){
                Toast.makeText(getContext(), "解除好友成功", Toast.LENGTH_SHORT).show();
                if (deleteDialog != null){
                    deleteDialog.dismiss();
                }
                // Reloading from page 1 drops the removed friend from the list.
                page = 0;
                loadFriends();
            }
        }

        @Override
        public void onError(int method, String message, int errorCode) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (method == 2061){
                // For example, if page 2 fails, page goes back to 1 and the next load-more
                // requests page 2 again.
                page--;
            } else if (method == 2080){
                // On a removal failure the server message is shown and the dialog stays open.
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Items are Friend objects kept by BaseRecyclerAdapter and read back through getItem.
     */
    class FriendAdapter extends BaseRecyclerAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FriendViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public FriendViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_friend, parent, false);
            return new FriendViewHolder(view);
        }

        public void bindItem(FriendViewHolder holder, int position) {
            final Friend friend = (Friend)getItem(position);
            GlideUtil.loadImg(friend.getHead(), holder.binding.headImage);
            holder.binding.nameText.setText(friend.getName());
            holder.binding.aboutText.setText(friend.getAbout());
            CommTool.setStatusImg(friend.getStatus(), holder.binding.statusImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The friend's uid, as a string, is the conversation target id.
                    IMUtil.startConversation(getContext(), Conversation.ConversationType.PRIVATE, String.valueOf(friend.getUid()), friend.getName(), null);
                }
            });
            // Only male users, per UserSession, get the long-press removal option; for other users
            // no long-press listener is set.
            if (UserSession.getInstance().isMale()){
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // There is a single option, so the clicked index is not checked.
                        String[] items = new String[]{"解除好友关系"};
                        OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            @Override
                            public void onOptionsItemClicked(int which) {
                                // The dialog is created once and reused for every row.
                                if (deleteDialog == null){
                                    deleteDialog = new DeleteFriendDialog(getActivity());
                                }
                                // Each opening re-locks confirm and resets the type to 0, so
                                // choices from an earlier opening do not carry over.
                                canDelete = false;
                                deleteType = 0;
                                deleteDialog.showDialogComm(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // These two buttons select type 0 or type 1, and
                                                // setSelect shows which one is chosen.
                                                deleteDialog.setSelect(true);
                                                deleteType = 0;
                                            }}
                                        , new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                deleteDialog.setSelect(false);
                                                deleteType = 1;
                                            }}, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Confirm only works once the countdown has finished
                                                if (canDelete){
                                                    // position and friend are captured from the bindItem
                                                    // call that set up this listener.
                                                    requestDelete(position, deleteType, friend.getUid());
                                                }
                                            }}, "解除好友关系后，会恢复文字聊天收费\n以对方设置费用为准", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancelling stops the countdown so onFinish does
                                                // not unlock confirm after the dialog has closed.
                                                countDownTimer.cancel();
                                                deleteDialog.dismiss();
                                            }}, "取消", "解除好友关系", "相识不易，确定解除好友关系吗？");

                                // The timer is built once and restarted on each opening. The first
                                // tick reports slightly less than the full time, so the extra 123
                                // ms keeps the first value shown at 5 instead of 4 (5123 / 1000 =
                                // 5, but 4999 / 1000 = 4). Later ticks show 4, 3 and so on, and
                                // onFinish shows 0.
                                if (countDownTimer == null){
                                    countDownTimer = new CountDownTimer(1000* 5 + 123, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            deleteDialog.setTimeDown(millisUntilFinished / 1000);
                                        }

                                        @Override
                                        public void onFinish() {
                                            deleteDialog.setTimeDown(0);
                                            canDelete = true;
                                        }
                                    };
                                }
                                countDownTimer.start();
                            }
                        }).show();
                        // Returning true consumes the long press.
                        return true;
                    }
                });
            }
        }

        private void requestDelete(int position, int type, long accid) {
            // The friend's uid goes to the server as tid, together with the chosen removal type;
            // the result comes back through requestCallback under code 2080.
            deleteIndex = position;
            FriendListCallback request = new FriendListCallback(requestCallback, ApiUrls.relieveFriendUrl, 2080);
            request.putParam("tid", accid);
            request.putParam("type", type);
            request.send();
        }

        class FriendViewHolder extends RecyclerView.ViewHolder{
            /**
             * Binding over the item_friend views that bindItem fills.
             */
            private UserItemBinding binding;

            public FriendViewHolder(View itemView) {
                super(itemView);
                binding = UserItemBinding.bind(itemView);
            }
        }
    }
}
