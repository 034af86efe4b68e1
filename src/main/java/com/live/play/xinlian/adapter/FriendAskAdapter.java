/*
 * Lists incoming friend requests and lets the host act on them. createHolder inflates
 * item_friend_ask with the context given to the constructor. bindViewHolder fills avatar, name,
 * about text and the online marker from the Friend at that position, then chooses between the
 * agree/reject buttons and a status label by the friend's flag. Button taps go to the
 * FriendAskListener set through setListener, while a tap on the whole row opens UserDetailActivity
 * for that friend.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.adapter2.BaseRecyclerAdapter;
import com.live.play.xinlian.activity.me.UserDetailActivity;
import com.live.play.xinlian.bean.Friend;
import com.live.play.xinlian.binding.GreetItemBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.StartDetailUtil;

public class FriendAskAdapter extends BaseRecyclerAdapter<Friend, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null; both click handlers read it at tap time, so a listener set after binding still
     * receives taps from rows already on screen.
     */
    private FriendAskListener listener;

    public void setListener(FriendAskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FriendAskViewHolder.
        bindViewHolder((FriendAskViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FriendAskAdapter(Context context) {
        this.context = context;
    }

    public FriendAskViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, so the constructor's context
        // must be non-null before any row is created.
        View view = LayoutInflater.from(context).inflate(R.layout.item_friend_ask, parent, false);
        return new FriendAskViewHolder(view);
    }

    public void bindViewHolder(FriendAskViewHolder viewHolder, int position) {
        // This friend is captured by the click lambdas below, so each callback acts on the friend
        // bound to the row at this bind.
        Friend friend = (Friend) getItem(position);
        GlideUtil.loadImg(friend.getHead(),viewHolder.binding.avatar);
        viewHolder.binding.username.setText(friend.getName());
        viewHolder.binding.about.setText(friend.getAbout());
        viewHolder.binding.inline.setVisibility(friend.getStatus()==0? View.VISIBLE:View.GONE);
        // Flag 0 shows both action buttons and hides the status; flags 1 to 4 hide the buttons and
        // show that flag's status text. Any other flag matches no case and leaves the three views
        // as the recycled row last had them.
        switch (friend.getFlag()){
            case 0://无操作
                viewHolder.binding.greet.setVisibility(View.VISIBLE);
                viewHolder.binding.reject.setVisibility(View.VISIBLE);
                viewHolder.binding.status.setVisibility(View.GONE);
                break;
            case 1://已同意
                viewHolder.binding.greet.setVisibility(View.GONE);
                viewHolder.binding.reject.setVisibility(View.GONE);
                viewHolder.binding.status.setVisibility(View.VISIBLE);
                viewHolder.binding.status.setText("已同意");
                break;
            case 2://已拒绝
                viewHolder.binding.greet.setVisibility(View.GONE);
                viewHolder.binding.reject.setVisibility(View.GONE);
                viewHolder.binding.status.setVisibility(View.VISIBLE);
                viewHolder.binding.status.setText("已拒绝");
                break;
            case 3://已过期
                viewHolder.binding.greet.setVisibility(View.GONE);
                viewHolder.binding.reject.setVisibility(View.GONE);
                viewHolder.binding.status.setVisibility(View.VISIBLE);
                viewHolder.binding.status.setText("已过期");
                break;
            case 4://已解除
                viewHolder.binding.greet.setVisibility(View.GONE);
                viewHolder.binding.reject.setVisibility(View.GONE);
                viewHolder.binding.status.setVisibility(View.VISIBLE);
                viewHolder.binding.status.setText("已解除");
                break;
        }
        // Listeners are replaced on every bind, so a recycled row never calls back with the friend
        // it showed earlier.
        viewHolder.binding.reject.setOnClickListener(new View.OnClickListener() {//拒绝
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onReject(friend);
                }
            }
        });
        viewHolder.binding.greet.setOnClickListener(new View.OnClickListener() {//同意
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onAgree(friend);
                }
            }
        });
       // The row click is wrapped in BaseNotDoubleClickListener, which then calls openUserDetail
       // with the friend captured above.
       viewHolder.itemView.setOnClickListener(new BaseNotDoubleClickListener(view -> openUserDetail(friend,view)));

    }

    /**
     * Starts the detail screen from the adapter's context, passing the friend converted by
     * StartDetailUtil.detailBean under the "userBaseInfo" extra.
     */
    private void openUserDetail(Friend friend, View view) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userBaseInfo", StartDetailUtil.detailBean(friend));
        context.startActivity(intent);
    }

    public static class FriendAskViewHolder extends RecyclerView.ViewHolder {

        private GreetItemBinding binding;
        public FriendAskViewHolder(View itemView) {
            super(itemView);
            // Maps the views of the already inflated item_friend_ask layout, so bindViewHolder
            // reaches them through typed fields.
            binding = GreetItemBinding.bind(itemView);
        }
    }
    /**
     * Host callbacks for the two action buttons; each receives the Friend of the row whose button
     * was tapped.
     */
    public interface FriendAskListener{
        void onAgree(Friend friend);
        void onReject(Friend friend);
    }
}
