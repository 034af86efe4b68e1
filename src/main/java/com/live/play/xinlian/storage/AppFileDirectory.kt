package com.live.play.xinlian.storage

import android.content.Context
import java.io.File

/**
 * The folders the app keeps files in. ErliaoApplication calls init and setRootPath once the user
 * has accepted the privacy terms; before that every folder falls back to the app's private files.
 */
object AppFileDirectory {

    private var appContext: Context? = null
    private var rootPath: String = ""

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /**
     * The storage root chosen at start-up (external storage when present); blank keeps the
     * default.
     */
    fun setRootPath(path: String?) {
        rootPath = path ?: ""
    }

    /**
     * The storage root: the path set by setRootPath, else the app's external files folder.
     */
    fun getRootDir(): File {
        if (rootPath.isNotBlank()) {
            return File(rootPath)
        }
        return getDirectory()
    }

    /**
     * The app's own external files folder (no permission needed), or its private files folder
     * without external storage.
     */
    fun getDirectory(): File {
        val context = appContext ?: return File(rootPath.ifBlank { "." })
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    /**
     * The app's cache folder, external when available.
     */
    fun getCacheDir(): File {
        val context = appContext ?: return File(getDirectory(), "cache")
        return context.externalCacheDir ?: context.cacheDir
    }
}
