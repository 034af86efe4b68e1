/*
 * Builds the about screen from its view binding: it sets the title and back button, prints the
 * version label and sends the two rows to other screens, with no network requests.
 */
package com.live.play.xinlian.activity.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.live.play.xinlian.activity.AgreeXLActivity;
import com.live.play.xinlian.activity.ContactUsActivity;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.binding.ActivityAboutBinding;

/**
 * About page from the settings: the installed version, the user agreement and the contact page.
 */
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleTv.setText("关于我们");
        binding.titleBar.leftImg.setOnClickListener(v -> finish());
        // The label is the fixed prefix followed by the installed versionName, or just the prefix
        // ending in V when no name can be read.
        binding.tvVersion.setText("当前版本 V" + versionName());
        binding.agreeLl.setOnClickListener(v -> AgreeXLActivity.start(this, 0));
        binding.contactUsLl.setOnClickListener(v -> startActivity(new Intent(this, ContactUsActivity.class)));
    }

    /**
     * Looks the app up by its own package name with flags 0. A null versionName and a
     * NameNotFoundException both give an empty string, so the caller never concatenates "null".
     */
    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
