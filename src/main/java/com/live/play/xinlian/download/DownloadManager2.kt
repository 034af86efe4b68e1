/*
 * Downloads a named file over HTTP into a local directory, resuming from the bytes already on disk
 * and keeping per-name state in DownloadCache. download posts to the main handler, submitDownload
 * drops a request whose status is 1, and otherwise hands performDownload to the thread pool;
 * performDownload enqueues an OkHttp call whose callback writes the body, checks the MD5 and
 * updates statuses, sizes and errors. An error entry allows one automatic retry through download
 * again, either after a 416 (restart from byte 0) or after an MD5 mismatch (fresh file). Success
 * is reported to the caller's callback and then to every listener in callbackList on the main
 * thread.
 */
package com.live.play.xinlian.download

import com.live.play.xinlian.app.AppConfig
import com.live.play.xinlian.app.MainHandler
import com.live.play.xinlian.bean.DownLoadLocalBean
import com.live.play.xinlian.bean.DownLoadStatusBean
import com.live.play.xinlian.http.client.OkHttpManager
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.utils.AppUtils
import com.live.play.xinlian.utils.LogDataUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.ConnectException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object DownloadManager2 {

    /**
     * A cached pool makes threads on demand, so submitted downloads and tasks never wait behind
     * each other in a queue.
     */
    val threadPool: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }


    /**
     * HTTP 416 Range Not Satisfiable, returned when the Range start is at or past the end of the
     * resource, for example when a file that is already complete is requested again.
     */
    val rangeNotSatisfiableCode = 416


    /**
     * Listeners told of a download success; the list is cleared after each notification, so each
     * listener hears at most one success.
     */
    private val callbackList by lazy {
        ArrayList<CommonCallDataBack>()
    }

    /**
     * Exposes the same list instance as a read-only view, so a later clear is visible through it.
     */
    val callbacks: List<CommonCallDataBack>
        get() = callbackList

    /**
     * @param back         对接外部的接口回调
     */
    fun download(bean: DownLoadLocalBean, shouldCheckMD5: Boolean, back: CommonCallDataBack?) {
        // Posting to the main handler means submissions from all callers are checked and marked
        // one at a time on a single thread.
        MainHandler.getInstance().post { submitDownload(bean, back, shouldCheckMD5) }
    }

    // 状态值：1提交下载 2下载完成 3下载失败
    private fun submitDownload(bean: DownLoadLocalBean, back: CommonCallDataBack?, shouldCheckMD5: Boolean) {
        if (DownloadCache.instance.statuses.isNotEmpty()) {
            LogDataUtils.ybLog("当前的状态是${DownloadCache.instance.statuses[bean.name]?.type}")
        }
        // 先判定当前是否已有重复提交的任务（通过一个状态来记录）
        val status = DownloadCache.instance.statuses[bean.name]
        // Only status 1 blocks a repeat; after 2 (done) or 3 (failed), the same name is requested
        // again, resuming from the current file length.
        if (status?.type == 1) return // 已有提交或者下载中的
        DownloadCache.instance.statuses[bean.name] = DownLoadStatusBean(bean.name, 1)
        val url = bean.url
        val childDirName = bean.name
        LogDataUtils.ybLog("提交下载任务")
        threadPool.submit {
            performDownload(childDirName, url, back, bean, shouldCheckMD5)
        }
    }

    /**
     * 执行其他任意的任务-工具类
     */
    fun executeTask(task: () -> Unit) {
        // Runs arbitrary work on the same pool as the downloads.
        threadPool.submit {
            invokeTask(task)
        }
    }

    private fun invokeTask(task: () -> Unit) {
        task()
    }

    // 断点续传下载，并对416做专项处理
    private fun performDownload(
        newWholePath: String,
        urlFromResponse: String,
        back: CommonCallDataBack?,
        bean: DownLoadLocalBean,
        shouldCheckMD5: Boolean
    ) {
        val client = OkHttpManager.getInstance().plainClient
        // The name is appended straight to the directory string with no separator inserted between
        // them.
        val fileDownload = File(AppConfig.localFileDir + newWholePath)

        // The length already on disk is the resume offset; a missing file starts at 0.
        var downloadedBytes: Long = if (fileDownload.exists()) {
            fileDownload.length()
        } else {
            0
        }

        val cur = DownloadCache.instance.errors.get(newWholePath)
        // An error entry of type 1 is stored after a 416, so this attempt asks for the whole file
        // from byte 0 with no Range header.
        if (cur?.type == 1){
            downloadedBytes = 0
            LogDataUtils.ybLog("文件可能416 删除并重置请求体来降级下载")
        }

        // 添加断点续传支持
        val requestBuilder = if (downloadedBytes > 0) {
            // For example, 5000 bytes on disk gives "bytes=5000-", which asks for byte 5000 to the
            // end.
            Request.Builder()
                .url(urlFromResponse)
                .addHeader("RANGE", "bytes=$downloadedBytes-")
                .get()
        } else {
            Request.Builder().url(urlFromResponse).get()
        }
        LogDataUtils.ybLog("当前是否存在已经下载的${newWholePath}文件。进度值为${downloadedBytes}")
        if (downloadedBytes > 0
        ) {
            LogDataUtils.ybLog("已存在文件的总长度是：${fileDownload.length()}")
        }
        val call = client.newCall(requestBuilder.build())
        LogDataUtils.ybLog("开始同步")
        // enqueue returns at once, and the callback runs on an OkHttp dispatcher thread rather
        // than the pool thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Status 3 lets a later download call for this name through the duplicate check.
                DownloadCache.instance.statuses[newWholePath] = DownLoadStatusBean(newWholePath, 3)
                back?.onFail()
                LogDataUtils.ybLog("接口请求失败" + e.message + "————————" + newWholePath)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A 416 is not successful, so it reaches the else branch, which throws; the
                    // catch block then reads response.code.
                    if (response.isSuccessful) {
                        val inputStream: InputStream = response.body!!.byteStream()
                        LogDataUtils.ybLog("contentLength:" + response.body!!.contentLength())
                        val reader = ByteArray(8192)
                        var len: Int

                        // 使用 RandomAccessFile 从断点位置写入
                        val randomAccessFile = RandomAccessFile(fileDownload, "rw")
                        // With an offset of 0 this overwrites from the start; otherwise the body
                        // is appended after the bytes already written.
                        randomAccessFile.seek(downloadedBytes) // 定位到断点位置
                        LogDataUtils.ybLog("开始写入_当前线程名称：${Thread.currentThread().name}")
                        val start = System.currentTimeMillis()
                        while (inputStream.read(reader).also { len = it } != -1) {
                            randomAccessFile.write(reader, 0, len)
                        }

                        LogDataUtils.ybLog("下载完成的时间" + (System.currentTimeMillis() - start) + "毫秒")
                        LogDataUtils.ybLog("下载写入完毕,当前文件的名称：$newWholePath")
                        randomAccessFile.close()
                        inputStream.close()
                        response.close() // 确保关闭响应流
                        //  下载完处理MD5校检

                        val result = AppUtils.checkFileMD5(fileDownload, bean.urlMD5)
                        // MD5校验不通过就移除缓存数据-再次下载
                        // An error entry of type 2 marks a download that already failed the check
                        // once, so a second failure is reported instead of downloading again.
                        if (!result) {
                            // The size entry and the file are removed, so the retry starts from
                            // byte 0.
                            DownloadCache.instance.sizes.remove(newWholePath)
                            val checkedBefore = DownloadCache.instance.errors.remove(newWholePath)?.type == 2 // 去除错误缓存
                            DownloadCache.instance.statuses[newWholePath] = DownLoadStatusBean(newWholePath, 3)
                            fileDownload.delete()
                            if (checkedBefore) {
                                back?.onFail()
                                return
                            }
                            DownloadCache.instance.errors[newWholePath] = DownloadCache.DownloadError(2, 1)
                            // The status is now 3, so submitDownload accepts this resubmission.
                            download(bean, shouldCheckMD5, back)
                            return
                        }
                        // The caller is told before the status becomes 2, so a statuses lookup
                        // inside onSuccess still finds 1.
                        back?.onSuccess(newWholePath)
                        DownloadCache.instance.statuses[newWholePath] = DownLoadStatusBean(newWholePath, 2)
                        DownloadCache.instance.sizes[newWholePath] = fileDownload.length()
                        DownloadCache.instance.errors.remove(newWholePath) // 去除错误缓存
                        //  通知所有监听器完成
                        MainHandler.getInstance().post {
                            notifyAllSuccess(newWholePath)
                        }
                        LogDataUtils.ybLog("所有的callback回调成功,当前还剩${callbacks.size}")
                    } else {
                        LogDataUtils.ybLog("连接断开+————————" + newWholePath)
                        throw ConnectException(String.format("responseCode = %d", response.code))
                    }
                } catch (e: Exception) {
                    // Every exception ends up here, including read or write errors and the
                    // ConnectException thrown for a non-2xx code.
                    DownloadCache.instance.statuses[newWholePath] = DownLoadStatusBean(newWholePath, 3)
                    //   处理下载出现异常的状态清空
                    val err = DownloadCache.instance.errors
                    if (err.containsKey(newWholePath)){
                        val index = DownloadCache.instance.errors[newWholePath]
                        // Both kinds of entry are stored with count 1, so any second failure stops
                        // the retries: for example, after a 416 retry from 0 also throws, the
                        // entry is removed and onFail is called.
                        if (index?.count == 1){
                            DownloadCache.instance.errors.remove(newWholePath) // 去除错误缓存
                            LogDataUtils.ybLog("${newWholePath}文件416,证明已经试过下载此时重置下载标志，让下次异常可以重新下载")
                            back?.onFail()
                            return
                        }
                    }
                    // 检测是否已为416错误
                    if (response.code == rangeNotSatisfiableCode) {
                        val error416 = DownloadCache.DownloadError(1, 1)
                        DownloadCache.instance.errors[newWholePath] = error416  // 记录416错误状态
                        LogDataUtils.ybLog("该${newWholePath}文件存在416异常情况,重新进行下载")
                        LogDataUtils.ybLog("异常捕获+——${e.message}——————" + newWholePath)
                        download(bean, shouldCheckMD5, back)
                    } else {
                        back?.onFail()
                    }
                }
            }

            // This runs on the main thread through the post above; the list is cleared afterwards,
            // so a listener must be added again to hear about the next download.
            private fun notifyAllSuccess(fileNamePath: String) {
                callbacks.forEach { it.onSuccess(fileNamePath) }
                callbackList.clear()
            }
        })
    }
}
