/*
 * Binds the dialog_wechat_commit layout. inflate creates the view tree, and bind finds seven child
 * views by id: a submit button, an agree checkbox, a close image, a scroll view and three
 * TextViews. bind passes them to the private constructor with the root cast to ConstraintLayout.
 * Several constructor parameters are stored under different field names, for example submitBtn
 * becomes btnSubmit and closeImage becomes ivClose. The lookups stop at the first id not found and
 * throw with its resource name.
 */
package com.live.play.xinlian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;

/**
 * 匹配 dialog_wechat_commit.xml。
 */
@SuppressWarnings("all")
public final class WechatCommitDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextView agreeTv;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView titleTv;

    /**
     * Only bind calls this, after a null check on every view. contentTv is stored as tvContent.
     */
    private WechatCommitDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button submitBtn,
            @NonNull CheckBox agreeCheckBox,
            @NonNull ImageView closeImage,
            @NonNull ScrollView contentScroll,
            @NonNull TextView agreeTv,
            @NonNull TextView contentTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.btnSubmit = submitBtn;
        this.agreeCheckBox = agreeCheckBox;
        this.ivClose = closeImage;
        this.contentScroll = contentScroll;
        this.agreeTv = agreeTv;
        this.tvContent = contentTv;
        this.titleTv = titleTv;
    }

    /**
     * Returns the ConstraintLayout root, which the caller can set as the dialog's content view.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back with no parent and no layout params
     * from one.
     */
    @NonNull
    public static WechatCommitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static WechatCommitDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes the returned view the layout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.dialog_wechat_commit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so after a break the throw reports exactly the id that returned
     * null.
     */
    @NonNull
    public static WechatCommitDialogBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.btn_submit;
        Button submitBtn = view.findViewById(id);
        if (submitBtn == null) {
            break missingId;
        }
        id = R.id.cb_agree;
        CheckBox agreeCheckBox = view.findViewById(id);
        if (agreeCheckBox == null) {
            break missingId;
        }
        id = R.id.iv_close;
        ImageView closeImage = view.findViewById(id);
        if (closeImage == null) {
            break missingId;
        }
        // The ScrollView's id is sv, and it is stored as contentScroll.
        id = R.id.sv;
        ScrollView contentScroll = view.findViewById(id);
        if (contentScroll == null) {
            break missingId;
        }
        id = R.id.tv_agree;
        TextView agreeTv = view.findViewById(id);
        if (agreeTv == null) {
            break missingId;
        }
        id = R.id.tv_content;
        TextView contentTv = view.findViewById(id);
        if (contentTv == null) {
            break missingId;
        }
        id = R.id.tv_title;
        TextView titleTv = view.findViewById(id);
        if (titleTv == null) {
            break missingId;
        }

        // Reached only when all seven lookups succeeded. A root that is not a ConstraintLayout
        // fails the cast with ClassCastException.
        return new WechatCommitDialogBinding((ConstraintLayout) view, submitBtn, agreeCheckBox,
                closeImage, contentScroll, agreeTv, contentTv, titleTv);
        }
        // getResourceName converts the missing id into its full resource name for the exception
        // message.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
