/*
 * Builds the clickable consent sentence for an agreement bar from an operator clause name, up to
 * three extra protocol names, a lead-in, separators and an ending, and marks each name with a
 * ClickableSpan. setupText is the entry point: it stores the config, context and tag in static
 * fields, composes the text, places the spans, sizes and positions the bar through applyLayout,
 * then styles the TextView and sets the text. A tap on a span calls reportClick, which notifies
 * the listeners held on ShanYanListeners and may open the protocol page. The spans capture their
 * own URLs and names, but reportClick reads the static tag, context and config, so a later
 * setupText call changes what an earlier bar's clicks report and open.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.ShanYanListeners;
import com.chuanglan.shanyan_sdk.utils.ReportUtils;
import com.chuanglan.shanyan_sdk.utils.DensityUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils2;
import com.chuanglan.shanyan_sdk.utils.PhoneNumberUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

/**
 * 运营商协议栏文字
 * 管理运营商协议事件触发
 */
public class PrivacyTextView {
    /**
     * Set on every setupText call and read by reportClick to decide whether a tap also opens the
     * protocol page.
     */
    private static ProtocolConfig config;

    /**
     * Context from the most recent setupText call; reportClick passes it to
     * ReportUtils.openProtocolPage.
     */
    private static Context context;

    /**
     * Tag from the most recent setupText call, appended to every click report sent by reportClick.
     */
    private static String logTag;

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 11dp at
     * density 1.5 gives 16.5 + 0.5 = 17.0, so 17px.
     */
    private static int dp2px(Context context,float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Positions the bar view, using -1 as the "not set" value for x and y. When y is -1 the bar
     * sits at the parent's bottom with dp1 as the bottom margin; otherwise it sits at the top with
     * y as the top margin. When x is -1 the side margins are a fixed 40dp left and 60dp right;
     * otherwise both sides use x.
     */
    private static void applyLayout(Context ctx, View view,float y,float dp1,float x, ProtocolConfig cfg){

        // The view must already have layout params, for example from inflation; null here throws,
        // and setupText's catch then skips the TextView styling and setText.
        ViewGroup.LayoutParams mlayoutParams = view.getLayoutParams();
        mlayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mlayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only the vertical margin staged here survives: the left margin taken from pxX is
        // overwritten later by the explicit leftMargin and rightMargin assignments.
        ViewGroup.MarginLayoutParams rlp = new ViewGroup.MarginLayoutParams(mlayoutParams);
        int pxY = dp2px(ctx, y);
        int pxDP1 = dp2px(ctx, dp1);
        int pxX = dp2px(ctx, x);
        // The four branches cover every x/y combination, so exactly one margin layout is applied.
        if (x == -1 && y == -1) {
            rlp.setMargins(0, 0, 0, pxDP1);
        } else if (x != -1 && y == -1) {
            rlp.setMargins(pxX, 0, 0, pxDP1);
        } else if (x == -1 && y != -1) {
            rlp.setMargins(0, pxY, 0, 0);
        } else if (x != -1 && y != -1) {
            rlp.setMargins(pxX, pxY, 0, 0);
        }

        // 创建 RelativeLayout.LayoutParams 对象，将 MarginLayoutParams 转换成 LayoutParams
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlp);
        // Worked case x=20, y=-1, dp1=30: the bottom margin is 30dp in px, the left and right
        // margins are 20dp each, and the view aligns to the parent bottom, either centred or
        // left-aligned depending on the config.
        if (x == -1 && y == -1) {
            //x=-1,y=-1 左间距40dp 右间距60dp，底部内嵌 水平居中
            layoutParams.leftMargin = DensityUtils.dp2px(ctx, 40);
            layoutParams.rightMargin = DensityUtils.dp2px(ctx, 60);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (x != -1 && y == -1) {
            //y=-1，x!=-1 左右间距x，底部内嵌 左对齐 || 居中
            layoutParams.leftMargin = DensityUtils.dp2px(ctx, x);
            layoutParams.rightMargin = DensityUtils.dp2px(ctx, x);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Only when x is given does isPrivacyCenterHorizontal choose between centred and
            // left-aligned; with x of -1 the bar is always centred.
            if (cfg != null && cfg.isPrivacyCenterHorizontal()) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else if (x == -1 && y != -1) {
            //x=-1,y!=-1 左间距40dp 右间距60dp  顶部内嵌 水平居中
            layoutParams.leftMargin = DensityUtils.dp2px(ctx, 40);
            layoutParams.rightMargin = DensityUtils.dp2px(ctx, 60);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (x != -1 && y != -1) {
            //x!=-1,y!=-1 左右间距x 顶部内嵌 左对齐 || 居中
            layoutParams.leftMargin = DensityUtils.dp2px(ctx, x);
            layoutParams.rightMargin = DensityUtils.dp2px(ctx, x);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (cfg != null && cfg.isPrivacyCenterHorizontal()) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }

        // A privacy width of -1 keeps WRAP_CONTENT; any other value sets a fixed width in dp.
        if (cfg != null && cfg.getPrivacyWidth() != -1) {
            layoutParams.width = DensityUtils.dp2px(ctx, cfg.getPrivacyWidth());
        }

        // The rules and margins only take effect when the parent is a RelativeLayout.
        view.setLayoutParams(layoutParams);
    }

    /**
     * The full composed sentence. Every span position is found by searching this string, so it
     * must match the builder's text character for character.
     */
    private static String spannedText;
    /**
     * Shared across calls. The finally block of setupText clears it after the text has been set.
     */
    private static SpannableStringBuilder builder;
    /**
     * The composed piece for protocol one, with its separator and any brackets, or empty when that
     * protocol has no name. Later code only checks whether it is empty to decide whether to place
     * a span.
     */
    private static String name1Text;
    private static String name2Text;
    private static String name3Text;

    /**
     * 设置并解析协议文字
     *
     * @param protocolConfig        授权页配置
     * @param context               context
     * @param textView              协议栏
     * @param clauseName            运营商协议名称
     * @param protocolOne           协议1名称
     * @param protocolTwo           协议2名称
     * @param protocolThree         协议3名称
     * @param clauseURL             运营商协议链接
     * @param protocolOneURL        协议1链接
     * @param protocolTwoURL        协议2链接
     * @param protocolThreeURL      协议3链接
     * @param protocolLinkTextColor 协议名称颜色
     * @param textColor             字体颜色
     * @param privacyView           协议栏布局
     * @param y                     协议栏顶部偏移
     * @param dp1                   协议栏底部偏移
     * @param x                     协议栏左右间距
     * @param tag                   点击回调附带的标识
     */
    public static void setupText(
            ProtocolConfig protocolConfig,
            Context context,
            TextView textView,
            String clauseName,
            String protocolOne,
            String protocolTwo,
            String protocolThree,
            String clauseURL,
            String protocolOneURL,
            String protocolTwoURL,
            String protocolThreeURL,
            int protocolLinkTextColor,
            int textColor,
            View privacyView,
            int y,
            int dp1,
            int x,
            String tag) {
        // Any exception, such as a null protocolConfig or a setSpan call with a negative index, is
        // printed and swallowed. The caller gets no signal, and if the failure comes before
        // setText, the TextView keeps its previous text.
        try {
            // These static fields are assigned first because the click handlers created below read
            // them through reportClick.
            PrivacyTextView.context = context;
            PrivacyTextView.config = protocolConfig;
            PrivacyTextView.logTag = tag;

            String textName1;
            String textName2;
            String textName3;
            String textEnd;
            String name3;
            String textBefore;
            String name1;
            String name2;
            // 未自定义协议栏文字时使用默认文字
            if (StringUtils2.isEmpty(protocolConfig.getPrivacyTextBefore()) && StringUtils2.isEmpty(protocolConfig.getPrivacySeparator1()) && StringUtils2.isEmpty(protocolConfig.getPrivacySeparator2()) && StringUtils2.isEmpty(protocolConfig.getPrivacySeparator3()) && StringUtils2.isEmpty(protocolConfig.getPrivacyTextEnd())) {
                // The default wording is used only when all five custom strings are empty. If even
                // one is set, all five are taken from the config as they are, with no mix of
                // defaults.
                textName1 = "和";
                textName2 = "、";
                textName3 = "、";
                textBefore = "同意";
                // The ending names the host app, so the default sentence reads lead-in, clause,
                // other protocols, then the authorisation phrase with the app name.
                textEnd = "并授权" + PhoneNumberUtils.getAppName(context) + "获取本机号码";
            } else {
                // Custom path: separators, lead-in and ending are used exactly as configured,
                // including any that are empty.
                textName1 = protocolConfig.getPrivacySeparator1();
                textName2 = protocolConfig.getPrivacySeparator2();
                textName3 = protocolConfig.getPrivacySeparator3();
                textBefore = protocolConfig.getPrivacyTextBefore();
                textEnd = protocolConfig.getPrivacyTextEnd();
            }

            // There are four layouts: with or without 《》 brackets, crossed with operator clause
            // first or last. Example with brackets, clause first, lead-in "同意", clause "C",
            // protocol one "P", separator "和", ending "E": the result is "同意《C》和《P》E".
            if (!protocolConfig.isPrivacyWithoutBookMarks()) {
                // 协议加书名号
                if (!protocolConfig.isOperatorProtocolLast()) {
                    // 运营商协议在前
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolOneName())) {
                        // When the clause comes first, each separator goes before its protocol
                        // name. A protocol with no name adds nothing, not even its separator.
                        name1 = textName1 + "《" + protocolConfig.getProtocolOneName() + "》";
                    } else {
                        name1 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolTwoName())) {
                        name2 = textName2 + "《" + protocolConfig.getProtocolTwoName() + "》";
                    } else {
                        name2 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolThreeName())) {
                        name3 = textName3 + "《" + protocolConfig.getProtocolThreeName() + "》";
                    } else {
                        name3 = "";
                    }

                    // Kept statically so the span placement below can tell which protocols were
                    // included.
                    name1Text = name1;
                    name2Text = name2;
                    name3Text = name3;

                    // The operator clause directly follows the lead-in, and the extra protocols
                    // come after it in order one, two, three.
                    spannedText = textBefore + "《" + clauseName + "》" + name1 + name2 + name3 + textEnd;
                } else {
                    // 运营商协议在后
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolOneName())) {
                        // When the clause comes last, each separator follows its protocol name, so
                        // the clause lands after the last separator, e.g. "同意《P》和《C》E".
                        name1 = "《" + protocolConfig.getProtocolOneName() + "》" + textName1;
                    } else {
                        name1 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolTwoName())) {
                        name2 = "《" + protocolConfig.getProtocolTwoName() + "》" + textName2;
                    } else {
                        name2 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolThreeName())) {
                        name3 = "《" + protocolConfig.getProtocolThreeName() + "》" + textName3;
                    } else {
                        name3 = "";
                    }


                    name1Text = name1;
                    name2Text = name2;
                    name3Text = name3;

                    // The extra protocols come first in order and the bracketed clause comes just
                    // before the ending.
                    spannedText = textBefore + name1 + name2 + name3 + "《" + clauseName + "》" + textEnd;
                }
            } else {
                // 协议不加书名号
                if (!protocolConfig.isOperatorProtocolLast()) {
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolOneName())) {
                        // Same ordering as the bracketed branch, but the names appear bare, so
                        // their spans below need no bracket offsets.
                        name1 = textName1 + protocolConfig.getProtocolOneName();
                    } else {
                        name1 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolTwoName())) {
                        name2 = textName2 + protocolConfig.getProtocolTwoName();
                    } else {
                        name2 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolThreeName())) {
                        name3 = textName3 + protocolConfig.getProtocolThreeName();
                    } else {
                        name3 = "";
                    }


                    name1Text = name1;
                    name2Text = name2;
                    name3Text = name3;

                    // Plain clause-first sentence, e.g. "同意C和PE" for the same example inputs.
                    spannedText = textBefore + clauseName + name1 + name2 + name3 + textEnd;
                } else {
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolOneName())) {
                        name1 = protocolConfig.getProtocolOneName() + textName1;
                    } else {
                        name1 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolTwoName())) {
                        name2 = protocolConfig.getProtocolTwoName() + textName2;
                    } else {
                        name2 = "";
                    }
                    if (StringUtils2.isNotEmpty(protocolConfig.getProtocolThreeName())) {
                        name3 = protocolConfig.getProtocolThreeName() + textName3;
                    } else {
                        name3 = "";
                    }


                    name1Text = name1;
                    name2Text = name2;
                    name3Text = name3;

                    // Plain clause-last sentence, e.g. "同意P和CE".
                    spannedText = textBefore + name1 + name2 + name3 + clauseName + textEnd;
                }

            }
            // The builder holds exactly spannedText, so indices found with indexOf on spannedText
            // can be passed straight to setSpan.
            builder = new SpannableStringBuilder();
            builder.append(spannedText);

            // 设置 ClickableSpan 来处理点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                // A tap on the operator clause reports the unmodified clause name with code type
                // 0.
                @Override
                public void onClick(View widget) {
                    try {
                        reportClick(clauseURL, clauseName, 1, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("ExceptionShanYanTask", "clickableSpan1 Exception_e=", e);
                    }
                }

                // Each of the four spans styles its text the same way: it underlines only when the
                // config asks for it, uses the link colour rather than the body colour, and
                // removes any shadow.
                @Override
                public void updateDrawState(TextPaint ds) {
                    // 只有当isUnderLine为false时才去掉下划线
                    try {
                        if (protocolConfig != null && protocolConfig.isProtocolUnderline()) {
                            ds.setUnderlineText(true); // 显示下划线
                        } else {
                            ds.setUnderlineText(false); // 默认不显示下划线
                        }
                        ds.setColor(protocolLinkTextColor);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };


            // Span for protocol one, reported with code type 1. The displayed name can be swapped
            // for a separate report name, while the URL always stays protocolOneURL.
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        String strName1 = protocolOne;
                        // The length check keeps the index in range; a report-names array with no
                        // entries leaves the displayed name in use.
                        if (protocolConfig.getProtocolReportNames() != null && protocolConfig.getProtocolReportNames().length > 0) {
                            strName1 = protocolConfig.getProtocolReportNames()[0];
                        }

                        reportClick(protocolOneURL, strName1, 1, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("ExceptionShanYanTask", "clickableSpan2 Exception_e=", e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 只有当isUnderLine为false时才去掉下划线
                    try {
                        if (protocolConfig != null && protocolConfig.isProtocolUnderline()) {
                            ds.setUnderlineText(true); // 显示下划线
                        } else {
                            ds.setUnderlineText(false); // 默认不显示下划线
                        }
                        ds.setColor(protocolLinkTextColor);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Span for protocol two, reported with code type 2. It takes the second entry of the
            // report names only when the array has at least two entries.
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        String strName2 = protocolTwo;
                        if (protocolConfig.getProtocolReportNames() != null && protocolConfig.getProtocolReportNames().length > 1) {
                            strName2 = protocolConfig.getProtocolReportNames()[1];
                        }
                        reportClick(protocolTwoURL, strName2, 1, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("ExceptionShanYanTask", "clickableSpan3 Exception_e=", e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 只有当isUnderLine为false时才去掉下划线
                    try {
                        if (protocolConfig != null && protocolConfig.isProtocolUnderline()) {
                            ds.setUnderlineText(true); // 显示下划线
                        } else {
                            ds.setUnderlineText(false); // 默认不显示下划线
                        }
                        ds.setColor(protocolLinkTextColor);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Span for protocol three, reported with code type 3. It takes the third entry of the
            // report names only when the array has at least three entries.
            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        String strName3 = protocolThree;
                        if (protocolConfig.getProtocolReportNames() != null && protocolConfig.getProtocolReportNames().length > 2) {
                            strName3 = protocolConfig.getProtocolReportNames()[2];
                        }
                        reportClick(protocolThreeURL, strName3, 1, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("ExceptionShanYanTask", "clickableSpan4 Exception_e=", e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 只有当isUnderLine为false时才去掉下划线
                    try {
                        if (protocolConfig != null && protocolConfig.isProtocolUnderline()) {
                            ds.setUnderlineText(true); // 显示下划线
                        } else {
                            ds.setUnderlineText(false); // 默认不显示下划线
                        }
                        ds.setColor(protocolLinkTextColor);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // 判断是否隐私协议加书名号
            if (!protocolConfig.isPrivacyWithoutBookMarks()) {
                //判断协议名称前后展示
                if (protocolConfig.isOperatorProtocolLast() && name1Text != null && name1Text.length() != 0) {
                    // The span starts one character before the name and ends one after it, so it
                    // covers the brackets. In "同意《P》和《C》E", indexOf("P") is 3, so start is 2 and
                    // end is 2+1+2 = 5, covering "《P》". This branch needs isOperatorProtocolLast
                    // and a non-empty first protocol; otherwise the clause-first branch below
                    // runs.
                    int startIndex = spannedText.indexOf(protocolOne) - 1;
                    int endIndex = startIndex + protocolOne.length() + 2;
                    builder.setSpan(clickableSpan2, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (name2Text != null && name2Text.length() > 0) {
                        // Each search starts after the previous name, so a name that also appears
                        // earlier in the sentence is not matched again.
                        startIndex = spannedText.indexOf(protocolTwo, startIndex + protocolOne.length()) - 1;
                        endIndex = startIndex + protocolTwo.length() + 2;
                        builder.setSpan(clickableSpan3, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (name3Text != null && name3Text.length() > 0) {
                            startIndex = spannedText.indexOf(protocolThree, startIndex + protocolTwo.length()) - 1;
                            endIndex = startIndex + protocolThree.length() + 2;
                            builder.setSpan(clickableSpan4, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // 从上一个协议名称之后查找运营商协议
                    startIndex = spannedText.indexOf(clauseName, endIndex - 2) - 1;
                    // The search began at endIndex - 2, which is the last character of the
                    // previous name. Continuing the example, 5 - 2 = 3, "C" is found at 7, so the
                    // span covers 6 to 9, which is "《C》".
                    endIndex = startIndex + clauseName.length() + 2;
                    builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // This uses the first occurrence of the clause name anywhere in the text, so a
                    // lead-in that contains the clause name would receive the span. Example
                    // "同意《C》和《P》E": indexOf("C") is 3, so the span covers 2 to 5.
                    int startIndex = spannedText.indexOf(clauseName) - 1;
                    int endIndex = startIndex + clauseName.length() + 2;
                    builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (name1Text != null && name1Text.length() > 0) {
                        // The search for protocol one starts just past the clause name.
                        startIndex = spannedText.indexOf(protocolOne, startIndex + clauseName.length()) - 1;
                        endIndex = startIndex + protocolOne.length() + 2;
                        builder.setSpan(clickableSpan2, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // When a protocol piece is empty, startIndex is reset to 0, so the next
                        // name is searched for from near the start of the text rather than after a
                        // span that was never placed.
                        startIndex = 0;
                    }

                    if (name2Text != null && name2Text.length() > 0) {
                        startIndex = spannedText.indexOf(protocolTwo, startIndex + protocolOne.length()) - 1;
                        endIndex = startIndex + protocolTwo.length() + 2;
                        builder.setSpan(clickableSpan3, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        startIndex = 0;
                    }

                    if (name3Text != null && name3Text.length() > 0) {
                        startIndex = spannedText.indexOf(protocolThree, startIndex + protocolTwo.length()) - 1;
                        endIndex = startIndex + protocolThree.length() + 2;
                        builder.setSpan(clickableSpan4, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                //判断协议名称前后展示
                if (protocolConfig.isOperatorProtocolLast() && name1Text != null && name1Text.length() != 0) {

                    // Without brackets the span covers only the name itself, so there is no -1 or
                    // +2 adjustment.
                    int startIndex = spannedText.indexOf(protocolOne);
                    int endIndex = startIndex + protocolOne.length();
                    builder.setSpan(clickableSpan2, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (name2Text != null && name2Text.length() > 0) {
                        startIndex = spannedText.indexOf(protocolTwo, startIndex + protocolOne.length());
                        endIndex = startIndex + protocolTwo.length();
                        builder.setSpan(clickableSpan3, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (name3Text != null && name3Text.length() > 0) {
                            startIndex = spannedText.indexOf(protocolThree, startIndex + protocolTwo.length());
                            endIndex = startIndex + protocolThree.length();
                            builder.setSpan(clickableSpan4, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // 从上一个协议名称之后查找运营商协议
                    startIndex = spannedText.indexOf(clauseName, endIndex);
                    // The clause search starts at the first character after the last linked
                    // protocol name.
                    endIndex = startIndex + clauseName.length();
                    builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // Same order as the bracketed clause-first branch, with each span exactly as
                    // long as its name.
                    int startIndex = spannedText.indexOf(clauseName);
                    int endIndex = startIndex + clauseName.length();
                    builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (name1Text != null && name1Text.length() > 0) {
                        startIndex = spannedText.indexOf(protocolOne, startIndex + clauseName.length());
                        endIndex = startIndex + protocolOne.length();
                        builder.setSpan(clickableSpan2, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        startIndex = 0;
                    }

                    if (name2Text != null && name2Text.length() > 0) {
                        startIndex = spannedText.indexOf(protocolTwo, startIndex + protocolOne.length());
                        endIndex = startIndex + protocolTwo.length();
                        builder.setSpan(clickableSpan3, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        startIndex = 0;
                    }

                    if (name3Text != null && name3Text.length() > 0) {
                        startIndex = spannedText.indexOf(protocolThree, startIndex + protocolTwo.length());
                        endIndex = startIndex + protocolThree.length();
                        builder.setSpan(clickableSpan4, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }
            // Layout and TextView styling run only after every span was placed without error. A
            // failed lookup above jumps straight to the catch block.
            applyLayout(context, privacyView, y, dp1, x, protocolConfig);
            // LinkMovementMethod sends taps to ClickableSpan.onClick. Without it the spans would
            // be drawn but would not respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // This colour applies to the non-link text; the linked names take
            // protocolLinkTextColor through updateDrawState.
            textView.setTextColor(textColor);
            //设置点击后的颜色为透明色，解决与文本颜色一致时，点击TextView也有高亮
            textView.setHighlightColor(0);

            // Alignment of the text inside the view, separate from where applyLayout places the
            // view in its parent.
            if (protocolConfig.isPrivacyGravityLeft()) {
                //左对齐
                textView.setGravity(Gravity.LEFT);
            } else {
                //居中
                textView.setGravity(Gravity.CENTER);
            }

            // The text is set last, once all spans are attached to the builder.
            textView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 释放内存
            if (builder != null) {
                // The finally block runs on both success and failure. If an exception came before
                // a new builder was created, this clears the builder left over from the previous
                // call.
                builder.clear();
                builder.clearSpans();
            }
        }

    }


    /**
     * Called only from the span click handlers shown here, always with callbackType 1 and codeType
     * 0 to 3 for the clause and protocols one to three. It notifies each registered listener in
     * turn, skipping any that is null, then may open the protocol page.
     */
    private static void reportClick(String url, String name, int callbackType, int codeType) {
        if (ShanYanListeners.privacyClickCallback != null) {
            // Appending "" turns a null name into the string "null" instead of passing null to the
            // callback.
            ShanYanListeners.privacyClickCallback.onClick(codeType, name + "", logTag);
        }
        if (ShanYanListeners.actionListener != null) {
            // The action listener receives the name and tag joined by a pipe, e.g. name "P" and
            // tag "t" give "P|t".
            ShanYanListeners.actionListener.onAction(callbackType, codeType, name + "" + "|" + logTag);
        }
        if (ShanYanListeners.protocolClickListener != null) {
            // This listener receives the raw URL and name, without the tag.
            ShanYanListeners.protocolClickListener.onClick(url, name);
        }
        // Uses the config and context from the most recent setupText call, not necessarily those
        // of the bar that was tapped.
        if (config.isOpenProtocolPage()) {
            ReportUtils.openProtocolPage(context, url, name);
        }

    }

}
