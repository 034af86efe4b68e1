/*
 * Shows a centered confirmation dialog that the back key and outside taps cannot dismiss, asking
 * the user to accept a partner agreement. The agreement title is drawn as a blue tappable link
 * that opens the given url through an ACTION_VIEW intent. The constructor inflates the layout,
 * builds the styled text, wires the confirm and quit buttons to the caller's AgreeListener and
 * then sizes the window. Callers chain setListener after construction; the buttons only act once a
 * listener is set.
 */
package com.live.play.xinlian.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.utils.ResourceUtils;

import io.rong.imkit.picture.tools.ScreenUtils;

public class ThreeAccountAgreeDialog extends Dialog {
    /**
     * Parsed with Uri.parse only when the link is tapped, not when the dialog is built.
     */
    private String url;
    private AgreeListener mAgreeListener;

    /**
     * Returns this so it can be chained onto the constructor, e.g. new
     * ThreeAccountAgreeDialog(ctx, url).setListener(l).show().
     */
    public ThreeAccountAgreeDialog setListener(AgreeListener listener) {
        this.mAgreeListener = listener;
        return this;
    }

    public ThreeAccountAgreeDialog(Context context, String url) {
        super(context, R.style.MyDialogStyle);
        // With back-key and outside-tap cancelling both off, the dialog closes only through the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.url = url;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_three_account_agree, null);
        TextView tv_agree_content = view.findViewById(R.id.tv_content);
        TextView tv_agree_sure = view.findViewById(R.id.tv_sure);
        TextView tv_agree_quit = view.findViewById(R.id.tv_quit);
        // The prefix is 4 characters and the bracketed title 12, giving 16 in all; the span
        // offsets 4 and 16 below depend on these lengths.
        String showText = "是否同意" + "《灵活就业合作伙伴协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(showText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look: no underline, no shadow, and the same blue as
                // the foreground span.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context, R.color.color_228AFF));
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                getContext().startActivity(intent);
            }
        };
        ClickableSpan yonghu = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context, R.color.color_228AFF));
            }

            @Override
            public void onClick(View widget) {
                AgreeXLActivity.start(getContext(), 1);
            }
        };
        // Colors from index 4 to the end, which is the bracketed title; the clickable span on
        // indices 4 to 16 makes only that title tappable while the first four characters stay
        // plain.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_228AFF)), 4, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan, 4, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // the link would not respond.
        tv_agree_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree_content.setText(builder);
        tv_agree_sure.setOnClickListener(v -> {
            // With no listener set, taps on either button are ignored and the dialog stays open.
            if (mAgreeListener != null) {
                mAgreeListener.onAgree();
                dismiss();
            }
        });

        tv_agree_quit.setOnClickListener(v -> {
            if (mAgreeListener != null) {
                mAgreeListener.onCancel();
                dismiss();
            }
        });


        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The content is attached through the window, so the layout, animation, gravity and
            // padding are all skipped if getWindow() returns null.
            dialogWindow.setContentView(view);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            lp.gravity = Gravity.CENTER;
            // Padding the decor view by 40dp on each side insets the full-width window from the
            // screen edges.
            dialogWindow.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 40), 0, ScreenUtils.dip2px(getContext(), 40), 0);
            dialogWindow.setAttributes(lp);
        }
    }

    public interface AgreeListener {
        void onAgree();

        void onCancel();
    }
}
