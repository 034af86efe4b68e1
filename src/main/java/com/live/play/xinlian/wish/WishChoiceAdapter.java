/*
 * Binds wish choices to item views and toggles their selection on tap. The selection is not stored
 * in the adapter. It lives in the MapUtil singleton's mHashMap, keyed by the choice id as a
 * string, so any code reading that map sees the same selection. Tapping a finished choice only
 * shows a toast. Otherwise the tap removes the id or adds it, with the map capped at three
 * entries, then notifies the listener and redraws every row.
 */
package com.live.play.xinlian.wish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.ChoiceWishBean;
import com.live.play.xinlian.utils.ImageUtil;
import com.live.play.xinlian.utils.MapUtil;

import java.util.List;

public class WishChoiceAdapter extends RecyclerView.Adapter<WishChoiceAdapter.WishViewHolder> {

    /**
     * The caller's list is kept by reference; the adapter does not copy it.
     */
    private List<ChoiceWishBean> choices;
    private Context              context;
    private WishSelectionListener listener;

    public void setSelectionListener(WishSelectionListener listener) {
        this.listener = listener;
    }

    public WishChoiceAdapter(Context context, List<ChoiceWishBean> choices) {
        this.choices = choices;
        this.context = context;
    }

    @NonNull
    @Override
    public WishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WishViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_wish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WishViewHolder holder, int position) {
        ImageUtil.seImageWithoutPlace(choices.get(position).getUrl(), holder.icon);
        holder.titleText.setText(choices.get(position).getTxt());
        holder.priceText.setText(choices.get(position).getDiamond()+"钻石");
        // The background reflects whether the id is in the shared map at bind time, which is why
        // every row is rebound after a toggle.
        if (MapUtil.getInstance().mHashMap.containsKey(String.valueOf(choices.get(position).getId()))) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_wish_common_click_bg));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_wish_common_bg));
        }

        // The lambda captures the bind-time position and reads choices at that index on click. The
        // full refresh after each toggle rebinds the rows, so the index stays current across
        // toggles.
        holder.itemView.setOnClickListener(v -> {
            if(choices.get(position).isFinish()){
                ErliaoApplication.getInstance().showToast("该心愿已完成");
                return;
            }

            if (MapUtil.getInstance().mHashMap.containsKey(String.valueOf(choices.get(position).getId()))) {
                MapUtil.getInstance().mHashMap.remove(String.valueOf(choices.get(position).getId()));
            } else {
                // The cap counts every key in the shared map. For example, with ids "4", "7" and
                // "9" selected, a fourth pick toasts and returns without notifying the listener or
                // redrawing.
                if (MapUtil.getInstance().mHashMap.size() >= 3) {
                    ToastUtil.show("最多可许愿3个礼物");
                    return;
                }
                MapUtil.getInstance().mHashMap.put(String.valueOf(choices.get(position).getId()), choices.get(position));
            }

            if (listener != null) {
                listener.onSelectionChanged();
            }
            // A full refresh is used so every row's background is recomputed from the map, not
            // just the tapped row.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    public class WishViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView  titleText;
        private AppCompatTextView  priceText;
        private AppCompatImageView icon;

        public WishViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_txt);
            priceText = itemView.findViewById(R.id.tv_price);
            icon = itemView.findViewById(R.id.iv);
        }
    }

    public interface WishSelectionListener {
        void onSelectionChanged();
    }

}
