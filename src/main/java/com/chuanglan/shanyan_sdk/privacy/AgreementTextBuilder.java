/*
 * Builds the consent sentence from a prefix, each protocol name with its own suffix, and a closing
 * phrase, then shows it on a TextView with one clickable, colored span per protocol.
 * setProtocolText orders the items from ProtocolConfig and joins the plain text. It then calls
 * addClickableSpan once per item and positions the container through applyLayoutParams. A click
 * runs through ClickableAgreementSpan to a listener that notifies the static listeners in
 * ShanYanListeners and may open the protocol page. The text is staged in two static fields, and
 * each call replaces both.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.ShanYanListeners;
import com.chuanglan.shanyan_sdk.utils.DensityUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils2;
import com.chuanglan.shanyan_sdk.utils.PhoneNumberUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.WebPageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建协议说明文案
 */

public class AgreementTextBuilder {
    /**
     * Plain text of the sentence, rebuilt from scratch on every setProtocolText call before any
     * spans exist.
     */
    private static StringBuilder builder;
    /**
     * Spanned copy of builder's text; setProtocolText's finally block clears it after it has been
     * handed to the TextView.
     */
    private static SpannableStringBuilder spannableBuilder;

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Wraps only the first match that indexOf finds, so if two items render the same text, every
     * span lands on that first match. The click span and the color span always share one range.
     */
    static void addClickableSpan(Context context, SpannableStringBuilder spannableString, String clickableText,
                                 final int normalColor, final boolean underlined,
                                 View.OnClickListener clickListener) {
        // Nothing is set when either the target text or the search text is empty.
        if (TextUtils.isEmpty(spannableString)||clickableText.isEmpty()) {
            return;
        }
        int start = spannableString.toString().indexOf(clickableText);
        int end = start + clickableText.length();

        // INCLUSIVE_EXCLUSIVE means text inserted at the start joins the span and text inserted at
        // the end does not.
        spannableString.setSpan(new ClickableAgreementSpan(context, underlined, clickListener), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置文案颜色
        spannableString.setSpan(new ForegroundColorSpan(normalColor), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /*设置协议布局参数*/
    private static void applyLayoutParams(Context context,View layoutView,float paddingTop,float paddingBottom,float paddingLeft,ProtocolConfig config) {
        // Needs the view to already carry layout params; width and height become WRAP_CONTENT
        // (-2).
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        layoutParams.width = -2;
        layoutParams.height = -2;

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);

        int paddingTop2 = dpToPx(context,paddingTop);
        int paddingBottom2 = dpToPx(context,paddingBottom);
        int paddingLeft2 = dpToPx(context,paddingLeft);

        // A value of -1 in paddingLeft or paddingTop means unset. The bottom margin is used only
        // when top is unset, so the view is anchored to either the bottom or the top.
        if (paddingLeft == -1 && paddingTop == -1) {
            marginLayoutParams.setMargins(0, 0, 0, paddingBottom2);
        } else if (paddingLeft != -1 && paddingTop == -1) {
            marginLayoutParams.setMargins(paddingLeft2, 0, 0, paddingBottom2);
        } else if (paddingLeft == -1 && paddingTop != -1) {
            marginLayoutParams.setMargins(0, paddingTop2, 0, 0);
        } else if (paddingLeft != -1 && paddingTop != -1) {
            marginLayoutParams.setMargins(paddingLeft2, paddingTop2, 0, 0);
        }

        // The margins are copied in here, then left and right margins are overwritten below.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        // With left unset, fixed margins of 40dp left and 60dp right apply and the view is
        // centered. With left set, that value goes on both sides, with left alignment unless the
        // config asks for centering.
        if (paddingLeft == -1 && paddingTop == -1) {
            //默认居中显示
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, 40f);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, 60f);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (paddingLeft != -1 && paddingTop == -1) {
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, paddingLeft);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, paddingLeft);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(config!=null&&config.isProtocolCenterHorizontal()){
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);}
            else {
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else if (paddingLeft == -1 && paddingTop != -1) {
            //默认居中显示
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, 40f);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, 60f);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (paddingLeft != -1 && paddingTop != -1) {
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, paddingLeft);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, paddingLeft);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if(config!=null&&config.isProtocolCenterHorizontal()) {
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);}
            else {
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }

        // -1 keeps WRAP_CONTENT; any other value is a width in dp.
        if (config!=null&&config.getProtocolWidth()!=-1){
            relativeLayoutParams.width=DensityUtils.dpToPx(context, config.getProtocolWidth());
        }

        layoutView.setLayoutParams(relativeLayoutParams);
    }


    /**
     * Exceptions in the body are caught and printed, so the TextView keeps its old state if
     * building fails. A paddingTop or paddingLeft of -1 means unset.
     */
    public static void setProtocolText(final ProtocolConfig config , final Context context, TextView textView, String protocolName, String url, int protocolColor, int webNavColor, View layoutView,
                                int paddingTop,int paddingBottom,int paddingLeft,final String extra) {
        try {
            List<ProtocolItem> itemList=new ArrayList<>();

            // The SDK protocol goes first with its configured suffix. When configured to go last,
            // it follows the custom protocols with an empty suffix.
            if (!config.isSdkProtocolLast()) {
                ProtocolItem item1=new ProtocolItem(protocolName,url,protocolColor,config.getSdkProtocolSuffix());
                itemList.add(item1);
            }

            if(config.getCustomProtocols()!=null){
                itemList.addAll(config.getCustomProtocols());
            }

            if (config.isSdkProtocolLast()) {
                ProtocolItem item2=new ProtocolItem(protocolName, url, protocolColor,"");
                itemList.add(item2);
            }

            String preText;
            String ss;

            // The default wording with the app name is used only when both prefix and suffix are
            // empty. If either is set, both configured values are used as given, even an empty
            // one.
            if (StringUtils2.isEmpty(config.getProtocolPrefix()) && StringUtils2.isEmpty(config.getProtocolSuffix())) {
                preText = "同意";
                ss = "并授权"+ PhoneNumberUtils.getAppName(context) + "获取本机号码";
            } else {
                preText = config.getProtocolPrefix();
                ss = config.getProtocolSuffix();
            }

            // Example: prefix 同意, item A with suffix 和, item B, brackets shown, gives 同意《A》和《B》
            // followed by the closing phrase.
            builder = new StringBuilder();
            builder.append(preText);
            for (int i = 0; i < itemList.size(); i++) {
                String protocol;
                if(config.isProtocolBracketsHidden()){
                    protocol=itemList.get(i).getName();
                }else {
                    protocol="《"+itemList.get(i).getName()+"》";
                }
                builder.append(protocol);
                builder.append(itemList.get(i).getSuffix());
            }
            builder.append(ss);

            spannableBuilder = new SpannableStringBuilder(builder.toString());
            // Each display string is rebuilt exactly as in the first loop so that indexOf in
            // addClickableSpan finds it.
            for (int i = 0; i < itemList.size(); i++) {
                String protocol;
                if(config.isProtocolBracketsHidden()){
                    protocol=itemList.get(i).getName();
                }else {
                    protocol="《"+itemList.get(i).getName()+"》";
                }
                // An item color of 0 falls back to protocolColor.
                int normalColor = itemList.get(i).getColor();
                String protocolUrl=itemList.get(i).getUrl();
                String name=itemList.get(i).getTitle();
                // The click reports this item's position in the ordered list, so the SDK protocol
                // is 0 only when it goes first.
                final int index=i;
                addClickableSpan(context, spannableBuilder, protocol, normalColor==0?protocolColor:normalColor, config.isProtocolUnderline(),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                try {
                                    // Each listener is read and null-checked at click time, so
                                    // listeners assigned after the text is built are still
                                    // reached.
                                    if(ShanYanListeners.protocolClickListener!=null){
                                        ShanYanListeners.protocolClickListener.onProtocolClick(index,""+name,extra);
                                    }

                                    if (ShanYanListeners.actionListener != null) {
                                        // Action type 1, with the title and extra joined by a
                                        // vertical bar.
                                        ShanYanListeners.actionListener.onAction(1,index,name+"|"+extra);
                                    }

                                    if (ShanYanListeners.protocolPageListener != null) {
                                        ShanYanListeners.protocolPageListener.onProtocolPageOpen(protocolUrl,name);
                                    }

                                    // Listeners are notified whether or not the page is shown.
                                    if (config.isShowProtocolPage()) {
                                        WebPageUtils.openProtocolPage(context, protocolUrl, name);
                                    }

                                } catch (Exception exception_e) {
                                    exception_e.printStackTrace();
                                    LogUtils.e("ExceptionShanYanTask", "clickableSpan1 Exception_e=" , exception_e);
                                }
                            }
                        });
            }



             applyLayoutParams(context,layoutView,paddingTop,paddingBottom,paddingLeft,config);
            // ClickableSpans receive taps only with a LinkMovementMethod set.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // This colors the non-link text; protocol names take their color from their
            // ForegroundColorSpan.
            textView.setTextColor(webNavColor);
            // A transparent highlight hides the background that would otherwise flash on a pressed
            // link.
            textView.setHighlightColor(Color.TRANSPARENT);
            if(config.isProtocolGravityLeft()){
                textView.setGravity(Gravity.LEFT);
            }else {
                textView.setGravity(Gravity.CENTER);
            }

            textView.setText(spannableBuilder);
        } catch (Exception exception) {
            exception.printStackTrace();
        }finally {
            // Runs after setText on success as well as after a failure.
            spannableBuilder.clear();
            spannableBuilder.clearSpans();
        }
    }

    /**
     * Carries the underline choice and click listener for one protocol name.
     */
    static class ClickableAgreementSpan extends ClickableSpan {
        private Context context;
        private boolean underlined;
        private View.OnClickListener clickListener;

        public ClickableAgreementSpan(Context context, boolean underlined,
                                      View.OnClickListener clickListener) {
            this.context = context;
            this.underlined = underlined;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // Calls the listener first, then resets the highlight on the clicked TextView.
            clickListener.onClick(view);
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // The parent applies link color and underline first; the settings below override them.
            super.updateDrawState(textPaint);
            try {

                // 设置是否显示下划线
                if (underlined) {
                    textPaint.setUnderlineText(true);
                } else {
                    textPaint.setUnderlineText(false);
                }
                // 设置textPaint的颜色为透明色，防止内容中的超链接变成系统默认的蓝色
                textPaint.setColor(Color.TRANSPARENT);
                // 清除阴影
                textPaint.clearShadowLayer();

            } catch (Exception exception_e) {
                exception_e.printStackTrace();
            }
        }
    }

}
