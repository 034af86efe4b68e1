package com.live.play.xinlian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.play.xinlian.activity.MainActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.call.handler.ActivityStack;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 支付宝微信的webview
 */

public class PayWebUtils {

    /**
     * Sent as the Referer header on every WeChat page load. It is read at each load, so
     * setPayReferer must be called before showHtmlPayViewWX for the value to apply.
     */
    private String payReferer = "";
    String platformapiUrl;


    public void setPayReferer(String payReferer) {
        this.payReferer = payReferer;
    }

    private Context mContext;

    public PayWebUtils(Context mContext) {
        this.mContext = mContext;
    }


    public void showHtmlPayView(final String html_url) {
        Log.d("showHtmlPayView_url", html_url);
        if (StringUtils.isBlank(html_url)) {
            ErliaoApplication.getInstance().showToast("数据返回错误");
            return;
        }
        // The WebView and its client are created only on the first call; later calls reuse them
        // and just load the new URL.
        if (webView == null) {
            webView = new WebView(mContext);
            WebSettings localObject = webView.getSettings();
            // Settings: no cache, blocked images, JavaScript on, no file access and, from API 21,
            // no mixed content. The WeChat view gets the same set.
            localObject.setCacheMode(WebSettings.LOAD_NO_CACHE);
            localObject.setBlockNetworkImage(true);
            localObject.setJavaScriptEnabled(true);
            localObject.setAllowFileAccess(false);
            if (Build.VERSION.SDK_INT >= 21) {
                localObject.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    Log.d("wsdfsdf", url);
                    try {
                        if (url.startsWith("alipays://")) {
                            if (InstallUtil.checkIsInstallAliPay(mContext)) {
                                platformapiUrl = url;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(intent);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    // Every intercepted URL schedules closeDialog 500 ms later. Returning false
                    // lets the WebView go on and load the URL itself.
                    MainHandler.getInstance().postDelayed(this::closeDialogLater, 500);
                    return false;
                }

                private void closeDialogLater() {
                    closeDialog();
                }
            });
        }

        webView.loadUrl(html_url);
    }


    /**
     * Keeps WeChat from being launched more than once per showHtmlPayViewWX call; it is reset at
     * the start of each call.
     */
    private boolean hasWchatPay;

    private WebView webView_WX;

    public void showHtmlPayViewWX(final String html_url) {
        if (StringUtils.isBlank(html_url)) {
            ErliaoApplication.getInstance().showToast("数据返回错误");
            return;
        }
        // On Android 4.4.3 and 4.4.4 the page URL is handed to whatever app handles ACTION_VIEW
        // instead of being loaded in a WebView.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(html_url));
            mContext.startActivity(intent);
        } else {
            hasWchatPay = false;
            if (webView_WX == null) {
                webView_WX = new WebView(mContext);
                WebSettings webSettings = webView_WX.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(false);
                webSettings.setDisplayZoomControls(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);
                //设置DomStorage可用
                webSettings.setDomStorageEnabled(true);

                WebSettings localObject = webView_WX.getSettings();
                localObject.setCacheMode(WebSettings.LOAD_NO_CACHE);
                localObject.setBlockNetworkImage(true);
                localObject.setJavaScriptEnabled(true);
                localObject.setAllowFileAccess(false);
                if (Build.VERSION.SDK_INT >= 21) {
                    localObject.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }

            // A fresh client is installed on every call, replacing the previous one; hasWchatPay
            // and payReferer are read when its callbacks run.
            webView_WX.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    closeDialog();
                    if (url.startsWith("weixin://wap/pay?") && !hasWchatPay) {
                        hasWchatPay = true;
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ErliaoApplication.getInstance().showToast("请安装微信最新版！");
                        }
                        return true;
                    } else {
                        // Other URLs are loaded manually so the Referer header goes with each
                        // redirect. Returning true stops the WebView from loading them a second
                        // time without that header.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", payReferer);
                        webView.loadUrl(url, extraHeaders);
                    }
                    return true;
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                }
            });
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", payReferer);
            webView_WX.loadUrl(html_url, extraHeaders);
        }
    }


    /**
     * Hides loading on mContext when it is a MainActivity and dismisses it when it is a
     * BaseActivity. If that throws, it does the same on the current top activity instead, stopping
     * after the MainActivity case.
     */
    private void closeDialog() {
        try {
            if (mContext != null) {
                if (mContext instanceof Activity && mContext instanceof MainActivity) {
                    ((MainActivity) mContext).hideLoading();
                }
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).dismissLoading();
                }
            }
        } catch (Exception e) {
            Activity topActivity = ActivityStack.INSTANCE.getTopActivityRef().get();
            if (topActivity instanceof MainActivity) {
                ((MainActivity) topActivity).hideLoading();
                return;
            }
            if (topActivity instanceof BaseActivity) {
                ((BaseActivity) topActivity).dismissLoading();
            }
        }
    }


    private WebView webView;

    /**
     * Destroys whichever WebViews were created and swallows any exception raised while doing so.
     */
    public void destroy() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.removeAllViews();
                webView.destroy();
            }
            if (webView_WX != null) {
                webView_WX.getSettings().setBuiltInZoomControls(true);
                webView_WX.removeAllViews();
                webView_WX.destroy();
            }
        } catch (Exception exception) {
        }
    }
}
