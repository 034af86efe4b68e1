/*
 * Builds the one-key-login authorization page config from the Shanyan SDK, together with the views
 * it embeds: an OtherLoginView and an agreement-consent overlay. getShanYanUIConfig measures the
 * usable screen height to pick layout sizes. It creates both views and keeps them in static
 * fields, then returns the finished O000o0. setVisibility and check act on whatever the last
 * getShanYanUIConfig call left in those fields. Until that first call, setVisibility does nothing
 * and check skips the login call but still clears the pending flag it finds. The consent overlay's
 * buttons drive the flow through LoginStateManager flags: confirming runs check(), which starts at
 * most one pending login; quitting clears every pending flag.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.O00000oo.O000o0;
import com.live.play.xinlian.login.onekey.LoginStateManager;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.login.widget.OtherLoginView;

import io.rong.imkit.picture.tools.ScreenUtils;

public class CLUtil {
    /**
     * Consent overlay inflated by the last getShanYanUIConfig call and handed to the builder as
     * its custom layout; it is replaced on every call, so setVisibility and the button listeners
     * act on the newest instance only.
     */
    private static View dialog;

    /**
     * Shows or hides the consent overlay; before any config has been built the field is null and
     * this is a no-op.
     */
    public static void setVisibility(boolean visibility) {
        if (dialog != null) {
            dialog.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each call inflates new views and overwrites both static view fields, so a config built
     * earlier keeps views that setVisibility and check no longer reach. Must run on a thread that
     * may inflate views, since it creates and lays out widgets.
     */
    public static O000o0 getShanYanUIConfig(final Context context) {
        int height;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // 获取屏幕的实际尺寸(API级别17及以上)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize includes system decorations such as the navigation bar, so the height
            // used below can exceed the app's visible window.
            wm.getDefaultDisplay().getRealSize(size);
        } else { // 获取屏幕大小
            wm.getDefaultDisplay().getSize(size);
        }
        Resources resources = context.getResources();
        //获取状态栏高度的资源id
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the platform lacks this dimen, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        // Usable height in pixels that picks the size bucket below. For example, a 2400 px real
        // height with a 96 px status bar gives 2304, which matches no branch, so all four defaults
        // stay.
        height = size.y - statusBarHeight;
        Log.e("TAG", "getShanYanUIConfig: " + height + "----" + statusBarHeight);
        Drawable imgLogo = AppCompatResources.getDrawable(context, R.drawable.ic_onekey_login);
        Drawable imgAppLogo = AppCompatResources.getDrawable(context, R.mipmap.ic_launcher);
        Drawable bg = AppCompatResources.getDrawable(context, R.drawable.bg_onekey_login);
        // 按可用屏幕高度调整授权页各控件的尺寸和位置
        int bottomDistance = 380;
        int logBtnBottomDistance = 80;
        int slowAppLayoutWidth = 358;
        int codeLoginHeight = 400;
        // The tests are strict, so heights of exactly 1500 and 2000, and anything from 2299 up,
        // keep the defaults. For example, 1400 gives 60, 298, 250 and 278. A height of 2260 gives
        // width 338, code-login height 380 and bottom distance 360, and leaves
        // logBtnBottomDistance at 80.
        if (height < 1500){
            logBtnBottomDistance = 60;
            codeLoginHeight = 220 + 78;
            slowAppLayoutWidth = 250;
            bottomDistance = 218 + 60;
        }else if (height > 1500 && height < 2000){
            slowAppLayoutWidth = 338 + 20;
            codeLoginHeight = 380 + 20;
        }else if (height > 2000 && height < 2299){
            slowAppLayoutWidth = 338;
            codeLoginHeight = 380;
            bottomDistance = 360;
        }

        // A new custom view is built on every call and stored in the static field that check()
        // later uses to start a login.
        otherLoginView = new OtherLoginView(context);
        ImageView tvCodeLogin = otherLoginView.findViewById(R.id.tv_code_login);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvCodeLogin.getLayoutParams();
        // The 47 + 295 + 47 dp layout needs about 389 dp of width; dip2px converts each value to
        // pixels for this screen's density.
        layoutParams1.leftMargin = ScreenUtils.dip2px(context, 47);
        layoutParams1.rightMargin = ScreenUtils.dip2px(context, 47);
        layoutParams1.height = ScreenUtils.dip2px(context, 52);
        layoutParams1.width = ScreenUtils.dip2px(context, 295);
        tvCodeLogin.setLayoutParams(layoutParams1);

        // Inflated with a null parent, so the root's XML layout params are dropped; that is why
        // explicit MATCH_PARENT params are set further down.
        dialog = LayoutInflater.from(context).inflate(R.layout.item_clagree, null);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        TextView quit = dialog.findViewById(R.id.tv_quit);
        // Confirming hides the overlay. It calls O000000o(true) on the SDK manager unless
        // LoginStateManager asks to keep the privacy box unchecked. Then, unless that manager says
        // to skip, it resumes whichever login was waiting on consent.
        sure.setOnClickListener(view -> {
            dialog.setVisibility(View.GONE);
            if (!LoginStateManager.getInstance().shouldKeepPrivacyUnchecked()) {
                com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().O000000o(true);
            }
            if (!LoginStateManager.getInstance().shouldSkipPendingLogin()) {
                check();
            }
        });
        // Declining passes false to the same SDK call and clears all three pending flags, so a
        // later check() finds nothing to run.
        quit.setOnClickListener(view -> {
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().O000000o(false);
            LoginStateManager.getInstance().setAgreementPending(false);
            LoginStateManager.getInstance().setPrimaryLoginPending(false);
            LoginStateManager.getInstance().setSecondaryLoginPending(false);
            dialog.setVisibility(View.GONE);
        });

        // These defaults apply to any operator code other than the three below: the position stays
        // -1 and the empty name selects the two-link consent text.
        int position = -1;
        String privacyId = "";
        String privacyName = "";

//        运营商：移动--标识：{ "CMCC"}；联通--标识：{ "CUCC"}；电信--标识：{"CTCC"} ；

        String operator = com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().getOperatorType(context);
        // Each operator code gets its own position, agreement title and link, which clickableSpan2
        // hands to AgreeXLActivity.
        if (operator.equals("CMCC")) {
            position = 7;
            privacyName = "中国移动认证服务条款";
            privacyId = "http://wap.cmpassport.com/resources/html/contract.html";
        }else if (operator.equals("CUCC")) {
            position = 6;
            privacyName = "中国联通认证服务协议";
            privacyId = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        }else if (operator.equals("CTCC")) {
            position = 5;
            privacyName = "天翼服务及隐私协议";
            privacyId = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
        }
        // The two fixed-agreement spans differ only in the index passed to AgreeXLActivity, 0 or
        // 1; updateDrawState drops the default underline and shadow and paints the link color.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreeXLActivity.start(context, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context, R.color.color_228AFF));
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreeXLActivity.start(context, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context, R.color.color_228AFF));
            }
        };

        // Effectively final copies so the anonymous span below can capture values that were
        // reassigned in the branches above.
        String finalPrivacyId = privacyId;
        int finalPosition = position;
        String finalPrivacyName = privacyName;
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreeXLActivity.start(context, finalPosition, finalPrivacyId, finalPrivacyName);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(ContextCompat.getColor(context, R.color.color_228AFF));
            }
        };

        // The offsets count chars in the fixed prefix. "是否同意" is 4, so the first link covers
        // 4..11, which is "《用户协议》" plus the trailing "、". "《隐私政策》" is 6 chars, so the second link
        // is 11..17. In the three-link form the third span runs from 17 to the end, which takes in
        // the leading "、" and the full operator title. Editing any literal shifts these offsets.
        SpannableStringBuilder spannableString = null;
        if (TextUtils.isEmpty(privacyName)){
            spannableString = new SpannableStringBuilder("是否同意" + "《用户协议》、" + "《隐私政策》");
            // The foreground span colors everything after the prefix, separators included; the
            // clickable spans also set the link color when drawn.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_228AFF)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan1, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            spannableString = new SpannableStringBuilder("是否同意" + "《用户协议》、" + "《隐私政策》、" + "《" + privacyName + "》");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_228AFF)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan1, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, 17, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 协议弹窗铺满授权页，内容区左右留边距
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout agree = (LinearLayout) dialog.findViewById(R.id.ll_agree);
        // The cast requires ll_agree's parent in item_clagree to be a RelativeLayout, otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) agree.getLayoutParams();
        layoutParams2.leftMargin = ScreenUtils.dip2px(context, 40);
        layoutParams2.rightMargin = ScreenUtils.dip2px(context, 40);
        agree.setLayoutParams(layoutParams2);
        // Makes the overlay fill the authorization page that the SDK places it in; the 40 dp side
        // margins inset only the ll_agree content.
        dialog.setLayoutParams(layoutParams);

        O000o0 uiConfig = null;
        // All three builder chains pass the same values, including the size-bucket variables, the
        // consent overlay, the OtherLoginView and getToast(). They differ in two ways: this branch
        // hides the ll_wechat entry in OtherLoginView, and the final branch passes fixed agreement
        // URLs instead of the AgreeXLActivity getters.
        if (MJBUtil.isHGApp()){
            otherLoginView.findViewById(R.id.ll_wechat).setVisibility(View.GONE);
            uiConfig = new O000o0.O000000o_2()
                    .O000000o("")
                    .O000000o(context.getResources().getColor(R.color.white))
                    .O000000o(false)
                    .O00000Oo(true)
                    .O00000o(true)
                    .O000000o(bg)
                    .O00000o0(ErliaoApplication.getInstance().getResources().getString(R.string.str_choice_agrerment))
                    .O000000o(dialog) // 添加自定义布局
                    .O00000Oo(imgAppLogo)
                    .O00000Oo(204)
                    .O00000o0(172)
                    .O00000o(logBtnBottomDistance)
                    .O00000oO(context.getResources().getColor(R.color.main_color_090017))
                    .O00000oo(slowAppLayoutWidth)
                    .O0000O0o(18)
                    .O00000oO(true)
                    .O0000Oo(false)
                    .O0000o0o(context.getResources().getColor(R.color.f5_50))
                    .O0000o0O(11)
                    .O0000o0(bottomDistance)
                    .O00000Oo("")
                    .O00000o0(imgLogo)
                    .O0000Oo(52)
                    .O0000OOo(codeLoginHeight)
                    .O0000Oo0(295)
                    .O000000o("用户协议", AgreeXLActivity.getUserAgreementUrl())
                    .O00000Oo("隐私协议", AgreeXLActivity.getPrivacyPolicyUrl())
                    .O00000o0(context.getResources().getColor(R.color.color_1B202E), context.getResources().getColor(R.color.f5_50))
                    .O000000o("我已同意", "、", "和", "", "")
                    .O00000o0(true)
                    .O0000Ooo(25)
                    .O0000OoO(13)
                    .O0000o00(20)
                    .O0000O0o(false)
                    .O00000oO(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected))
                    .O00000o(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_normal))
                    .O000000o(18, 18)
                    .O00000Oo(10, 8)
                    .O00000oo(true)
                    .O000000o(0, 0, 0, 0)
                    .O0000OOo(false)
                    .O0000Oo0(true)
                    .O0000OoO(true)
                    .O00000o0(ResourceUtils.getResources().getString(R.string.str_choice_agrerment))
                    .O000000o(getToast())
                    .O000000o(otherLoginView, false, 0,10, 0 , 0, null)
                    .O000000o();
        }else if (MJBUtil.isXJApp()){
            // Same chain as the branch above, but ll_wechat stays visible.
            uiConfig = new O000o0.O000000o_2()
                    .O000000o("")
                    .O000000o(context.getResources().getColor(R.color.white))
                    .O000000o(false)
                    .O00000Oo(true)
                    .O00000o(true)
                    .O000000o(bg)
                    .O00000o0(ErliaoApplication.getInstance().getResources().getString(R.string.str_choice_agrerment))
                    .O000000o(dialog) // 添加自定义布局
                    .O00000Oo(imgAppLogo)
                    .O00000Oo(204)
                    .O00000o0(172)
                    .O00000o(logBtnBottomDistance)
                    .O00000oO(context.getResources().getColor(R.color.main_color_090017))
                    .O00000oo(slowAppLayoutWidth)
                    .O0000O0o(18)
                    .O00000oO(true)
                    .O0000Oo(false)
                    .O0000o0o(context.getResources().getColor(R.color.f5_50))
                    .O0000o0O(11)
                    .O0000o0(bottomDistance)
                    .O00000Oo("")
                    .O00000o0(imgLogo)
                    .O0000Oo(52)
                    .O0000OOo(codeLoginHeight)
                    .O0000Oo0(295)
                    .O000000o("用户协议", AgreeXLActivity.getUserAgreementUrl())
                    .O00000Oo("隐私协议", AgreeXLActivity.getPrivacyPolicyUrl())
                    .O00000o0(context.getResources().getColor(R.color.color_1B202E), context.getResources().getColor(R.color.f5_50))
                    .O000000o("我已同意", "、", "和", "", "")
                    .O00000o0(true)
                    .O0000Ooo(25)
                    .O0000OoO(13)
                    .O0000o00(20)
                    .O0000O0o(false)
                    .O00000oO(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected))
                    .O00000o(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_normal))
                    .O000000o(18, 18)
                    .O00000Oo(10, 8)
                    .O00000oo(true)
                    .O000000o(0, 0, 0, 0)
                    .O0000OOo(false)
                    .O0000Oo0(true)
                    .O0000OoO(true)
                    .O00000o0(ResourceUtils.getResources().getString(R.string.str_choice_agrerment))
                    .O000000o(getToast())
                    .O000000o(otherLoginView, false, 0,10, 0 , 0, null)
                    .O000000o();
        }else{
            // Fallback for builds where neither MJBUtil check holds; the agreement links are
            // literal URLs rather than AgreeXLActivity values.
            uiConfig = new O000o0.O000000o_2()
                    .O000000o("")
                    .O000000o(context.getResources().getColor(R.color.white))
                    .O000000o(false)
                    .O00000Oo(true)
                    .O00000o(true)
                    .O000000o(bg)
                    .O00000o0(ErliaoApplication.getInstance().getResources().getString(R.string.str_choice_agrerment))
                    .O000000o(dialog) // 添加自定义布局
                    .O00000Oo(imgAppLogo)
                    .O00000Oo(204)
                    .O00000o0(172)
                    .O00000o(logBtnBottomDistance)
                    .O00000oO(context.getResources().getColor(R.color.main_color_090017))
                    .O00000oo(slowAppLayoutWidth)
                    .O0000O0o(18)
                    .O00000oO(true)
                    .O0000Oo(false)
                    .O0000o0o(context.getResources().getColor(R.color.f5_50))
                    .O0000o0O(11)
                    .O0000o0(bottomDistance)
                    .O00000Oo("")
                    .O00000o0(imgLogo)
                    .O0000Oo(52)
                    .O0000OOo(codeLoginHeight)
                    .O0000Oo0(295)
                    .O000000o("用户协议", "https://www.app-site.example/privacy/user_agreement.html")
                    .O00000Oo("隐私协议", "https://www.app-site.example/privacy/privacy_policy.html")
                    .O00000o0(context.getResources().getColor(R.color.color_1B202E), context.getResources().getColor(R.color.f5_50))
                    .O000000o("我已同意", "、", "和", "", "")
                    .O00000o0(true)
                    .O0000Ooo(25)
                    .O0000OoO(13)
                    .O0000o00(20)
                    .O0000O0o(false)
                    .O00000oO(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected))
                    .O00000o(ContextCompat.getDrawable(context, R.drawable.ic_checkbox_normal))
                    .O000000o(18, 18)
                    .O00000Oo(10, 8)
                    .O00000oo(true)
                    .O000000o(0, 0, 0, 0)
                    .O0000OOo(false)
                    .O0000Oo0(true)
                    .O0000OoO(true)
                    .O00000o0(ResourceUtils.getResources().getString(R.string.str_choice_agrerment))
                    .O000000o(getToast())
                    .O000000o(otherLoginView, false, 0,10, 0 , 0, null)
                    .O000000o();
        }
        // Not null, since each of the three branches assigns a built config.
        return uiConfig;
    }

    public static void dismiss() {
    }

    /**
     * Runs at most one pending login per call, and the primary login takes precedence. The primary
     * flag is cleared after the login call, while the secondary flag is cleared before its call.
     * Either flag is cleared even when no OtherLoginView exists yet, so that login is dropped, not
     * deferred.
     */
    public static void check(){
        if (LoginStateManager.getInstance().isPrimaryLoginPending()){
            // The cast is to the concrete type that getShanYanUIConfig stores here.
            if (otherLoginView != null){
                ((OtherLoginView)otherLoginView).performPrimaryLogin();
            }
            LoginStateManager.getInstance().setPrimaryLoginPending(false);
        }else if (LoginStateManager.getInstance().isSecondaryLoginPending()){
            LoginStateManager.getInstance().setSecondaryLoginPending(false);
            if (otherLoginView != null){
                ((OtherLoginView)otherLoginView).performSecondaryLogin();
            }
        }
    }

    /**
     * The OtherLoginView from the most recent getShanYanUIConfig call; null until the first call.
     */
    private static View otherLoginView;

    /**
     * Uses the application context, so the toast is not tied to any activity. A new Toast is
     * created per call and is handed to the builder, not shown here.
     */
    private static Toast getToast(){
        Toast toast = Toast.makeText(ErliaoApplication.getInstance(),ResourceUtils.getResources().getString(R.string.str_choice_agrerment),Toast.LENGTH_SHORT);
        return toast;
    }
}
