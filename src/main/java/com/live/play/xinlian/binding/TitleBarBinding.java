/*
 * Binds a title bar whose root is a LinearLayout. It offers only bind, with no inflate and no
 * getRoot, so it wraps a view that is already in a hierarchy. bind finds five child views by id
 * and casts the root as titleBar, stopping at the first missing id with an exception that names
 * it.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

@SuppressWarnings("all")
public final class TitleBarBinding {
    /**
     * Has no getter. It holds the same object as titleBar, so callers reach the root through that
     * public field.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View fillView;
    @NonNull
    public final ImageButton leftImg;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final ImageButton rightImg;
    @NonNull
    public final TextView titleRightTv;
    @NonNull
    public final RelativeLayout titleRl;
    @NonNull
    public final TextView titleTv;

    private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull View fillView,
            @NonNull ImageButton leftImg, @NonNull LinearLayout titleBar,
            @NonNull ImageButton rightImg, @NonNull TextView titleRightTv,
            @NonNull RelativeLayout titleRl, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.fillView = fillView;
        this.leftImg = leftImg;
        this.titleBar = titleBar;
        this.rightImg = rightImg;
        this.titleRightTv = titleRightTv;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    /**
     * id always holds the id being tried, so the throw after the block reports the first view that
     * could not be found.
     */
    public static TitleBarBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.fill_view;
        View fillView = view.findViewById(id);
        if (fillView == null) {
            break missingId;
        }
        id = R.id.left_img;
        ImageButton leftImg = view.findViewById(id);
        if (leftImg == null) {
            break missingId;
        }
        // The root is cast between the lookups. A root that is not a LinearLayout fails here with
        // ClassCastException, after fill_view and left_img were found but before right_img is
        // checked.
        LinearLayout titleBar = (LinearLayout) view;
        id = R.id.right_img;
        ImageButton rightImg = view.findViewById(id);
        if (rightImg == null) {
            break missingId;
        }
        id = R.id.title_right_tv;
        TextView titleRightTv = view.findViewById(id);
        if (titleRightTv == null) {
            break missingId;
        }
        id = R.id.title_rl;
        RelativeLayout titleRl = view.findViewById(id);
        if (titleRl == null) {
            break missingId;
        }
        id = R.id.title_tv;
        TextView titleTv = view.findViewById(id);
        if (titleTv == null) {
            break missingId;
        }

        // titleBar is passed twice, as the private rootView and as the public titleBar field.
        return new TitleBarBinding(titleBar, fillView, leftImg, titleBar, rightImg,
                titleRightTv, titleRl, titleTv);
        }
        // Reached only through a break. getResourceName turns the failed id into a name for the
        // message.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
