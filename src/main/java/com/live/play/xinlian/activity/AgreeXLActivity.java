/*
 * Shows an agreement or policy page in a WebView, chosen by the TYPE extra passed through one of
 * the start helpers. Types 0 to 3, 5 and 6 take their title and address from the parallel titles
 * and urls arrays. Type 4 uses a fixed title with the URL extra, and larger types use both the
 * name and URL extras. A TYPE of -1, which is also the default when the extra is absent, shows an
 * error toast and closes the page.
 */
package com.live.play.xinlian.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.live.play.xinlian.R;

//用户协议activity
public class AgreeXLActivity extends AppCompatActivity {
    /**
     * Indexed by TYPE together with urls, so both arrays must keep the same order. Index 4 is
     * empty because type 4 sets its own title.
     */
    String[] titles={"用户协议","隐私政策","帮助中心","结算协议","","用户充值协议","主播入驻协议"};
    /**
     * Filled in when the instance is created. The first two entries come from the public static
     * getters, which callers can also use without an instance.
     */
    String[] urls={
            getUserAgreementUrl(),
            getPrivacyPolicyUrl(),
            "https://www.live-portal.example/privacy/YH_XY_XL.html",
            "https://www.live-portal.example/privacy/YS_ZC_XL.html",
            "https://live-portal.example/privacy/CZ_XY_XL.html",
            "https://live-portal.example/privacy/CZ_XY_XL.html",
            "https://www.live-portal.example/privacy/ZB_XY_XL.html"};
    public static void start(Context mContext, int type){
        Intent intent = new Intent(mContext, AgreeXLActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (mContext instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("TYPE",type);
        mContext.startActivity(intent);
    }
    /**
     * For types that read the URL and name extras; type 4 uses the URL but not the name.
     */
    public static void start(Context mContext, int type,String url,String name){
        Intent intent = new Intent(mContext, AgreeXLActivity.class);
        if (mContext instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("TYPE",type);
        intent.putExtra("URL",url);
        intent.putExtra("name",name);
        mContext.startActivity(intent);
    }
    private WebView webView;
    private TextView titleView;
    private String url;
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        webView = (WebView) findViewById(R.id.webview);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Clears the cache, disk files included, so each opened page is fetched again.
        webView.clearCache(true);

        int type = getIntent().getIntExtra("TYPE",-1);
        String name=getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("URL");

        if (type == -1) {
            Toast.makeText(AgreeXLActivity.this, "打开页面错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Types above 3 other than 5 and 6 use the extras. For example, type 7 shows the name
        // extra and loads the URL extra, while type 5 falls through to titles[5] and urls[5].
        if(type>3&&!(type==5||type==6)){
            if (type == 4) {
                titleView.setText("《灵活就业合作伙伴协议》");
                webView.loadUrl(url);
            }else {
                titleView.setText(name);
                webView.loadUrl(url);
            }
        }else{
            titleView.setText(titles[type]);
            webView.loadUrl(urls[type]);
        }
    }
    /**
     * Static, so the urls array and any other caller get the same address.
     */
    public static String getUserAgreementUrl(){
        return "https://www.live-portal.example/privacy/YH_XY_XL.html";
    }
    public static String getPrivacyPolicyUrl(){
        return "https://www.live-portal.example/privacy/YS_ZC_XL.html";
    }
}
