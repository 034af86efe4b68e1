/*
 * Shows an app-update prompt with the release notes and one action button, and tracks a
 * three-value download status in `status`. The button click handler and the `AppUpdater` listener
 * callbacks both read and write `status`, `apkFile` and the button and progress-bar views. In the
 * initial state the button starts a download. While downloading it only warns. Once the file is in
 * hand it installs it. Error and cancel callbacks return to the initial state. `binding` is
 * assigned only in `getRootView`, so `initViewAndData` relies on that having run first.
 */
package com.live.play.xinlian.widget.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.binding.VersionDialogBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.VersionInfo;
import com.live.play.xinlian.updater.AppUpdater;
import com.live.play.xinlian.updater.UpdateConfig;
import com.live.play.xinlian.updater.UpdateListener;
import com.live.play.xinlian.updater.download.DownloadSourceFactory;
import com.live.play.xinlian.utils.AppUtils;

import java.io.File;

public final class VersionDialog extends BaseDialog {
    /**
     * The companion instance holds no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Status values stored in `status`; the button handler branches on them and the update
     * listener moves between them.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOAD_SUCCESS = 2;

    private final VersionInfo versionInfo;
    /**
     * Starts from the constructor argument and is then changed by the click handlers and the
     * update callbacks.
     */
    private int status;
    /**
     * Can be null even when the status is `STATUS_DOWNLOAD_SUCCESS`; the install branch then falls
     * back to downloading again.
     */
    private File apkFile;
    /**
     * Null until the first download starts; the close button uses it to cancel a running download.
     */
    private AppUpdater mAppUpdater;

    private VersionDialogBinding binding;

    /**
     * Passing `STATUS_DOWNLOAD_SUCCESS` with an existing file lets the dialog open ready to
     * install without downloading again. A null `context` or `versionInfo` makes the Kotlin null
     * check throw.
     */
    public VersionDialog(Context context, VersionInfo versionInfo, int status, File apkFile) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(versionInfo, "versionInfo");

        this.versionInfo = versionInfo;
        this.status = status;
        this.apkFile = apkFile;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean cancelDismiss() {
        return false;
    }

    @Override
    protected int getAnimation() {
        return R.style.animation_fade;
    }

    @Override
    protected View getRootView() {
        // Kept in a field because `initViewAndData` and the download callbacks all work through
        // these views.
        binding = VersionDialogBinding.inflate(getLayoutInflater());
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        binding.closeButton.setOnClickListener(view -> {
            // Only an active download is cancelled; the status is reset first, and `onCancel`
            // resets it again when the updater reports back.
            if (status == STATUS_DOWNLOADING) {
                status = STATUS_INIT;
                if (mAppUpdater != null) {
                    mAppUpdater.cancel();
                }
            }
            dismiss();
        });
        binding.versionText.setText(versionInfo.getUpdateInfo());
        // The initial label follows the status the dialog was built with, so a finished download
        // shows the install label straight away.
        if (status == STATUS_DOWNLOAD_SUCCESS) {
            binding.updateButton.setText("立即安装");
        } else {
            binding.updateButton.setText("升级");
        }
        binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.white));

        binding.updateButton.setOnClickListener(view -> {
            switch (status) {
                case STATUS_INIT:
                    startDownloadApk();
                    break;
                case STATUS_DOWNLOADING:
                    ToastUtils.show("已经在下载中,请勿重复下载。");
                    break;
                case STATUS_DOWNLOAD_SUCCESS:
                    // With no file known, a tap in the success state downloads again instead of
                    // failing.
                    if (apkFile != null) {
                        AppUtils.installApk(getMContext(), apkFile);
                    } else {
                        startDownloadApk();
                    }
                    break;
            }
        });

        // A `required` value of 0 keeps the close button; any other value hides it, so the update
        // cannot be skipped from this dialog.
        if (versionInfo.getRequired() == 0) {
            binding.closeButton.setVisibility(View.VISIBLE);
        } else {
            binding.closeButton.setVisibility(View.GONE);
        }
    }

    private void startDownloadApk() {
        // Set before the updater is built so that further taps take the "already downloading"
        // branch instead of starting a second download.
        status = STATUS_DOWNLOADING;
        binding.updateButton.setText("0%");
        binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.black));
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The updater gets the download URL and the expected MD5 from the version info.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setDownloadUrl(versionInfo.getDownloadUrl());
        updateConfig.setApkMD5(versionInfo.getApkMD5());
        AppUpdater appUpdater = new AppUpdater(getMContext(), updateConfig)
                .setDownloadSource(DownloadSourceFactory.create())
                .setUpdateListener(new UpdateListener() {
                    @Override
                    public void onDownloading(boolean isDownloading) {
                        // Shows the same duplicate-download warning when the updater reports that
                        // a download is already running.
                        if (isDownloading) {
                            ToastUtils.show("已经在下载中,请勿重复下载。");
                        }
                    }

                    @Override
                    public void onStart(String url) {
                        binding.progressBar.setProgress(0);
                        binding.updateButton.setText("0%");
                        binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.black));
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        // Views are only touched when `isChange` is true. Example: `progress` 512
                        // and `total` 2048 give 0.25 × 100 = 25, so the bar is set to 25 and the
                        // label reads "25%". The float multiply avoids integer division, which
                        // would round to 0 until the download completes.
                        if (isChange) {
                            int fraction = Math.round(progress * 1.0f / total * 100);
                            binding.progressBar.setProgress(fraction);
                            binding.updateButton.setText(fraction + "%");
                            binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.black));
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        // The file is stored and the status set before installing, so a later tap
                        // on the button installs the same file again.
                        status = STATUS_DOWNLOAD_SUCCESS;
                        apkFile = file;
                        AppUtils.installApk(getMContext(), file);
                        binding.updateButton.setText("立即安装");
                        binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.white));
                        binding.progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Both error and cancel restore the initial label, colour and status, so
                        // the next tap starts a new download.
                        ToastUtils.show("下载失败，请重新尝试");
                        binding.updateButton.setText("升级");
                        binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.white));
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        status = STATUS_INIT;
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("下载取消");
                        binding.updateButton.setText("升级");
                        binding.updateButton.setTextColor(ContextCompat.getColor(ErliaoApplication.getAppCtx(), R.color.white));
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        status = STATUS_INIT;
                    }
                });
        // Stored before `start()` so the close button can cancel the download as soon as it
        // begins.
        this.mAppUpdater = appUpdater;
        appUpdater.start();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
