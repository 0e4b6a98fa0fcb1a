// Stand-in for com.jakewharton.espresso:okhttp3-idling-resource 1.0.0 as Jetifier rewrites it for an
// AndroidX app. The served AAR implements the pre-AndroidX android.support.test.espresso.IdlingResource,
// which the app's androidx.test.espresso.IdlingResource fields cannot hold, so the library's one class
// is given here against AndroidX: the client's dispatcher is idle when it runs no calls.
package com.jakewharton.espresso

import androidx.test.espresso.IdlingResource
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class OkHttp3IdlingResource private constructor(
    private val name: String,
    private val dispatcher: Dispatcher
) : IdlingResource {

    @Volatile
    private var callback: IdlingResource.ResourceCallback? = null

    init {
        dispatcher.idleCallback = Runnable { callback?.onTransitionToIdle() }
    }

    override fun getName(): String = name

    override fun isIdleNow(): Boolean = dispatcher.runningCallsCount() == 0

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }

    companion object {
        /** Creates an idling resource named [name] for the calls of [client]. */
        @JvmStatic
        fun create(name: String, client: OkHttpClient): OkHttp3IdlingResource =
            OkHttp3IdlingResource(name, client.dispatcher)
    }
}
