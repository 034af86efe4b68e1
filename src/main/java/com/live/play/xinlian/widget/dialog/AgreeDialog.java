/*
 * Shows a modal privacy-consent dialog whose body text carries four tappable document titles, each
 * opening AgreeXLActivity, plus agree and quit buttons that report to an optional
 * onStateChangeListener. The constructor builds the whole view, the spans and the window setup, so
 * the dialog is ready before show() is called. show() goes ahead only for a live Activity context.
 * It then schedules the real display on the main thread and checks again, when the task runs, that
 * the Activity is still alive. Back press and outside taps are disabled, so only the agree button
 * closes the dialog itself.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.play.xinlian.binding.ScrollTextBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.app.MainHandler;

import io.rong.imkit.picture.tools.ScreenUtils;

public class AgreeDialog extends Dialog {

    /**
     * Kept for show(), which needs it to be a live Activity; it is the same object the link
     * handlers pass to AgreeXLActivity.start.
     */
    private Context mContext;
    /**
     * Optional; when it is null the agree button still dismisses and the quit button does nothing.
     */
    private onStateChangeListener listener;

    public AgreeDialog(Context context) {
        super(context, R.style.MyDialogStyle);

        mContext = context;
        // With both flags off, back press and outside taps are ignored, so the dialog stays until
        // tv_sure dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_agree_guide, null);
        ScrollTextBinding binding = DataBindingUtil.bind(v);
        String text1 = "星恋重视并致力保障您的个人隐私，我们根据监管要求更新了 ";
        String text2 = "《用户协议》";
        String text3 = "和";
        String text4 = "《隐私政策》";
        String agree = "，特说明如下:\n";
        String agree_text = "1.为了更好的帮您找到心仪的朋友，会根据您设置的择偶条件来向您做推荐;\n" +
                "2.为了查看附件的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权;\n" +
                "3.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道;\n" +
                "4.未经您的同意，我们不会从第三方获取、共享或向其提供您的信息;\n" +
                "5.点击同意即表示您已阅读并同意全部条款。\n" +
                "我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击 ";
        String agree_text2 = "进行了解。";
        // The two document titles appear twice, once in the opening sentence and once near the
        // end, giving four ranges that the spans below find by summing the lengths of the pieces
        // before them. For example, text1 is 28 chars and text2 is 6, so the first title covers
        // [28, 34); after the 1-char text3, the second covers [35, 41).
        SpannableStringBuilder style = new SpannableStringBuilder(text1 + text2 + text3 + text4 + agree + agree_text + text2 + text3 + text4 + agree_text2);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_2690FF));
        // These offsets must follow the concatenation order above; changing the length of any
        // piece shifts every later range.
        style.setSpan(span, text1.length(), text1.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(span, text1.length() + text2.length() + text3.length(), text1.length() + text2.length() + text3.length() + text4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(span, text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length(), text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(span, text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length() + text2.length() + text3.length(), text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length() + text2.length() + text3.length() + text4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both occurrences of the User Agreement title open AgreeXLActivity with 0, and both
        // Privacy Policy ones (clickableSpan2 and clickableSpan4) open it with 1.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Setting a transparent highlight colour stops the TextView from painting a
                // selection background over the tapped link; the instanceof check guards the cast.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }
                AgreeXLActivity.start(context, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drawn with no underline or shadow and in the same blue as the colour span, so
                // the links look like plain coloured text.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_2690FF));
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }
                AgreeXLActivity.start(context, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_2690FF));
            }
        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }
                AgreeXLActivity.start(context, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_2690FF));
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }
                AgreeXLActivity.start(context, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_2690FF));
            }
        };
        // The text is never edited here, so INCLUSIVE_EXCLUSIVE has no effect beyond making each
        // span cover exactly [start, end) of one title.
        style.setSpan(clickableSpan, text1.length(), text1.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, text1.length() + text2.length() + text3.length(), text1.length() + text2.length() + text3.length() + text4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan3, text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length(), text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan4, text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length() + text2.length() + text3.length(), text1.length() + text2.length() + text3.length() + text4.length() + agree.length() + agree_text.length() + text2.length() + text3.length() + text4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the titles would not respond.
        binding.firstText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.firstText.setText(style);
        // The listener runs before dismiss(), so it sees the dialog still showing.
        v.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (listener != null)
                listener.onAgree();
            dismiss();
        });
        // This does not dismiss; because cancelling is disabled, the dialog stays open until
        // something else dismisses it.
        v.findViewById(R.id.tv_quit).setOnClickListener(view -> {
            if (listener != null)
                listener.onDenied();
        });
        // The content view is set on the Window directly in the constructor. The window is full
        // width with content height, gets the animation_fade window animation, and has 25dp of
        // decor padding on each side for the visible margins.
        Window window = getWindow();
        if (window != null) {
            window.setContentView(v);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 25), 0, ScreenUtils.dip2px(getContext(), 25), 0);
            window.setAttributes(lp);
        }
    }


    @Override
    public void show() {
        // Requires an Activity context that is neither finishing nor destroyed; a null or
        // non-Activity context makes show() a silent no-op.
        if (mContext == null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
            return;
        }
        // On the main thread the show is posted through MainHandler instead of running inline;
        // from other threads it goes to ThreadUtils.runOnUiThread. In both cases the Activity is
        // checked again inside the task, because it may finish between scheduling and running.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MainHandler.getInstance().post(() -> {
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    super.show();
                }
            });
        } else {
            ThreadUtils.runOnUiThread(() -> {
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    super.show();
                }
            });
        }
    }
    /**
     * The listener can be set or replaced at any time, because the button handlers read the field
     * only when clicked.
     */
    public void setOnStateChangeListener(onStateChangeListener listener) {
        this.listener = listener;
    }

    public interface onStateChangeListener {
        void onAgree();
        void onDenied();
    }
}
