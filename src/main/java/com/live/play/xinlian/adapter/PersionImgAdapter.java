/*
 * Shows each PhotoInfo as a single image row from the item_persion_img layout, loading its picture
 * address through GlideUtil; the constructor's list becomes the adapter's data.
 */
package com.live.play.xinlian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.utils.GlideUtil;

import java.util.List;

public class PersionImgAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    public PersionImgAdapter(List<PhotoInfo> data) {
        super(R.layout.item_persion_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {

        GlideUtil.loadImg(item.getPic(), helper.getView(R.id.iv_img));

    }
}
