/*
 * Binds the user card shown in a private chat: avatar, auth badge, follow controls, phone row, a
 * RecyclerView of photos, and name, description and photo-list texts, all under one
 * ConstraintLayout. Callers inflate layout_private_chat_user_card either into a parent or
 * standalone. bind then resolves the eleven child ids in a fixed order and returns a holder whose
 * getRoot gives the card's root. rootView and rootContainer refer to the same object.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.R;

public final class PrivateChatUserCardBinding {


    /**
     * Returned by getRoot; set to the same ConstraintLayout as rootContainer.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView civUser;
    public final ConstraintLayout consortiaTop;
    public final AppCompatImageView ivAuth;
    public final CardView ivCardView;
    public final ImageView ivFollow;
    public final LinearLayout layoutFollow;
    public final LinearLayout llPhone;
    /**
     * Only the reference is held here. No adapter or layout manager is set, so the caller must
     * configure both before any photos show.
     */
    public final RecyclerView photoList;
    /**
     * The card's root itself, not a child looked up by id.
     */
    public final ConstraintLayout rootContainer;
    public final TextView tvDesc;
    /**
     * Typed AppCompatTextView rather than TextView, so the view with id tv_name in this layout
     * must be an AppCompatTextView.
     */
    public final AppCompatTextView tvName;
    public final TextView tvPhotoList;

    private PrivateChatUserCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView civUser, @NonNull ConstraintLayout consortiaTop, @NonNull AppCompatImageView ivAuth, @NonNull CardView ivCardView, @NonNull ImageView ivFollow, @NonNull LinearLayout layoutFollow, @NonNull LinearLayout llPhone, @NonNull RecyclerView photoList, @NonNull ConstraintLayout rootContainer, @NonNull TextView tvDesc, @NonNull AppCompatTextView tvName, @NonNull TextView tvPhotoList) {
        this.rootView = rootView;
        this.civUser = civUser;
        this.consortiaTop = consortiaTop;
        this.ivAuth = ivAuth;
        this.ivCardView = ivCardView;
        this.ivFollow = ivFollow;
        this.layoutFollow = layoutFollow;
        this.llPhone = llPhone;
        this.photoList = photoList;
        this.rootContainer = rootContainer;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvPhotoList = tvPhotoList;
    }


    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and i records the id being tried. For
     * example, with civUser, consortia_top and iv_auth present but iv_cardView absent, the thrown
     * message carries the name of iv_cardView.
     */
    public static PrivateChatUserCardBinding bind(@NonNull View rootView) {
        int i = R.id.civUser;
        AppCompatImageView civUser = rootView.findViewById(i);
        if (civUser != null) {
            i = R.id.consortia_top;
            ConstraintLayout consortiaTop = rootView.findViewById(i);
            if (consortiaTop != null) {
                i = R.id.iv_auth;
                AppCompatImageView ivAuth = rootView.findViewById(i);
                if (ivAuth != null) {
                    i = R.id.iv_cardView;
                    CardView ivCardView = rootView.findViewById(i);
                    if (ivCardView != null) {
                        i = R.id.iv_follow;
                        ImageView ivFollow = rootView.findViewById(i);
                        if (ivFollow != null) {
                            i = R.id.layout_follow;
                            LinearLayout layoutFollow = rootView.findViewById(i);
                            if (layoutFollow != null) {
                                i = R.id.ll_phone;
                                LinearLayout llPhone = rootView.findViewById(i);
                                if (llPhone != null) {
                                    i = R.id.photo_list;
                                    RecyclerView photoList = rootView.findViewById(i);
                                    if (photoList != null) {
                                        // The cast comes after photo_list is found, so a root of
                                        // the wrong class passes the first eight lookups before
                                        // failing with ClassCastException.
                                        ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                        i = R.id.tv_desc;
                                        TextView tvDesc = rootView.findViewById(i);
                                        if (tvDesc != null) {
                                            i = R.id.tv_name;
                                            AppCompatTextView tvName = rootView.findViewById(i);
                                            if (tvName != null) {
                                                i = R.id.tv_photo_list;
                                                TextView tvPhotoList = rootView.findViewById(i);
                                                if (tvPhotoList != null) {
                                                    // rootContainer is passed as both the rootView and
                                                    // the rootContainer argument.
                                                    return new PrivateChatUserCardBinding(rootContainer, civUser, consortiaTop, ivAuth, ivCardView, ivFollow, layoutFollow, llPhone, photoList, rootContainer, tvDesc, tvName, tvPhotoList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PrivateChatUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached, so parent only supplies layout params. The view is added to parent
        // after inflation when attachToRoot is true.
        View root = inflater.inflate(R.layout.layout_private_chat_user_card, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static PrivateChatUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone card with no parent: the root's layout_ attributes are not turned into layout
        // params, and the view is not attached anywhere.
        return inflate(inflater, (ViewGroup) null, false);
    }


}
