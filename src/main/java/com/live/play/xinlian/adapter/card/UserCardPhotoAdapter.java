/*
 * Binds each PhotoInfo in a user card's photo list to a row from the card photo layout, handing
 * the item's picture to GlideUtil for the row's photo ImageView.
 */
package com.live.play.xinlian.adapter.card;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.play.xinlian.adapter.base.SimpleAdapter;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.PhotoInfo;
import com.live.play.xinlian.utils.GlideUtil;

public final class UserCardPhotoAdapter extends SimpleAdapter<PhotoInfo> {
    public UserCardPhotoAdapter() {
        super(R.layout.item_conversation_user_card_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.convert(holder, item);
        // A null item sends a null picture to GlideUtil instead of throwing here.
        GlideUtil.loadImg(item == null ? null : item.getPic(),
                (ImageView) holder.getView(R.id.photo));
    }
}
