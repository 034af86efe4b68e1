/*
 * Fetches a release-domain JSON document from the server path built from ConstantApi.getUrl() plus
 * "dnchost-release" and mirrors it into a cache file. If the JSON's "state" is true, the raw text
 * is written to the file; otherwise any existing file is deleted. The request runs asynchronously
 * through OkHttp's enqueue. Whether the call fails, succeeds or throws while parsing,
 * notifySuccess fires, so the listener's onSuccess means "finished" rather than "found a domain".
 * The companion helpers only forward to private instance members from inside the anonymous
 * Callback.
 */
package com.live.play.xinlian.activity.callback

import com.live.play.xinlian.app.AppConfig
import com.live.play.xinlian.app.MainHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

class ReleaseDomainLoader {

    /**
     * Stays null until setListener is called; if it is still null when the request finishes,
     * invokeListener does nothing.
     */
    private var listener: SuccessCallback? = null

    fun setListener(listener: SuccessCallback) {
        this.listener = listener
    }

    fun requestDomain() {
        val localFile = File(AppConfig.cacheDir)
        if (!localFile.exists()) {
            localFile.mkdir()
        }
        // Built from the same string as writeFile's path, so the existence check and delete here
        // act on the file that writeFile writes.
        val domainFile = File(AppConfig.cacheDir + "release-domain.txt")
        OkHttpClient().newCall(
            Request.Builder().get().url(com.live.play.xinlian.utils.ConstantApi.getUrl() + "dnchost-release").build()
        ).enqueue(object : Callback {
            // On a network failure the cached file is left as it was, but the listener is still
            // notified.
            override fun onFailure(call: Call, e: IOException) {
                notifySuccess()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // If the body is null, constructing InputStreamReader throws, and the catch
                    // block handles it.
                    val stream = response.body?.byteStream()
                    val reader = BufferedReader(InputStreamReader(stream))
                    val builder = StringBuilder()
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                    reader.close()
                    stream?.close()
                    val json = builder.toString()
                    // For example, {"state":true,...} is stored verbatim. {"state":false} or a
                    // missing "state" removes the cache. Text that is not JSON throws
                    // JSONException and goes to the catch.
                    if (JSONObject(json).optBoolean("state", false)) {
                        if (!domainFile.exists()) {
                            domainFile.createNewFile()
                        }
                        saveDomain(this@ReleaseDomainLoader, json)
                    } else if (domainFile.exists()) {
                        domainFile.delete()
                    }
                } catch (e: Exception) {
                    MainHandler.getInstance().post { }
                    e.printStackTrace()
                } finally {
                    // Runs on every outcome of onResponse, exceptions included, so the listener is
                    // notified exactly once per response.
                    notifySuccess()
                }
            }
        })
    }

    fun notifySuccess() {
        MainHandler.getInstance().post {
            invokeListener(this@ReleaseDomainLoader)
        }
    }

    @Throws(IOException::class)
    private fun writeFile(text: String) {
        // Kotlin's toByteArray encodes as UTF-8; FileOutputStream without append replaces any
        // previous content.
        val bytes = text.toByteArray()
        val outputStream = FileOutputStream(AppConfig.cacheDir + "release-domain.txt")
        outputStream.write(bytes)
        outputStream.close()
    }

    companion object {
        private fun saveDomain(loader: ReleaseDomainLoader, json: String) {
            loader.writeFile(json)
        }

        private fun invokeListener(loader: ReleaseDomainLoader) {
            loader.listener?.onSuccess()
        }
    }
}
