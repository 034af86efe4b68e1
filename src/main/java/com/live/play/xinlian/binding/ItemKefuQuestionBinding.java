/*
 * Gives typed access to the views of the item_kefu_question layout: a LinearLayout found as
 * content_ll, two TextViews and an ImageView. inflate builds the layout under a parent and passes
 * the new root to bind, and bind can also be called on a root inflated elsewhere. bind checks the
 * four children in a fixed order and names the first missing one in a NullPointerException.
 * Otherwise it casts the root to LinearLayout and calls the private constructor.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class ItemKefuQuestionBinding {
    /**
     * The view bind received, returned by getRoot; contentLl comes from its own ID lookup beneath
     * this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView contentText;
    
    private ItemKefuQuestionBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout contentLl,
                                 @NonNull TextView nameText,
                                 @NonNull ImageView statusImage,
                                 @NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.nameText = nameText;
        this.statusImage = statusImage;
        this.contentText = contentText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is given to the inflater only for layout params; with attachToRoot false the
     * inflater returns the item's own root. When attachToParent is true the view is added with
     * addView, which places it after the parent's existing children.
     */
    @NonNull
    public static ItemKefuQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent,
                                               boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_kefu_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemKefuQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_ll;
            LinearLayout contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.status_img;
            ImageView statusImage = rootView.findViewById(id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout or this cast throws ClassCastException, even after
            // all four lookups have passed.
            return new ItemKefuQuestionBinding((LinearLayout) rootView, contentLl, nameText,
                    statusImage, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
