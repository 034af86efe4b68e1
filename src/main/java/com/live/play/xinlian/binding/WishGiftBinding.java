/*
 * Wraps the wish gift layout, whose root is a ConstraintLayout, in typed references to nine child
 * views: four images, a list, a title bar, a status bar view and two texts. inflate builds the
 * tree from R.layout.activity_wish_gift and passes it to bind. bind looks each view up by ID in
 * order and either constructs the binding or throws an exception naming the first absent ID.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.play.xinlian.R;

public final class WishGiftBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView awardImage;

    @NonNull
    public final android.widget.ImageView backgroundImage;

    /**
     * Holds the view with ID iv_right_now_raffle; the constructor parameter for it is named
     * raffleImage.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRightNowRaffle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ruleImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.live.play.xinlian.widget.titlebar.TitleBar titleBar;

    /**
     * Holds the view with ID top, not one named after a status bar.
     */
    @NonNull
    public final com.live.play.xinlian.widget.StatusBarView statusBar;

    /**
     * numText holds tv_num, and contentText holds tv_text.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView numText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentText;

    /**
     * Fields are assigned by position. awardImage, raffleImage and ruleImage share one type, as do
     * numText and contentText, so a swapped argument compiles silently.
     */
    private WishGiftBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.appcompat.widget.AppCompatImageView awardImage,
            @NonNull android.widget.ImageView backgroundImage,
            @NonNull androidx.appcompat.widget.AppCompatImageView raffleImage,
            @NonNull androidx.appcompat.widget.AppCompatImageView ruleImage,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @NonNull com.live.play.xinlian.widget.titlebar.TitleBar titleBar,
            @NonNull com.live.play.xinlian.widget.StatusBarView statusBar,
            @NonNull androidx.appcompat.widget.AppCompatTextView numText,
            @NonNull androidx.appcompat.widget.AppCompatTextView contentText) {
        this.rootView = rootView;
        this.awardImage = awardImage;
        this.backgroundImage = backgroundImage;
        this.ivRightNowRaffle = raffleImage;
        this.ruleImage = ruleImage;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.statusBar = statusBar;
        this.numText = numText;
        this.contentText = contentText;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WishGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false only borrows its layout parameters. The explicit
        // addView below runs when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wish_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishGiftBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every failed lookup breaks out here past the return, carrying in id the first ID not
        // found. For example, a missing rv leaves id as R.id.rv, and the four views already found
        // before it are discarded.
        missingId: {
            id = R.id.iv_award;
            androidx.appcompat.widget.AppCompatImageView awardImage = rootView.findViewById(id);
            if (awardImage == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            android.widget.ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_right_now_raffle;
            androidx.appcompat.widget.AppCompatImageView raffleImage = rootView.findViewById(id);
            if (raffleImage == null) {
                break missingId;
            }

            id = R.id.iv_rule;
            androidx.appcompat.widget.AppCompatImageView ruleImage = rootView.findViewById(id);
            if (ruleImage == null) {
                break missingId;
            }

            id = R.id.rv;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            com.live.play.xinlian.widget.titlebar.TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.top;
            // StatusBarView is looked up under R.id.top, so a view of another class at that ID
            // causes a ClassCastException rather than the missing-view message.
            com.live.play.xinlian.widget.StatusBarView statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_num;
            androidx.appcompat.widget.AppCompatTextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            androidx.appcompat.widget.AppCompatTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout. Arguments follow
            // the lookup order, which matches the constructor's parameter order.
            return new WishGiftBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, awardImage,
                    backgroundImage, raffleImage, ruleImage, recyclerView, titleBar, statusBar, numText, contentText);
        }
        // getResourceName resolves id to its full resource name, so the message identifies the
        // absent view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
