/*
 * Binds bill records to rows of the diamond and points bill screens, and reports long presses
 * together with the screen point of the press. Each constructor fixes once whether the list counts
 * as income, and convert uses that only for records whose own type is 0. On every row, a touch
 * listener and a long-click listener share touchX and touchY. The first records where the finger
 * went down, and the second hands that point to the listener set through setLongClickListener.
 */
package com.live.play.xinlian.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.BillInfo;
import com.live.play.xinlian.binding.ItemRecordBinding;

import java.util.List;

/**
 * Rows of the bill lists. The amount gets the sign of the record's type (1 income, 2 expense),
 * or of the list's own kind when the record has none. A long press reports the point pressed
 * on the screen, so a menu can open there.
 */
public class BillAdapter extends BaseQuickAdapter<BillInfo, BaseViewHolder> {

    /**
     * Told of a long press on a row, with the screen point of the press.
     */
    public interface OnBillLongClickListener {
        void onLongClick(int x, int y);
    }

    /**
     * True for a list of income, false for one of spending or withdrawals.
     */
    private final boolean incomeList;
    private OnBillLongClickListener longClickListener;
    /**
     * Screen coordinates of the latest ACTION_DOWN on any row. There is one pair for the whole
     * adapter and each new press overwrites it, so a long press reads the point of its own down
     * event.
     */
    private int touchX;
    private int touchY;

    /**
     * The points bill of the detail screen; billType 1 is income, 0 withdrawals.
     */
    public BillAdapter(int billType, List<BillInfo> data) {
        super(R.layout.item_bill_record, data);
        this.incomeList = billType == 1;
    }

    /**
     * The diamond bill; tradeType 0 is the gain tab, 1 the cost tab. emptyView shows while the
     * list is empty.
     */
    public BillAdapter(List<BillInfo> data, Context context, int tradeType, View emptyView) {
        super(R.layout.item_bill_record, data);
        this.incomeList = tradeType == 0;
        setEmptyView(emptyView);
    }

    /**
     * Shows the given list; the adapter keeps it, so later changes to it show after a notify.
     */
    public void setData(List<BillInfo> data) {
        setNewInstance(data);
    }

    public void setLongClickListener(OnBillLongClickListener listener) {
        this.longClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // The touch listener only notes where the finger went down and lets the press go on.
        viewHolder.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Raw coordinates are relative to the screen, not to the row, so a popup can be
                // placed at them directly.
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
            }
            return false;
        });
        viewHolder.itemView.setOnLongClickListener(v -> {
            if (longClickListener == null) {
                // With no listener the long press is not consumed, and the view's default handling
                // goes on.
                return false;
            }
            longClickListener.onLongClick(touchX, touchY);
            return true;
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, BillInfo item) {
        ItemRecordBinding binding = ItemRecordBinding.bind(holder.itemView);
        if (TextUtils.isEmpty(item.getIcon())) {
            binding.iconImage.setVisibility(View.GONE);
        } else {
            binding.iconImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getIcon()).into(binding.iconImage);
        }
        binding.nameText.setText(item.getContent());
        binding.decText.setText(item.getRemark());
        binding.decText.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
        binding.timeText.setText(item.getCreateTime());
        // The record's own type wins when it is set: type 1 means income and any other nonzero
        // type means expense, while type 0 falls back to the list's kind. Example: a type 0 record
        // in the cost tab (tradeType 1, so incomeList is false) shows "-", but a type 1 record in
        // that tab still shows "+".
        boolean income = item.getType() == 0 ? incomeList : item.getType() == 1;
        // A null amount is shown as "0", so such a record reads "+0" or "-0".
        String value = item.getValue() == null ? "0" : item.getValue();
        binding.numberText.setText((income ? "+" : "-") + value);
    }
}
