/*
 * Hosts a WebView created in code inside the layout's container, with JavaScript and DOM storage
 * on. The title comes from the intent, and the page's own title is used only when the intent gives
 * none. The back button and the system back first step back through the page history. The close
 * button always finishes. onDestroy detaches and destroys the WebView.
 */
package com.live.play.xinlian.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.binding.WebBinding;

/**
 * Shows a web page (the online service page, for one) with a title, back, reload and close.
 * Back steps back in the page's history before it closes the screen.
 */
public class WebActivity extends BaseActivity {

    private WebBinding binding;
    /**
     * Kept so back handling and onDestroy can reach it; null once destroyed.
     */
    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // An Application context needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null title shows as empty; the page title may fill it later.
        binding.titleText.setText(title == null ? "" : title);
        webView = new WebView(this);
        binding.container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links open in this WebView instead of handing off to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title given by the caller wins; the page's own title fills an empty one.
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    binding.titleText.setText(pageTitle);
                }
            }
        });
        // The left button uses onBackPressed, so it steps back through history first.
        binding.leftButton.setOnClickListener(v -> onBackPressed());
        binding.refreshButton.setOnClickListener(v -> webView.reload());
        // The right button closes at once, whatever the history holds.
        binding.rightButton.setOnClickListener(v -> finish());
        // A missing url gives a toast and closes the screen. The WebView stays unloaded and is
        // cleaned up in onDestroy.
        if (TextUtils.isEmpty(url)) {
            toast("打开页面错误");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The null check covers calls after onDestroy has released the WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is taken out of its parent before destroy, and the field is cleared so
            // later calls skip it.
            binding.container.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
