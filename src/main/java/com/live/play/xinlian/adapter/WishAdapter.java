/*
 * Lists wish items in a RecyclerView. Every row is created as a WishViewHolder from item_wish.
 * Edit mode switches each row between two inner layouts. In normal mode, tapping an unfinished
 * wish selects only that wish through the beans' click flags, refreshes every row and tells the
 * listener. Taps on the second layout are sent to the listener as a generic wish action.
 */
package com.live.play.xinlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;

import java.util.List;

public class WishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; the selection lives in each bean's click flag, not in the adapter.
     */
    private List<ChoiceWishBean> wishes;
    private Context context;
    private int addViewType = 0;
    /**
     * Returned for every position, so all rows share one view type.
     */
    private int wishViewType = 1;
    /**
     * true shows firstLayout and false shows secondLayout; the setter does not refresh, so rows
     * change only on their next bind.
     */
    private boolean editMode = false;
    private OnWishChooserListener chooserListener;
    /**
     * When true, wish taps are ignored and the selected highlight is never drawn.
     */
    private boolean showAddButton;

    private int maxWishes = 3;


    public WishAdapter(Context context, List<ChoiceWishBean> wishes) {
        this.wishes = wishes;
        this.context = context;
    }


    public List<ChoiceWishBean> getWishes() {
        return wishes;
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    public void setShowAddButton(boolean showBtn) {
        showAddButton = showBtn;
    }


    public void setChooserListener(OnWishChooserListener listener) {
        this.chooserListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; every row is inflated from item_wish.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish, parent, false);
        return new WishViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            if (wishes.size() == 0 && showAddButton) {
                holder.itemView.setVisibility(View.VISIBLE);

                ((EmptyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_wish_add);
                ((EmptyViewHolder) holder).textView.setText("点击添加心愿");
                ((EmptyViewHolder) holder).textView.setTextColor(ContextCompat.getColor(context, R.color.color_FF6069));

            } else {
                holder.itemView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new BaseNotDoubleClickListener(view -> onAddClick(view)));
        } else if (holder instanceof WishViewHolder) {
            // Each bind sets the visibility of both layouts, so recycled rows follow the current
            // editMode.
            if (editMode) {
                ((WishViewHolder) holder).firstLayout.setVisibility(View.VISIBLE);
                ((WishViewHolder) holder).secondLayout.setVisibility(View.GONE);
            } else {
                ((WishViewHolder) holder).firstLayout.setVisibility(View.GONE);
                ((WishViewHolder) holder).secondLayout.setVisibility(View.VISIBLE);
            }
            ((WishViewHolder) holder).secondLayout.setOnClickListener(new BaseNotDoubleClickListener(view -> onSubmitClick(view)));

            ChoiceWishBean item = wishes.get(position);
            // A null entry skips the rest of binding: finish icon, background, texts and the row
            // tap listener.
            if (item == null) {
                return;
            }
            ((WishViewHolder) holder).finishIcon.setVisibility(item.isFinish() ? View.VISIBLE : View.GONE);
            // The highlighted background needs all three conditions: clicked, not finished, and
            // add-button mode off.
            if (item.isClick() && !item.isFinish() && !showAddButton) {
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_my_wish_click_bg));
            } else {
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_my_wish_bg));
            }
            Glide.with(context).load(item.getGiftIcon()).into(((WishViewHolder) holder).giftIcon);
            ((WishViewHolder) holder).titleText.setText(item.getTxt());
            ((WishViewHolder) holder).priceText.setText(item.getPaygiftPrice()+"钻石");
            ((WishViewHolder) holder).numText.setText(item.getCurrentNum() + "/" + item.getMaxNum());
            // The tap passes the position this row was bound at, together with its bean.
            holder.itemView.setOnClickListener(new BaseNotDoubleClickListener(view -> onWishClick(item, position, view)));

        }

    }

    /**
     * Does nothing when no listener is set, and the same holds for onSubmitClick.
     */
    private void onAddClick(View view) {
        if (chooserListener != null) {
            chooserListener.onWishAction();
        }
    }

    private void onSubmitClick(View view) {
        if (chooserListener != null) {
            chooserListener.onWishAction();
        }
    }

    /**
     * Selection only happens in normal mode and only for unfinished wishes. For a valid tap it
     * sets the click flag true at the tapped index and false everywhere else, so at most one wish
     * stays selected. With three wishes, tapping index 1 gives false, true, false. The adapter
     * then refreshes all rows before telling the listener.
     */
    private void onWishClick(ChoiceWishBean choiceWishBean, int position, View view) {
        if (showAddButton) {
            return;
        }
        //已完成的心愿不能选中
        if (choiceWishBean.isFinish()) {
            return;
        }
        //其他设为不选中
        for (int i = 0; i < wishes.size(); i++) {
            wishes.get(i).setClick(i == position);
        }
        notifyDataSetChanged();
        if (chooserListener != null) {
            chooserListener.onWishChosen(choiceWishBean);
        }
    }


    @Override
    public int getItemCount() {
        // The wishes list must be non-null.
        return wishes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wishViewType;
    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView iconView;
        private AppCompatTextView textView;

        protected EmptyViewHolder() {
            super(null);
        }


    }

    public class WishViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout firstLayout;
        private LinearLayout secondLayout;
        private AppCompatTextView numText;
        private AppCompatImageView giftIcon;
        private AppCompatTextView titleText;
        private AppCompatImageView finishIcon;
        private AppCompatTextView priceText;
        /**
         * Finds every child view once, when the row is created.
         */
        public WishViewHolder(View itemView) {
            super(itemView);
            secondLayout = itemView.findViewById(R.id.second);
            firstLayout = itemView.findViewById(R.id.first);
            numText = itemView.findViewById(R.id.tv_num);
            giftIcon = itemView.findViewById(R.id.iv);
            titleText = itemView.findViewById(R.id.tv_txt);
            finishIcon = itemView.findViewById(R.id.iv_finish);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }


    /**
     * onWishChosen follows a selection change; onWishAction is fired by add and submit taps.
     */
    public interface OnWishChooserListener {

        void onWishChosen(ChoiceWishBean bean);

        void onWishAction();

    }
}
