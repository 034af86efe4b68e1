/*
 * Collects the views of the item_recent_contact layout into final typed fields for a list item.
 * inflate creates the layout under a parent, optionally attaches it, and hands the new root to
 * bind, which can also be called directly on a root inflated elsewhere. bind performs eleven ID
 * lookups in a fixed order and stops at the first absent view, throwing a NullPointerException
 * that names it. Otherwise it builds the instance. contentLayout is not looked up: it is the root
 * itself, so it and getRoot() return the same ConstraintLayout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

/**
 * item_recent_contact.xml
 */
public final class ItemRecentContactBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView noDisturbImage;

    @NonNull
    public final AppCompatImageView portraitImage;

    @NonNull
    public final ImageView readReceiptImage;

    @NonNull
    public final ImageView systemImage;

    @NonNull
    public final TextView titleText;

    /**
     * Declared as AppCompatTextView rather than TextView, so the view under
     * rc_conversation_unread_count must be that class or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView unreadCountText;
    
    /**
     * Typed as AppCompatImageView, as is portraitImage; a plain ImageView under status_img would
     * fail the implicit cast in bind.
     */
    @NonNull
    public final AppCompatImageView statusImage;

    @NonNull
    public final TextView intimacyValueText;
    
    /**
     * Parameters follow the lookup order in bind, not the field declaration order; systemImage,
     * for example, comes right after cardView. Several parameters share ImageView or TextView
     * types, so a reordered argument list can compile and still put views in the wrong fields.
     */
    private ItemRecentContactBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull CardView cardView,
                                          @NonNull ImageView systemImage,
                                          @NonNull TextView contentText,
                                          @NonNull TextView dateText,
                                          @NonNull ConstraintLayout contentLayout,
                                          @NonNull ImageView noDisturbImage,
                                          @NonNull AppCompatImageView portraitImage,
                                          @NonNull ImageView readReceiptImage,
                                          @NonNull TextView titleText,
                                          @NonNull AppCompatTextView unreadCountText,
                                          @NonNull AppCompatImageView statusImage,
                                          @NonNull TextView intimacyValueText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.systemImage = systemImage;
        this.contentText = contentText;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
        this.noDisturbImage = noDisturbImage;
        this.portraitImage = portraitImage;
        this.readReceiptImage = readReceiptImage;
        this.titleText = titleText;
        this.unreadCountText = unreadCountText;
        this.statusImage = statusImage;
        this.intimacyValueText = intimacyValueText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent,
                                                             boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_recent_contact, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecentContactBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_system;
            ImageView systemImage = rootView.findViewById(id);
            if (systemImage == null) {
                break missingId;
            }

            id = R.id.rc_conversation_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.rc_conversation_date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            // The root doubles as contentLayout. Because this cast sits mid-sequence, a root that
            // is not a ConstraintLayout throws ClassCastException only after the first four
            // lookups succeed, and a view missing from those four is reported first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.rc_conversation_no_disturb;
            ImageView noDisturbImage = rootView.findViewById(id);
            if (noDisturbImage == null) {
                break missingId;
            }

            id = R.id.rc_conversation_portrait;
            AppCompatImageView portraitImage = rootView.findViewById(id);
            if (portraitImage == null) {
                break missingId;
            }

            id = R.id.rc_conversation_read_receipt;
            ImageView readReceiptImage = rootView.findViewById(id);
            if (readReceiptImage == null) {
                break missingId;
            }

            id = R.id.rc_conversation_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.rc_conversation_unread_count;
            AppCompatTextView unreadCountText = rootView.findViewById(id);
            if (unreadCountText == null) {
                break missingId;
            }

            id = R.id.status_img;
            AppCompatImageView statusImage = rootView.findViewById(id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.tv_intimacy_value;
            TextView intimacyValueText = rootView.findViewById(id);
            if (intimacyValueText == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already cast for contentLayout,
            // so this cast cannot fail at this point.
            return new ItemRecentContactBinding((ConstraintLayout) rootView, cardView, systemImage,
                    contentText, dateText, contentLayout, noDisturbImage, portraitImage, readReceiptImage,
                    titleText, unreadCountText, statusImage, intimacyValueText);
        }
        // Reached only when a lookup broke out. The message carries the full resource name; for
        // example, an absent read-receipt icon reports the rc_conversation_read_receipt entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
