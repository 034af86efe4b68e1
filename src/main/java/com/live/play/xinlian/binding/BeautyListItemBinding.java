/*
 * Holds the six views of a beauty list item under a ConstraintLayout root. inflate builds the view
 * tree from list_item_beauty and hands it to bind. bind looks up each child by id in a fixed order
 * and fails at the first absent one. getRoot then gives back the root so it can serve as the item
 * view.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

public final class BeautyListItemBinding {


    /**
     * The same view that was passed to bind, kept so that getRoot can return it.
     */
    private final ConstraintLayout rootView;

    public final CardView cvHead;
    public final ImageView ivHead;
    public final ImageView ivOnlineStatus;
    public final TextView tvAge;
    public final TextView tvContent;
    public final TextView tvName;

    private BeautyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvHead, @NonNull ImageView ivHead, @NonNull ImageView ivOnlineStatus, @NonNull TextView tvAge,  @NonNull TextView tvContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cvHead = cvHead;
        this.ivHead = ivHead;
        this.ivOnlineStatus = ivOnlineStatus;
        this.tvAge = tvAge;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }


    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each findViewById searches rootView and its descendants. i always holds the id under test,
     * so the exception at the end names the first view that came back null. A root that is not a
     * ConstraintLayout fails the cast with ClassCastException instead.
     */
    public static BeautyListItemBinding bind(@NonNull View rootView) {
        int i = R.id.cv_head;
        CardView cvHead = rootView.findViewById(i);
        if (cvHead != null) {
            i = R.id.iv_head;
            ImageView ivHead = rootView.findViewById(i);
            if (ivHead != null) {
                i = R.id.iv_online_status;
                ImageView ivOnlineStatus = rootView.findViewById(i);
                if (ivOnlineStatus != null) {
                    i = R.id.tv_age;
                    TextView tvAge = rootView.findViewById(i);
                    if (tvAge != null) {
                        i = R.id.tv_content;
                        TextView tvContent = rootView.findViewById(i);
                        if (tvContent != null) {
                            i = R.id.tv_name;
                            TextView tvName = rootView.findViewById(i);
                            if (tvName != null) {
                                return new BeautyListItemBinding((ConstraintLayout) rootView,
                                        cvHead,
                                        ivHead,
                                        ivOnlineStatus,
                                        tvAge,
                                        tvContent,
                                        tvName);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the int id into its full resource name, so a missing tv_age shows
        // up as a readable name rather than a number.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BeautyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets parent supply layout params. The view is
        // added by hand below only when asked, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.list_item_beauty, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }

}
