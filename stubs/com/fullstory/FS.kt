// Stand-in for the FullStory Android SDK (com.fullstory), which no registry here serves. Only the
// members the app calls: FullStory's build plugin rewrites Log.*, getDrawable, setImageResource and
// OkHttpClient.Builder.build into these hooks, so each one does the plain Android work it replaced.
// There is no FullStory session recording: the session URL is null.
package com.fullstory

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import okhttp3.OkHttpClient

object FS {

    /** Called from Application.attachBaseContext; there is no recorder to start. */
    @JvmStatic
    fun init(application: Application, context: Context?) {
    }

    @JvmStatic
    fun getCurrentSessionURL(): String? = null

    /** There is no recording to wait for: the listener hears at once of a session without a URL. */
    @JvmStatic
    fun setReadyListener(listener: FSOnReadyListener) {
        listener.onReady(FSSessionData(getCurrentSessionURL()))
    }

    @JvmStatic
    fun log_v(tag: String?, msg: String): Int = Log.v(tag, msg)

    @JvmStatic
    fun log_d(tag: String?, msg: String): Int = Log.d(tag, msg)

    @JvmStatic
    fun log_i(tag: String?, msg: String): Int = Log.i(tag, msg)

    @JvmStatic
    fun log_w(tag: String?, msg: String?, tr: Throwable? = null): Int = Log.w(tag, msg, tr)

    @JvmStatic
    fun Resources_getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun Resources_setImageResource(imageView: ImageView, id: Int) {
        imageView.setImageResource(id)
    }

    /** The plugin's hook before OkHttpClient.Builder.build(); FullStory adds no interceptors here. */
    @JvmStatic
    fun okhttp_addInterceptors(builder: OkHttpClient.Builder) {
    }
}

interface FSOnReadyListener {
    fun onReady(sessionData: FSSessionData?)
}

class FSSessionData(val currentSessionURL: String?)
