/*
 * Shows question rows that can expand to reveal their answer. The caller supplies selectionMap,
 * which maps a row position to whether that row is open. bind finds the item's position in the
 * data and, when the map says true, shows the answer with the open arrow; otherwise it hides the
 * answer. Holder creation goes through createHolder because the base adapter is given layout id 0.
 */
package com.live.play.xinlian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.KefuBean;
import com.live.play.xinlian.binding.ItemKefuQuestionBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class KefuAdapter extends BaseQuickAdapter {
    /**
     * Keyed by row position, not by item, so reordering or removing items makes existing entries
     * point at different questions.
     */
    private TreeMap<Integer, Boolean> selectionMap;

    public static final class KefuViewHolder extends BaseViewHolder {
        private final ItemKefuQuestionBinding binding;

        public KefuViewHolder(@NotNull ItemKefuQuestionBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            LinearLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            this.binding = binding;
        }

        @NotNull
        public final ItemKefuQuestionBinding getItemBinding() {
            return this.binding;
        }
    }

    public KefuAdapter() {
        super(0, null);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bind((KefuAdapter.KefuViewHolder) holder, (KefuBean) item);
    }

    /**
     * Stores the caller's map itself, so the caller's later edits show up the next time rows are
     * bound. A null map makes bind skip the arrow and the answer.
     */
    public final void setSelectionMap(@Nullable TreeMap<Integer, Boolean> treeMap) {
        this.selectionMap = treeMap;
    }

    @NotNull
    protected KefuAdapter.KefuViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemKefuQuestionBinding binding = ItemKefuQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…nt.context),parent,false)");
        return new KefuAdapter.KefuViewHolder(binding);
    }

    protected void bind(@NotNull KefuAdapter.KefuViewHolder holder, @NotNull KefuBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getItemBinding().nameText.setText(item.getQuestion());
        // The base adapter returns -1 when the item is not found in its data list.
        int position = this.getItemPosition(item);
        TreeMap<Integer, Boolean> map = this.selectionMap;
        // With no map or no position, only the question text is set; the arrow and the answer keep
        // whatever a recycled row last showed.
        if (map != null && position != -1) {
            Intrinsics.checkNotNull(map);
            Boolean b = map.get(position);
            Boolean bt = true;
            // Comparing with true treats a missing key (null) the same as false, as closed; for
            // example, with map {2=true}, row 2 is open and row 3 is closed.
            if (Intrinsics.areEqual(b, bt)) {
                holder.getItemBinding().statusImage.setImageResource(R.drawable.ic_kefu_next_not);
                holder.getItemBinding().contentText.setVisibility(View.VISIBLE);
                holder.getItemBinding().contentText.setText(item.getAnswer());
            } else {
                holder.getItemBinding().statusImage.setImageResource(R.drawable.ic_kefu_next);
                holder.getItemBinding().contentText.setVisibility(View.GONE);
            }
        }
    }

}
