/*
 * Resolves the server base URL at each call without needing a Context from the caller. A system
 * property overrides the string resource, and the resource is read through the Application, which
 * is found by reflection.
 */
package com.live.play.xinlian.utils

import android.content.Context
import com.live.play.xinlian.R

/**
 * The server's base URL. It is a setting, the string resource server_url (res/values/server.xml),
 * read through the Application context, unless the system property server.url names another (the
 * test runs give each run its own port); it ends with "/" because ApiUrls appends "api/..." to it.
 */
object ConstantApi {

    fun getUrl(): String {
        return System.getProperty("server.url") ?: appContext().getString(R.string.server_url)
    }

    /**
     * The running Application, as the framework holds it. ApiUrls reads the URL in its static
     * initializer, so this must not depend on app classes that are themselves being set up.
     */
    private fun appContext(): Context {
        // ActivityThread.currentApplication is a hidden framework method, reached by reflection;
        // it returns null before the Application is created, and that null becomes the exception
        // below.
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        return app ?: throw IllegalStateException("server_url is read before the Application exists")
    }
}
