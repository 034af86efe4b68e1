/*
 * Lists share targets, each row showing an icon and a name from a ShareBean. Rows are built with
 * view binding: the default view holder hook inflates ItemShareBinding and wraps it in a
 * ShareHolder, and convert fills the binding's views. On this path the layout id passed to the
 * base class is not used.
 */
package com.live.play.xinlian.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.binding.ItemShareBinding;
import com.live.play.xinlian.bean.ShareBean;
import com.live.play.xinlian.utils.GlideUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAdapter extends BaseQuickAdapter<ShareBean, ShareAdapter.ShareHolder> {

    public ShareAdapter() {
        // Layout id 0 and no initial data; the id is unused because onCreateDefViewHolder is
        // overridden to inflate from the binding.
        super(0, null);
    }

    @Override
    public ShareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void convert(ShareHolder holder, ShareBean item) {
        bindHolder(holder, item);
    }

    protected ShareHolder createHolder(ViewGroup parent, int viewType) {
        // These checks throw as soon as a null parent, holder or item reaches the method.
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemShareBinding inflate = ItemShareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…nt.context),parent,false)");
        return new ShareHolder(inflate);
    }

    protected void bindHolder(ShareHolder holder, ShareBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemShareBinding binding = holder.getItemBinding();
        GlideUtil.loadImg(item.getIconRes(), binding.ivIcon);
        binding.tvName.setText(item.getName());

    }

    /**
     * Keeps the inflated binding so convert can reach the icon and name views directly, without
     * looking them up by id.
     */
    public static final class ShareHolder extends BaseViewHolder {
        private final ItemShareBinding binding;

        public ShareHolder(ItemShareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemShareBinding getItemBinding() {
            return this.binding;
        }
    }
}
