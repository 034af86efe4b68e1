/*
 * Builds a centred agreement dialog that cannot be cancelled, with a fixed message, four tappable
 * links and agree and quit buttons. The links sit at hard-coded character offsets in the message,
 * and each one opens AgreeXLActivity with 0 or 1. Each button calls the matching AgreeListener
 * method and then dismisses. setListener must therefore be called before the user can close the
 * dialog. The constructor only prepares the view and window, so the caller has to call show().
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.utils.ResourceUtils;

import io.rong.imkit.picture.tools.ScreenUtils;

//xl相关协议显示
public class CLAgreeDialog extends Dialog {

    /**
     * Returns this so a caller can chain show() onto it.
     */
    public CLAgreeDialog setListener(AgreeListener mAgreeListener) {
        this.mAgreeListener = mAgreeListener;
        return this;
    }

    private AgreeListener mAgreeListener;

    public CLAgreeDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        // The back key and outside touches are both disabled, so the two buttons are the only way
        // to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clagree, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_quit = view.findViewById(R.id.tv_quit);
        // The span offsets below depend on this exact text: adding or removing any character
        // before a link moves the coloured, tappable range.
        String message = "星恋重视并致力保障您的个人隐私，我们根据监管要求更新了 "
                + "《用户协议》" + "和"
                + "《隐私政策》"
                + "，特说明如下:"
                + "\n1.为了更好的帮您找到心仪的朋友，会根据您设置的择偶条件来向您做推荐;"
                + "\n2.为了查看附件的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权;"
                + "\n3.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道;"
                + "\n4.未经您的同意，我们不会从第三方获取、共享或向其提供您的信息;"
                + "\n5.点击同意即表示您已阅读并同意全部条款。"
                + "\n我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击 "
                + "《用户协议》" + "和"
                + "《隐私政策》" + "进行了解。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        // Each span opens AgreeXLActivity with an index. Ranges 28–34 and 257–263 pass 0, and
        // 35–41 and 264–270 pass 1. Index 28 is the first character after the 27 opening
        // characters and the space, so 28–34 covers 《用户协议》. After 和 at 34, the range 35–41 covers
        // 《隐私政策》.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreeXLActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline and paints the span in color_228AFF, the same
                // colour as the ForegroundColorSpan on that range.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context,R.color.color_228AFF));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreeXLActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context,R.color.color_228AFF));
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreeXLActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context,R.color.color_228AFF));
            }
        };

        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreeXLActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context,R.color.color_228AFF));
            }
        };
        // Span ends are exclusive, so 28–34 covers six characters, the length of 《用户协议》 including
        // its brackets.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_228AFF)), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_228AFF)), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_228AFF)), 257, 263, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_228AFF)), 264, 270, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan3, 257, 263, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan4, 264, 270, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableStringBuilder);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, and the dialog stays open because it
                // cannot be cancelled.
                if (mAgreeListener != null) {
                    mAgreeListener.onAgree();
                    dismiss();
                }
            }
        });
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeListener != null) {
                    mAgreeListener.onCancel();
                    dismiss();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            // Full width is set before the attributes are read; the 40dp decor padding on each
            // side then narrows the visible content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            // Centred vertically, in contrast to the bottom gravity used by the other sheets here.
            params.gravity = Gravity.CENTER;
            window.getDecorView().setPadding(ScreenUtils.dip2px(getContext(), 40.0F), 0, ScreenUtils.dip2px(getContext(), 40.0F), 0);
            window.setAttributes(params);
        }

    }


    public interface AgreeListener {
        void onAgree();

        void onCancel();
    }
}
