/*
 * Gives typed access to the views of the general web-view screen layout. inflate builds the tree
 * from R.layout.activity_general_webview and always delegates to bind. bind finds seven views by
 * id: a filler view, three image buttons, the title layout, the title text and the WebView. It
 * throws a NullPointerException naming the first one that is absent, and getRoot returns the top
 * view cast to LinearLayout.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

public final class ActivityGeneralWebviewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under R.id.fill_view.
     */
    public final View fillView;

    public final ImageButton leftButton;

    public final ImageButton refreshButton;

    public final ImageButton rightButton;

    public final RelativeLayout titleLayout;

    public final TextView titleText;

    public final WebView webView;

    private ActivityGeneralWebviewBinding(LinearLayout rootView, View fillView, ImageButton leftButton,
            ImageButton refreshButton, ImageButton rightButton, RelativeLayout titleLayout, TextView titleText,
            WebView webView) {
        this.rootView = rootView;
        this.fillView = fillView;
        this.leftButton = leftButton;
        this.refreshButton = refreshButton;
        this.rightButton = rightButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root has no parent and no layout params from
     * one.
     */
    public static ActivityGeneralWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached during inflation. When attachToParent is true it is added
     * afterwards with addView, which needs a non-null parent.
     */
    public static ActivityGeneralWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_general_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGeneralWebviewBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before calling findViewById, so a break leaves id at the view
        // that was not found and skips every later lookup.
        missingId: {
            id = R.id.fill_view;
            View fillView = rootView.findViewById(id);
            if (fillView == null) {
                break missingId;
            }

            id = R.id.left_img;
            ImageButton leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.refresh_img;
            ImageButton refreshButton = rootView.findViewById(id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.right_img;
            ImageButton rightButton = rootView.findViewById(id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.title_rl;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The root cast comes only after all lookups succeed. A root that is not a
            // LinearLayout therefore surfaces here as a ClassCastException, not as a missing-id
            // error.
            return new ActivityGeneralWebviewBinding((LinearLayout) rootView, fillView, leftButton, refreshButton,
                    rightButton, titleLayout, titleText, webView);
        }
        // Converting the id to its resource name puts the view's name in the message instead of a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
