/*
 * Shows a full-screen dialog filled from a WatchWeChatBean. After show(), bindData sets the
 * avatar, the current and maximum time, the price and the reminder. It also switches the layout on
 * the bean's state: 0 shows the call row and hides the submit button, while 1 shows the WeChat
 * name with a copy hint and shows the submit button. The call row and the submit button follow one
 * shared rule. In state 1 they copy the WeChat name to the clipboard and dismiss. In other states
 * they call listener.onStateClicked unless callbacks are disabled, in which case they dismiss. The
 * bean and listener are set through chained setters before show(), because clicks read the bean
 * whenever a listener is set.
 */
package com.live.play.xinlian.wish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.WatchWeChatBean;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.GlideUtil;
import com.live.play.xinlian.utils.ViewableKt;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.picture.tools.ScreenUtils;

public class WatchWeChatDialog extends Dialog {

    private WatchWeChatListener   listener;
    private Context               context;
    private WatchWeChatBean       bean;
    private AppCompatTextView     submitButton;
    /**
     * When false, taps in any state other than 1 dismiss the dialog instead of reaching the
     * listener; the default is true.
     */
    private boolean               callbackEnabled = true;
    private boolean               forced          = false;

    private TextView              tipOneText;
    private CircleImageView       headImage;
    private TextView              moneyText;
    private TextView              tipTwoText;
    private LinearLayout          callLayout;
    private AppCompatTextView     timeText;
    private AppCompatTextView     shortTimeText;
    private AppCompatTextView     goToCallText;

    public WatchWeChatDialog(@NonNull Context context) {
        super(context, R.style.MyWeChatDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_watch_wechat);
        findViewById(R.id.consortia_ll).setOnClickListener(new BaseNotDoubleClickListener(this::onCloseClicked));
        LinearLayout bgLayout      = findViewById(R.id.rl_bg);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgLayout.getLayoutParams();
        // Both horizontal margins of the card are set to 35dp here, overriding whatever margins
        // the layout defines.
        layoutParams.rightMargin = layoutParams.leftMargin = DisplayUtils.dip2px(context, 35);
        bgLayout.setLayoutParams(layoutParams);
        goToCallText      = findViewById(R.id.tv_go_to_call);
        shortTimeText     = findViewById(R.id.tv_time_short);
        timeText          = findViewById(R.id.tv_call_time);
        submitButton      = findViewById(R.id.tv_submit);
        headImage         = findViewById(R.id.head_img);
        tipOneText        = (TextView) findViewById(R.id.tv_tip_one);
        tipTwoText        = (TextView) findViewById(R.id.tv_tip_two);
        callLayout        = (LinearLayout) findViewById(R.id.ll_call);
        moneyText         = (TextView) findViewById(R.id.tv_money);
        TextView timeTipText = (TextView) findViewById(R.id.tv_current_time);
        callLayout.setOnClickListener(new BaseNotDoubleClickListener(this::onCallClicked));
        submitButton.setOnClickListener(this::onSubmitClicked);
        // The screen width in pixels is compared with 700dp converted to pixels. For example, at a
        // density of 3.0 the limit is about 2100px, so a 1080px-wide screen takes the smaller 14dp
        // text for both time labels.
        float width = ScreenUtils.getScreenWidth(context);
        if (width < ScreenUtils.dip2px(context, 700)) {//小尺寸
            ViewableKt.setDefaultSizeRes(timeTipText,R.dimen.default_14dp);
            ViewableKt.setDefaultSizeRes(timeText,R.dimen.default_14dp);
        }
        // The window is sized last, after all views are found, so the layout is laid out full
        // screen.
        setFullScreenWindow();

    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCallClicked(View view) {
        if (listener != null) {
            // State 1 copies the name, shows a toast and dismisses whatever callbackEnabled is, so
            // the listener never hears about state 1.
            if (bean.getState() == 1) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the WeChat name text goes onto the clipboard.
                cmb.setPrimaryClip(ClipData.newPlainText(null, bean.getWeChatName()));
                ErliaoApplication.getInstance().showToast("复制成功");
                dismiss();
            }else{
                if(callbackEnabled){
                    listener.onStateClicked(bean.getState());
                }else{
                    dismiss();
                }
            }
        } else {
            dismiss();
        }

    }

    /**
     * This mirrors onCallClicked line for line, so a change to one tap rule must be made in both
     * handlers.
     */
    private void onSubmitClicked(View view) {
        if (listener != null) {
            if (bean.getState() == 1) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, bean.getWeChatName()));
                ErliaoApplication.getInstance().showToast("复制成功");
                dismiss();
            }else{
                if(callbackEnabled){
                    listener.onStateClicked(bean.getState());
                }else{
                    dismiss();
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * 设置全屏窗口
     */
    public void setFullScreenWindow() {
        Window window = getWindow();
        if (window != null) {
            // Both dimensions fill the screen; the visible card's side inset comes from the 35dp
            // margins set in onCreate.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade; //设置窗口弹出动画
            window.setAttributes(lp);
        }
    }


    public WatchWeChatDialog setBean(WatchWeChatBean bean) {
        this.bean = bean;
        return this;
    }

    public WatchWeChatDialog setForced(boolean forced) {
        this.forced = forced;
        return this;
    }

    public WatchWeChatDialog setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
        return this;
    }

    @Override
    public void show() {
        // The cast assumes an Activity context. Only isFinishing gates the show here.
        if (!((Activity) context).isFinishing()) {
            super.show();
            // Binding after super.show() means onCreate has already found the views. Because it
            // runs on every show, a new bean set between shows is picked up.
            bindData();
        }
    }

    private void bindData() {
        // With a null bean the views keep their inflated content.
        if (null != bean) {
            GlideUtil.loadImg(bean.getUrl(),headImage);
            // For example, currentTime 5 and maxTime 30 render as "5℃/30℃".
            timeText.setText(bean.getCurrentTime()+"℃/"+bean.getMaxTime()+"℃");
            shortTimeText.setText(bean.getStrTime());
            ((AppCompatTextView) findViewById(R.id.tv_submit)).setText(bean.getStrButton());
            // States other than 0 and 1 match neither branch and keep the visibility left by the
            // layout or by an earlier bind.
            if (bean.getState() == 0) {
                tipOneText.setTextColor(Color.parseColor("#FF3B3F"));
                findViewById(R.id.iv_tip).setVisibility(View.VISIBLE);
                goToCallText.setVisibility(View.GONE);
                tipTwoText.setTextColor(Color.parseColor("#8C8C8C"));
                callLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_submit).setVisibility(View.GONE);
            } else if (bean.getState() == 1) {
                tipOneText.setTextColor(Color.parseColor("#595959"));
                findViewById(R.id.iv_tip).setVisibility(View.GONE);
                ((AppCompatTextView) findViewById(R.id.tv_wechat_name)).setText(bean.getWeChatName());
                goToCallText.setText("可点击进行复制");
                goToCallText.setVisibility(View.VISIBLE);
                tipTwoText.setTextColor(Color.parseColor("#595959"));
                callLayout.setVisibility(View.GONE);
                findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
            }
            tipOneText.setText("特别提醒");

            tipTwoText.setText(bean.getRemind());
            // Exactly one of the two rows is visible: isHideTips true shows rl_has_time, false
            // shows rl_no_time.
            findViewById(R.id.rl_no_time).setVisibility(!bean.isHideTips() ? View.VISIBLE : View.GONE);
            findViewById(R.id.rl_has_time).setVisibility(bean.isHideTips() ? View.VISIBLE : View.GONE);
            // For example, a price text of "20" renders as "(20钻石/分钟)".
            moneyText.setText("(" + bean.getVideoPriceText() + "钻石/分钟)");

        }
    }

    public WatchWeChatDialog setListener(WatchWeChatListener listener) {
        this.listener = listener;
        return this;
    }

    public interface WatchWeChatListener {

        void onStateClicked(int state);
    }


}
