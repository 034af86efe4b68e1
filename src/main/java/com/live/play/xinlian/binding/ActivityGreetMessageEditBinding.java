/*
 * Binds R.layout.activity_greet_message_edit to typed fields: the text input, a next button, a
 * TitleBar widget and the view under R.id.tv_greet_max_num. inflate creates the tree and passes it
 * to bind, which resolves all four ids in order. bind either returns a binding rooted at a
 * LinearLayout or throws a NullPointerException naming the first id it could not find.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.widget.titlebar.TitleBar;

public final class ActivityGreetMessageEditBinding {
    private final LinearLayout rootView;

    public final EditText greetEdit;

    /**
     * Declared as AppCompatTextView, so the view under R.id.next_btn must be that class or a
     * subclass; the generic findViewById result is cast when bind assigns it.
     */
    public final AppCompatTextView nextButton;

    public final TitleBar titleBar;

    public final TextView greetMaxNum;

    private ActivityGreetMessageEditBinding(LinearLayout rootView, EditText greetEdit, AppCompatTextView nextButton,
            TitleBar titleBar, TextView greetMaxNum) {
        this.rootView = rootView;
        this.greetEdit = greetEdit;
        this.nextButton = nextButton;
        this.titleBar = titleBar;
        this.greetMaxNum = greetMaxNum;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGreetMessageEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only after inflation and only when attachToParent is true.
     * Passing true with a null parent throws at addView.
     */
    public static ActivityGreetMessageEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_greet_message_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGreetMessageEditBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so breaking out leaves id naming the failed view, and
        // the views after it are never looked up.
        missingId: {
            id = R.id.et_greet;
            EditText greetEdit = rootView.findViewById(id);
            if (greetEdit == null) {
                break missingId;
            }

            id = R.id.next_btn;
            AppCompatTextView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_greet_max_num;
            TextView greetMaxNum = rootView.findViewById(id);
            if (greetMaxNum == null) {
                break missingId;
            }

            return new ActivityGreetMessageEditBinding((LinearLayout) rootView, greetEdit, nextButton, titleBar,
                    greetMaxNum);
        }
        // The message carries the resource name, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
