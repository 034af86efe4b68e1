/*
 * Binds each image of a post into a plain ImageView built in code, sized by imgStyle, and loads it
 * with 6dp rounded corners through GlideUtil. The owner must call setImgStyle before the first
 * view holders are made. It must also call setDynamicBean before a tap can open anything.
 */
package com.live.play.xinlian.dynamic.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.dynamic.DynamicDetailActivity;
import com.live.play.xinlian.bean.DynamicBean;
import com.live.play.xinlian.utils.GlideUtil;

import io.rong.imkit.picture.tools.ScreenUtils;

/**
 * The images of one feed post inside an item_dynamic_one row. imgStyle is the post type that
 * DynamicAdapter sizes the list for: 1 one large image filling the list, 2 a horizontal row, 3 a
 * three-column grid, 4 a two-column grid; every cell but the single image is a square of about
 * 109dp. Tapping an image opens the post's detail page.
 */
public final class DynamicImgAdapter extends BaseQuickAdapter<DynamicBean.ZoneImgListBean, BaseViewHolder> {
    private final boolean showName;
    private DynamicBean dynamicBean;
    private int imgStyle = 1;

    public DynamicImgAdapter(boolean showName) {
        // The layout id is 0 because onCreateDefViewHolder below builds the cell itself instead of
        // inflating a layout.
        super(0);
        this.showName = showName;
        // Reads dynamicBean at tap time, so every image of the row opens the post that was set
        // last, whatever the image's position.
        setOnItemClickListener((adapter, view, position) -> {
            if (dynamicBean != null) {
                DynamicDetailActivity.Companion.start(getContext(), dynamicBean, this.showName);
            }
        });
    }

    public void setDynamicBean(DynamicBean dynamicBean) {
        this.dynamicBean = dynamicBean;
    }

    public void setImgStyle(int imgStyle) {
        this.imgStyle = imgStyle;
    }

    /**
     * imgStyle is read only when a holder is made. Holders that already exist keep their old size
     * after a change.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Gives the code-built view the id that convert looks it up by.
        imageView.setId(R.id.iv_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params;
        if (imgStyle == 1) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int side = (int) ScreenUtils.dip2px(parent.getContext(), (float) 105);
            // Row cells are 105dp wide and grid cells fill their column. With the 2dp margin on
            // each side, every cell takes 109dp.
            params = new RecyclerView.LayoutParams(imgStyle == 2 ? side : ViewGroup.LayoutParams.MATCH_PARENT, side);
            int margin = (int) ScreenUtils.dip2px(parent.getContext(), (float) 2);
            params.setMargins(margin, margin, margin, margin);
        }
        imageView.setLayoutParams(params);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean.ZoneImgListBean item) {
        GlideUtil.setCornersImage(item.getImg(), (ImageView) holder.getView(R.id.iv_img), (int) ScreenUtils.dip2px(getContext(), (float) 6));
    }
}
