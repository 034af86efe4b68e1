/*
 * Binds a user summary row whose LinearLayout root holds about and black texts, a head image
 * inside a card, and a name text. bind resolves about_tv, black_tv, head_img, iv_cardView and
 * name_tv in that order and returns a holder of all five. Otherwise it throws a
 * NullPointerException naming the first id for which findViewById returned null.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.live.play.xinlian.R;

public final class UserSummaryItemBinding {


    /**
     * The root view itself, cast to LinearLayout when the holder is built.
     */
    private final LinearLayout rootView;

    public final TextView tvAbout;
    public final TextView tvBlack;
    public final AppCompatImageView headImg;
    /**
     * Found by R.id.iv_cardView, an id also bound in ChatListItemBinding and
     * PrivateChatUserCardBinding. findViewById resolves it only within this row's view tree.
     */
    public final CardView cardIvCover;
    public final TextView tvName;

    private UserSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAbout, @NonNull TextView tvBlack, @NonNull AppCompatImageView headImg, @NonNull CardView cardIvCover, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvAbout = tvAbout;
        this.tvBlack = tvBlack;
        this.headImg = headImg;
        this.cardIvCover = cardIvCover;
        this.tvName = tvName;
    }

    /**
     * For example, if the row has about_tv and black_tv but no head_img, i is R.id.head_img when
     * the nested checks fall through, so the message ends with that id's resource name.
     */
    public static UserSummaryItemBinding bind(@NonNull View rootView) {
        int i = R.id.about_tv;
        TextView tvAbout = rootView.findViewById(i);
        if (tvAbout != null) {
            i = R.id.black_tv;
            TextView tvBlack = rootView.findViewById(i);
            if (tvBlack != null) {
                i = R.id.head_img;
                AppCompatImageView headImg = rootView.findViewById(i);
                if (headImg != null) {
                    i = R.id.iv_cardView;
                    CardView cardIvCover = rootView.findViewById(i);
                    if (cardIvCover != null) {
                        i = R.id.name_tv;
                        TextView tvName = rootView.findViewById(i);
                        if (tvName != null) {
                            return new UserSummaryItemBinding((LinearLayout) rootView,
                                    tvAbout,
                                    tvBlack,
                                    headImg,
                                    cardIvCover,
                                    tvName);
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
