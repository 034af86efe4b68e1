/*
 * Fetches the list of files to download and makes sure each one is present locally with a matching
 * MD5. A failed request, or a reply whose state is false, increments a pending counter shared
 * through DownloadCache.instance and restarts the download through RequestStarter while that
 * counter stays at 3 or below; a reply with a true state resets it to 0. For each listed entry
 * whose name resolves inside AppConfig.localFileDir, an existing file whose MD5 matches is
 * recorded in the cache with status 2 and its size and reported to the callback, while a missing
 * or mismatched file is handed to DownloadManager2.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.RequestStarter;
import com.live.play.xinlian.app.AppConfig;
import com.live.play.xinlian.bean.DownLoadLocalBean;
import com.live.play.xinlian.bean.DownLoadStatusBean;
import com.live.play.xinlian.download.DownloadCache;
import com.live.play.xinlian.download.DownloadManager2;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.utils.AppUtils;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadResponseHandler extends BaseRequest {
    private final CommonCallDataBack callback;
    private final String fileName;
    private final String urls;

    public final CommonCallDataBack getCallback() {
        return callback;
    }

    public DownloadResponseHandler(String urls, String name, CommonCallDataBack callback) {
        this.urls = urls;
        this.fileName = name;
        this.callback = callback;
        this.logTag = urls;
        this.requester = new JsonPostRequest(this.logTag,this,true);
    }

    @Override
    public void onError2(String t) {
        super.onError2(t);
        // The logged number is the count before this failure is added.
        LogDataUtils.ybLog("请求失败，当前第" + DownloadCache.instance.getPendingCount() + "次重新下载");
        DownloadCache.instance.setPendingCount(DownloadCache.instance.getPendingCount() + 1);
        // retry the request at most 3 times
        if (DownloadCache.instance.getPendingCount() <= 3) {
            RequestStarter.startDownload(fileName, callback);
        } else {
            LogDataUtils.ybLog("超过3次啦，不再请求了");
        }
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);

        try {
            JSONObject json = new JSONObject(msg);
            if (json.getBoolean("state")) {
                LogDataUtils.ybLog(Intrinsics.stringPlus("下载的文件是", fileName));
                String dataStr = json.optString("data");
                List<DownLoadLocalBean> list = GsonTools.toList(dataStr, DownLoadLocalBean.class);
                // The counter is reset on any reply whose state is true, even when the list is
                // empty.
                DownloadCache.instance.setPendingCount(0);
                if (!list.isEmpty()) {
                    //当前这次请求成功
                    DownloadCache.instance.addLocalBeans(list);
                    File pathFile = new File(AppConfig.localFileDir);
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                    for (DownLoadLocalBean it : list) {
                        // Skips names that resolve outside the download directory, for example
                        // "../x".
                        if (!isInsideDownloadPath(it.getName())) {
                            continue;
                        }
                        // The name is appended to localFileDir as a plain string, the same way
                        // isInsideDownloadPath builds its path, so the check and the file point to
                        // the same place.
                        File file = new File(Intrinsics.stringPlus(AppConfig.localFileDir, it.getName()));
                        if (!file.exists()) {
                            LogDataUtils.ybLog(Intrinsics.stringPlus("文件不存在,文件名称是", it.getName()));
                            //网络下真实的下载
                            DownloadManager2.INSTANCE.download(it, true, callback);
                        } else {
                            long startTime = System.currentTimeMillis();
                            // The hash of the local file is compared with the expected one,
                            // ignoring letter case.
                            boolean isMd5Valid = StringsKt.equals(AppUtils.getFileMD5s(new File(Intrinsics.stringPlus(AppConfig.localFileDir, it.getName()))), it.getUrlMD5(), true);
                            if (isMd5Valid) {
                                //将请求本地的bean放入到本地缓存
                                DownloadCache.instance.getStatuses().put(it.getName(), new DownLoadStatusBean(it.getName(), 2));
                                if (getCallback() != null) {
                                    getCallback().onSuccess(it.getName());
                                }
                                //获取文件的大小
                                DownloadCache.instance.getSizes().put(it.getName(), file.length());
                                LogDataUtils.ybLog("文件存在且MD5正常并且缓存到本地-当前md5是" + it.getUrlMD5() + "-文件名称是:" + it.getName());
                            } else {
                                //网络下真实的下载
                                LogDataUtils.ybLog("MD5不完整校验耗时" + (System.currentTimeMillis() - startTime) + "毫秒");
                                DownloadManager2.INSTANCE.download(it, true, callback);
                            }
                        }
                    }
                }
            } else {
                // Unlike onError2, nothing is logged here once the limit is passed.
                DownloadCache.instance.setPendingCount(DownloadCache.instance.getPendingCount() + 1);
                if (DownloadCache.instance.getPendingCount() <= 3) {
                    RequestStarter.startDownload(fileName, callback);
                }
            }
        } catch (Exception e) {
            // Bad JSON or a missing "state" is only printed: there is no retry, and the callback
            // is not told.
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The base gets a trailing separator so that
     * a sibling such as "files2" does not pass as a prefix of "files". With base /a/files, the
     * name "../b" gives /a/b and is rejected, and an IOException also returns false.
     */
    private static boolean isInsideDownloadPath(String name) {
        try {
            String base = new File(AppConfig.localFileDir).getCanonicalPath();
            String target = new File(Intrinsics.stringPlus(AppConfig.localFileDir, name)).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
