/*
 * Provides static helpers for two jobs: per-user counters kept as "uid-count" strings through
 * AnalyticsTracker, and checks that a resource file under AppConfig.localFileDir can be used,
 * starting a download when it cannot. The resource checks share DownloadCache state: getSizes()
 * maps a name to a file length that has already been confirmed, getLocalBeans() supplies the
 * expected urlMD5 for each name, and getStatuses() holds a status entry per name. Each check tries
 * a cheap length match first, then an MD5 match, which caches the length so later calls can use
 * the first step. Only after both fail does it call RequestStarter.startDownload, unless a status
 * of type 1 already exists for that name.
 */
package com.live.play.xinlian.utils

import com.hjq.toast.ToastUtils
import com.live.play.xinlian.RequestStarter
import com.live.play.xinlian.app.AppConfig
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.bean.MessageEvent
import com.live.play.xinlian.bean.SystemConfig
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.download.DownloadCache
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.picker.AnalyticsTracker
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import java.io.File

object CheckUtil {
    /**
     * Reads the stored record and returns its count only when its uid part equals the current
     * session uid. A missing record, an empty record or one saved under another uid gives 0. For
     * example, "1234-5" returns 5 when loadUid() is 1234 and 0 when it is 99.
     */
    @JvmStatic
    fun checkFocusOn(): Int {
        val record: String? = AnalyticsTracker.getDynamicFocusNum()
        if (record.isNullOrEmpty()) {
            return 0
        }
        // The expected layout is the one saveFocusOn writes: the uid, a dash, then the count.
        val split = record.split("-")
        val realUid = split[0]
        val num = split[1]
        if (realUid.isEmpty()) {
            return 0
        }
        if (realUid.toLong() == UserSession.getInstance().loadUid()) {
            return num.toInt()
        }
        return 0
    }
    /**
     * Tags the count with the current uid so that checkFocusOn returns 0 for it once a different
     * uid is signed in. For example, uid 1234 with num 3 stores "1234-3".
     */
    @JvmStatic
    fun saveFocusOn(num: Int) {
        AnalyticsTracker.setDynamicFocusNum(UserSession.getInstance().loadUid().toString() + "-" + num)
    }

    /**
     * Parses the record the same way as checkFocusOn, but reads the record that saveGiveLike
     * writes.
     */
    @JvmStatic
    fun checkGiveLike(): Int {
        val record: String? = AnalyticsTracker.getDynamicGiveLikeNum()
        if (record.isNullOrEmpty()) {
            return 0
        }
        val split = record.split("-")
        val realUid = split[0]
        val num = split[1]
        if (realUid.isEmpty()) {
            return 0
        }
        if (realUid.toLong() == UserSession.getInstance().loadUid()) {
            return num.toInt()
        }
        return 0
    }

    /**
     * Stores "uid-num" for the current uid so that checkGiveLike can reject records saved under
     * another uid.
     */
    @JvmStatic
    fun saveGiveLike(num: Int) {
        AnalyticsTracker.setDynamicGiveLikeNum(UserSession.getInstance().loadUid().toString() + "-" + num)
    }

    /**
     * Posts a fresh MessageEvent with code 84 on the default EventBus. Subscribers filter on that
     * code, so it must match the value they check.
     */
    @JvmStatic
    fun checkSendEvent() {
        with(MessageEvent()) {
            messageEventCode = 84
            EventBus.getDefault().post(this)
        }
    }

    /**
     * Each part is already 0 when its record belongs to another uid, so only the current user's
     * counts are added.
     */
    @JvmStatic
    fun getAllFocusAndGiveLikeNum(): Int {
        return checkGiveLike() + checkFocusOn()
    }

    /**
     * Calls initUnicornSdk only while the application's isInitDone flag is false.
     */
    @JvmStatic
    fun checkInitYiQuSdk() {
        if (!ErliaoApplication.getInstance().isInitDone) {
            ErliaoApplication.getInstance().initUnicornSdk()
        }
    }

    /**
     * The getter and setter both delegate to ErliaoApplication, and this object keeps no copy of
     * the config.
     */
    fun setSysTemConfigBean(sysTemConfigBean: SystemConfig?) {
        ErliaoApplication.getInstance().setSystemConfig(sysTemConfigBean)
    }

    fun getSysTemConfigBean(): SystemConfig? {
        return ErliaoApplication.getInstance().getSystemConfig()
    }

    /**
     * Returns true only if the file exists, getLocalBeans() is not empty, the file's MD5 check
     * against that name's urlMD5 passes, and isFaceReady is true. Unlike hasResource, it neither
     * caches the length nor starts a download.
     */
    @JvmStatic
    fun checkHasResource(resName: String): Boolean {
        var realPath = File(AppConfig.localFileDir + resName).exists()
        if (realPath) {
            if (!DownloadCache.instance.getLocalBeans().isEmpty()) {
                val file = File(AppConfig.localFileDir + resName)
                val countMd5 = AppUtils.checkFileMD5(file, DownloadCache.instance.getLocalBeans()[resName]?.urlMD5)
                return countMd5 && ErliaoApplication.getInstance().isFaceReady

            }
        }
        return false
    }

    /**
     * Returns whether resName under AppConfig.localFileDir can be used now, starting a download when it
     * cannot. The result depends on the user's gender as well as on the file.
     */
    @JvmStatic
    fun hasResource(resName: String) : Boolean {
        try {
            // Fast path: a length cached by an earlier MD5 pass is trusted while it still equals
            // the file's length, so the hash is not computed again.
            var attachmentFile = File(AppConfig.localFileDir + resName)
            if (attachmentFile.exists() && DownloadCache.instance.getSizes().containsKey(resName)) {
                val size = DownloadCache.instance.getSizes()[resName]!!
                if (size != null && size == attachmentFile.length()) {
                    // On the fast path the processor bundle still triggers initBeautyFace while
                    // isFaceReady is false. This way a file that passed only the length check is
                    // still set up.
                    if (!ErliaoApplication.getInstance().isFaceReady && resName == "ai_face_processor.bundle") {
                        LogDataUtils.ybLog("还没初始化过美颜，开始进行初始化")
                        ErliaoApplication.getInstance().initBeautyFace(resName)
                    }
                    LogDataUtils.ybLog("本地已校验文件是否合法 直接使用")
                    return true
                }
            }
            // Slow path: an MD5 match counts only when isFaceReady is already true. On success the
            // length is cached so the next call takes the fast path.
            if (attachmentFile.exists()) {
                val startTime: Long = System.currentTimeMillis()
                if (!DownloadCache.instance.getLocalBeans().isEmpty()) {
                    if (AppUtils.checkFileMD5(attachmentFile, DownloadCache.instance.getLocalBeans()[resName]?.urlMD5) && ErliaoApplication.getInstance().isFaceReady) {
                        LogDataUtils.ybLog("校验" + resName + "文件的md5花费的时间" + (System.currentTimeMillis() - startTime) + "毫秒")
                        DownloadCache.instance.getSizes()[resName] = attachmentFile.length()
                        return true
                    }
                }
            }
            // Neither check passed, so any cached length for this name is dropped before a
            // download is considered.
            DownloadCache.instance.getSizes().remove(resName)
            if (!UserSession.getInstance().isMale()) {
                ToastUtils.show("正在加载资源中，请稍后几分钟")
            }
            LogDataUtils.ybLog("文件:" + resName + "不存在，开始发送请求")
            // If this name already has a status of type 1, no second request is sent. The result
            // is then simply isMale().
            if (!DownloadCache.instance.getStatuses().isEmpty()) {
                if (DownloadCache.instance.getStatuses()[resName]!=null && DownloadCache.instance.getStatuses()[resName]?.type == 1) {
                    LogDataUtils.ybLog("文件:" + resName + "不存在,但是正在下载中，" + DownloadCache.instance.getStatuses()[resName]?.type)
                    return UserSession.getInstance().isMale()
                }
            }
            // The callback starts beauty setup only when the data it receives equals the processor
            // bundle's name.
            RequestStarter.startDownload(resName, object : CommonCallDataBack {
                override fun onSuccess(data: Any?) {
                    if (data is String && data == "ai_face_processor.bundle") {
                        ErliaoApplication.getInstance().initBeautyFace(resName)
                    }
                }
            })
            // Male users get true while the file is still missing, so they can carry on as the
            // download is requested. Everyone else gets false.
            if (UserSession.getInstance().isMale()) {
                LogDataUtils.ybLog("因为是男性,所以可以进行视频，但是依然会进行下载")
                return true
            }

            return false
        } catch (exception: Exception) {
            // On an exception, male users still get true for the two beauty bundles. In every
            // other case the exception is reported to Bugly with a user-data tag, and the method
            // returns false.
            if (UserSession.getInstance().isMale() && (resName == "ai_face_processor.bundle" || resName == "face_beautification.bundle")) {
                return true
            }
            CrashReport.putUserData(ErliaoApplication.getAppCtx(), "check_face_fail", "检查美颜文件过程异常了")
            CrashReport.postCatchedException(exception)
        }
        return false
    }

    /**
     * Runs the same length, then MD5, then download sequence as hasResource, but with no gender or
     * isFaceReady conditions. The outcome goes to callBack.onSuccess(resName) instead of a return
     * value, and fromTag only labels the log line. When a download is needed, callBack is handed
     * to startDownload. When a download is skipped because one is already marked, no callback is
     * made here at all.
     */
    @JvmStatic
    fun checkShouldDownLoad(fromTag: String, resName: String = "", callBack: CommonCallDataBack? = null) {
        LogDataUtils.ybLog("使用文件前开始进行校验")
        val attachmentFile = File(AppConfig.localFileDir + resName)
        if (attachmentFile.exists() && DownloadCache.instance.getSizes().containsKey(resName)) {
            val size = DownloadCache.instance.getSizes()[resName]!!
            if (size != null && size == attachmentFile.length()) {
                LogDataUtils.ybLog("$fromTag--本地已校验文件是否合法 直接使用")
                callBack?.onSuccess(resName)
                return
            }
        }
        if (attachmentFile.exists()) {
            LogDataUtils.ybLog("文件:" + resName + "存在")
            val startTime = System.currentTimeMillis()
            // With no expected hashes loaded, the MD5 step is skipped entirely, and an existing
            // file is treated like one whose hash failed.
            if (DownloadCache.instance.getLocalBeans().isNotEmpty()) {
                if (AppUtils.checkFileMD5(attachmentFile, DownloadCache.instance.getLocalBeans()[resName]?.urlMD5)) {
                    LogDataUtils.ybLog("文件:${resName}存在,并且md5正常,可以进行资源设置")
                    LogDataUtils.ybLog("校验" + resName + "md5花费的时间" + (System.currentTimeMillis() - startTime) + "毫秒")
                    DownloadCache.instance.getSizes()[resName] = attachmentFile.length()
                    callBack?.onSuccess(resName)
                    return
                }
            }
            // 判断是否存在下载中的相同文件
            if (!DownloadCache.instance.getStatuses().isEmpty()) {
                if (DownloadCache.instance.getStatuses()[resName]!=null && DownloadCache.instance.getStatuses()[resName]?.type == 1) {
                    LogDataUtils.ybLog("文件:" + resName + "存在,但是正在下载中，" + DownloadCache.instance.getStatuses()[resName]?.type)
                    return
                }
            }
            // The file exists but could not be confirmed and is not being fetched, so it is
            // requested again.
            LogDataUtils.ybLog("文件" + resName + "存在,但是md5不对需要重新下载")
            RequestStarter.startDownload(resName, callBack)
        } else {
            // Missing file: the outcome is left to the download already marked with type 1, if
            // there is one; otherwise a new request is started.
            if (!DownloadCache.instance.getStatuses().isEmpty()) {
                if (DownloadCache.instance.getStatuses()[resName]!=null && DownloadCache.instance.getStatuses()[resName]?.type == 1) {
                    LogDataUtils.ybLog("文件:" + resName + "不存在,但是正在下载中，" + DownloadCache.instance.getStatuses()[resName]?.type)
                    return
                }
            }
            LogDataUtils.ybLog("文件:" + resName + "不存在，开始发送请求")
            RequestStarter.startDownload(resName, callBack)
        }
    }
    /**
     * For each of 0.png to 5.png, it does nothing when getSizes() holds a length equal to the
     * matching AppConfig.localPngN file. Otherwise it passes the name to checkShouldDownLoad
     * without a callback.
     */
    @JvmStatic
    fun checkImgShouldDownLoad() {
        if (DownloadCache.instance.getSizes().isNotEmpty()) {
            val startTime = System.currentTimeMillis()
            // 图片
            val zeroPng = "0.png"
            if (DownloadCache.instance.getSizes().containsKey(zeroPng)) {
                val size = DownloadCache.instance.getSizes()[zeroPng]
                // The size is compared with AppConfig.localPng0, the same file checkShouldDownLoad
                // looks at (localFileDir plus "0.png").
                if (size != null && size == File(AppConfig.localPng0).length()) {
                    LogDataUtils.ybLog("0.png--本地已校验文件是否合法 直接使用")
                } else {
                    // Both a mismatched length and an absent entry lead to the same full check,
                    // where the MD5 step can still accept the file.
                    checkShouldDownLoad("图片0开始校验下载", "0.png", null)
                }
            } else {
                checkShouldDownLoad("图片0开始校验下载", "0.png", null)
            }
            val onePng = "1.png"
            if (DownloadCache.instance.getSizes().containsKey(onePng)) {
                val size = DownloadCache.instance.getSizes()[onePng]
                if (size != null && size == File(AppConfig.localPng1).length()) {
                    LogDataUtils.ybLog("1.png--本地已校验文件是否合法 直接使用")
                } else {
                    checkShouldDownLoad("图片1开始校验下载", "1.png", null)
                }
            } else {
                checkShouldDownLoad("图片1开始校验下载", "1.png", null)
            }
            val twoPng = "2.png"
            if (DownloadCache.instance.getSizes().containsKey(twoPng)) {
                val size = DownloadCache.instance.getSizes()[twoPng]
                if (size != null && size == File(AppConfig.localPng2).length()) {
                    LogDataUtils.ybLog("2.png--本地已校验文件是否合法 直接使用")
                } else {
                    checkShouldDownLoad("图片2开始校验下载", "2.png", null)
                }
            } else {
                checkShouldDownLoad("图片2开始校验下载", "2.png", null)
            }
            val threePng = "3.png"
            if (DownloadCache.instance.getSizes().containsKey(threePng)) {
                val size = DownloadCache.instance.getSizes()[threePng]
                if (size != null && size == File(AppConfig.localPng3).length()) {
                    LogDataUtils.ybLog("3.png--本地已校验文件是否合法 直接使用")
                } else {
                    checkShouldDownLoad("图片3开始校验下载", "3.png", null)
                }
            } else {
                checkShouldDownLoad("图片3开始校验下载", "3.png", null)
            }
            val fourPng = "4.png"
            if (DownloadCache.instance.getSizes().containsKey(fourPng)) {
                val size = DownloadCache.instance.getSizes()[fourPng]
                if (size != null && size == File(AppConfig.localPng4).length()) {
                    LogDataUtils.ybLog("4.png--本地已校验文件是否合法 直接使用")
                } else {
                    checkShouldDownLoad("图片4开始校验下载", "4.png", null)
                }
            } else {
                checkShouldDownLoad("图片4开始校验下载", "4.png", null)
            }
            val fivePng = "5.png"
            if (DownloadCache.instance.getSizes().containsKey(fivePng)) {
                val size = DownloadCache.instance.getSizes()[fivePng]
                if (size != null && size == File(AppConfig.localPng5).length()) {
                    LogDataUtils.ybLog("5.png--本地已校验文件是否合法 直接使用")
                } else {
                    checkShouldDownLoad("图片5开始校验下载", "5.png", null)
                }
            } else {
                checkShouldDownLoad("图片5开始校验下载", "5.png", null)
            }
            // The time logged covers the length checks and any MD5 checks or download requests
            // made inside checkShouldDownLoad for the six names.
            LogDataUtils.ybLog("心愿图片所有的耗时大概是--" + (System.currentTimeMillis() - startTime) + "毫秒")
        }else {
            // With an empty map, no name can be confirmed by length, so all six go straight to
            // checkShouldDownLoad, in the same order.
            checkShouldDownLoad("图片0开始校验下载", "0.png", null)
            checkShouldDownLoad("图片1开始校验下载", "1.png", null)
            checkShouldDownLoad("图片2开始校验下载", "2.png", null)
            checkShouldDownLoad("图片3开始校验下载", "3.png", null)
            checkShouldDownLoad("图片4开始校验下载", "4.png", null)
            checkShouldDownLoad("图片5开始校验下载", "5.png", null)
        }
    }

}
