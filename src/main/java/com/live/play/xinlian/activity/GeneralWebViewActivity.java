/*
 * Shows a web page from the "url" extra inside a WebView, with a title bar, back, refresh and
 * share buttons, image saving and reward popups. onCreate reads the extras and registers with
 * EventBus. For a non-blank shareCode it also fetches share data, and then onAfterInit configures
 * the WebView and starts loading. Share data and reward events reach the UI as handler messages 1
 * and 2, which onMessageReceived handles. Long-pressing an image stores its URL in imageUrl, which
 * SaveImageTask later reads on a background thread, and onDestroy unregisters from EventBus and
 * tears down the WebView.
 */
package com.live.play.xinlian.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.live.play.xinlian.binding.ActivityGeneralWebviewBinding;
import com.live.play.xinlian.config.ShareRequest;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.RewardInfo;
import com.live.play.xinlian.bean.ShareInfo;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.JumpActivityUtils;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.WallpaperUtil;
import com.live.play.xinlian.widget.dialog.CommListViewDialog;
import com.live.play.xinlian.widget.dialog.CommShareDialog;
import com.live.play.xinlian.widget.dialog.ShareRewardDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralWebViewActivity extends BaseActivity implements View.OnClickListener {
    private String pageUrl;
    private ActivityGeneralWebviewBinding binding;
    private String title;
    private ShareInfo shareInfo;
    private CommShareDialog shareDialog;
    private String shareCode = "";
    /**
     * True when the launching intent carries a "shot" extra, in which case isStatusBarEnabled
     * returns false; only the key's presence matters, not its value.
     */
    private boolean shotMode = false;
    private JumpActivityUtils jumpUtils;
    CommListViewDialog listDialog;
    /**
     * URL of the last long-pressed image, written by onCreateContextMenu and read by SaveImageTask
     * when it runs, so a newer long press replaces it.
     */
    String imageUrl;


    /**
     * Single context-menu entry; the item click handler ignores the position, so any entry
     * triggers the save.
     */
    String[] menuItems = {
            "保存图片"
    };
    private WallpaperUtil wallpaperUtil;

    @Override
    protected void onCreate(Bundle paramBundle) {
        // shotMode is set before super.onCreate so that isStatusBarEnabled already returns the
        // right value if the base class consults it during creation.
        if (getIntent().hasExtra("shot")) {
            shotMode = true;
        }
        super.onCreate(paramBundle);
        binding = ActivityGeneralWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        wallpaperUtil = new WallpaperUtil(2);
        pageUrl = getIntent().getStringExtra("url");
        jumpUtils = new JumpActivityUtils(GeneralWebViewActivity.this);
        // Pairs with the unregister in onDestroy and lets onRewardInfoBack receive RewardInfo
        // events while the activity exists.
        EventBus.getDefault().register(this);
        initHandler();
        shareCode = getIntent().getStringExtra("shareCode");
        title = getIntent().getStringExtra("name");
        // A missing or blank name falls back to a fixed default title.
        if (StringUtils.isBlank(title)) {
            title = "文明公约";
        }
        // Share data is only requested for a non-blank shareCode; without it shareInfo stays null
        // and onMessageReceived never reveals the share button.
        if (!StringUtils.isBlank(shareCode)) {
            ShareRequest shareRequest =
                    new ShareRequest(new ShareRequest.ShareResultListener() {

                        @Override
                        public void onShareResult(ShareInfo content, Object data) {
                            // The result is stored before message 1 is sent, so onMessageReceived
                            // sees the new shareInfo when deciding whether to show the share
                            // button.
                            shareInfo = content;
                            handler.sendEmptyMessage(1);
                        }
                    });
            shareRequest.sendRoomShare(getUserId2(), 0L, getLoginKey(), shareCode);
        }
        LogDataUtils.printlnData(pageUrl);
        onAfterInit();
        initHandler();
        // Enables long-press menus on the WebView, which onCreateContextMenu then builds.
        registerForContextMenu(binding.webView);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return !shotMode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {

            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.setVisibility(View.GONE);
            // 移除WebView的子视图
            binding.webView.removeAllViews();
            // destroy runs after the view is hidden and its children removed; any exception during
            // teardown is caught so the rest of onDestroy is not interrupted.
            binding.webView.destroy();
            if (jumpUtils != null) {
                jumpUtils.destroy();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Created lazily on the first message 2 and reused afterwards.
     */
    ShareRewardDialog rewardDialog;


    @Override
    public void onAfterInit() {
        super.onAfterInit();
        binding.leftButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        binding.rightButton.setOnClickListener(this);
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are on for loaded pages; file URLs may be loaded, but scripts
        // in them cannot reach other file or network origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true); // 使页面以概览模式加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above an HTTPS page may not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Closes the loading indicator opened before loadUrl in onAfterInit; it also runs
                // for later navigations and reloads.
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        ErliaoApplication.getInstance().showToast(
                                "未检测到支付宝客户端，请安装后重试。");
                    }
                } else if (url.startsWith("sinaweibo:")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        GeneralWebViewActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ErliaoApplication.getInstance()
                                .showToast("请安装新浪微博客户端！");
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        GeneralWebViewActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ErliaoApplication.getInstance()
                                .showToast("请安装微信最新版！");
                    }
                    return true;
                } else if (url.startsWith("hualove://")) {
                    // In-app links are routed by jumpUtils instead of being loaded as pages.
                    jumpUtils.jumpToOtherActivity(url);
                    return true;
                } else if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        GeneralWebViewActivity.this.startActivity(intent);
                    } catch (Exception ex) {
                        // A scheme with no handling app is only logged; the page stays where it
                        // was.
                        ex.printStackTrace();
                    }
                    return true;
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        // Downloads are not saved in-app; DownloadHandler forwards each one to whatever app views
        // the URL.
        binding.webView.setDownloadListener(new DownloadHandler());

        binding.titleText.setText(title == null ? "活动" : title);
        // Without a network the WebView is still configured, but nothing is loaded and no loading
        // indicator is shown.
        if (!CommTool.isNetworkConnected(this)) {
            ErliaoApplication.getInstance().showToast("当前网络不可用");
            return;
        }
        // A null url extra leaves the page blank.
        if (pageUrl != null) {
            showLoading("正在加载内容...",0);
            binding.webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Message 1 comes from the share request callback; message 2 comes from onRewardInfoBack
        // and carries the jewel count in arg1.
        if (msg.what == 1) {
            if (shareInfo != null) {
                binding.rightButton.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 2) {
            if (rewardDialog == null) {
                // Dismissing the reward dialog reloads the page.
                rewardDialog = new ShareRewardDialog(this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        binding.webView.reload();
                    }
                });
            }

            rewardDialog.showRewardDialog(msg.arg1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            this.finish();
        } else if (v.getId() == R.id.right_img) {
            // 分享内容给好友
            if (shareDialog == null) {
                // The share dialog is created on first use and reused, and it reads the shareInfo
                // fields again on every click.
                shareDialog = new CommShareDialog(this, 1);
            }

            shareDialog.showDialog(shareInfo.getShare_content(), shareInfo.getShare_image(), shareInfo.getShare_link(),
                    shareInfo.getShare_title(), "", shareCode, 0L);
        } else if (v.getId() == R.id.refresh_img) {
            // 刷新
            binding.webView.reload();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key press is intercepted. With WebView history it goes back a page and super
        // is skipped, so the activity stays open; otherwise normal handling applies and may close
        // the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Hands any download URL to an external app through ACTION_VIEW; if no app accepts it, the
     * exception is swallowed and nothing happens.
     */
    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                GeneralWebViewActivity.this.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            // Only image hits open the menu, and for these hit types the HitTestResult extra holds
            // the image URL.
            if (v instanceof WebView) {
                WebView webView = (WebView) v;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (null != hitTestResult) {
                    switch (hitTestResult.getType()) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                        // After this block control falls into default and breaks, so both image
                        // types share the same handling.
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: {


                            if (listDialog == null) {
                                listDialog = new CommListViewDialog(this);
                            }
                            imageUrl = hitTestResult.getExtra();


                            listDialog.showDialogList(menuItems, null);

                            // The item listener is set again on every long press. It dismisses the
                            // list and starts a new SaveImageTask, which takes no parameters and
                            // reads imageUrl instead.
                            listDialog.setOnitemClick(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position,
                                                        long id) {
                                    listDialog.dismiss();
                                    new SaveImageTask(GeneralWebViewActivity.this).execute();


                                }
                            });
                        }


                        default:
                            break;
                    }

                }
            }
        } catch (Exception e) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardInfoBack(RewardInfo rewardInfo) {
        // Only type 1 rewards produce a popup: the message carries the jewel amount and is delayed
        // one second before onMessageReceived shows the dialog.
        if (rewardInfo.getType() == 1) {
            Message message = new Message();
            message.what = 2;
            message.arg1 = rewardInfo.getJewel();
            handler.sendMessageDelayed(message, 1000L);
        }
    }

    /**
     * Saves the image at the activity's imageUrl off the main thread and shows the result as a
     * toast on the main thread. A weak reference keeps a running task from holding a finished
     * activity in memory.
     */
    static class SaveImageTask extends AsyncTask<String, Void, String> {
        private final WeakReference<GeneralWebViewActivity> activityRef;


        public SaveImageTask(GeneralWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            return saveImage(params);
        }


        @Override
        protected void onPostExecute(String s) {

            showResult(s);
        }


        /**
         * Returns the save-location text on success, a failure text when loadSaveimage returns
         * false, or an empty string if the activity has already been collected.
         */
        protected String saveImage(String... params) {
            GeneralWebViewActivity activity = activityRef.get();
            if (activity != null) {
                String imageUrl = activity.imageUrl;
                if (activity.wallpaperUtil.loadSaveimage(imageUrl)) {
                    return "图片已保存至：" + AppConfig.rootDir + "download";
                }
                return "保存失败！";
            }
            return "";
        }

        /**
         * The toast is skipped when the activity is gone or finishing, for example after the user
         * left during the save.
         */
        protected void showResult(String result) {
            GeneralWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                ErliaoApplication.getInstance().showToast(result);
            }
        }


    }
}
