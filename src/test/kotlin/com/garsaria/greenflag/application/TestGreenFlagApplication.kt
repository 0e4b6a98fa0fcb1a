package com.garsaria.greenflag.application

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.google.android.gms.maps.SupportMapFragment
import com.segment.analytics.Analytics
import devicestandin.StandInAndroidKeyStore
import devicestandin.StandInFirebase
import devicestandin.StandInGoogleMaps
import devicestandin.StandInMapFragment
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric uses this in place of GreenFlagApplication (it looks for "Test" + the manifest's
 * application name). It does what a device does before the app starts: INTERNET, a normal
 * permission, is granted at install; the Keystore, Firebase and Google Maps (Play services) are
 * there. Then the app's own start runs unchanged. Each test starts the app anew in the same JVM,
 * where a device would start a new process: the per-process analytics instance and the API
 * client's memory caches are forgotten first, and Compose's main dispatcher is set going again.
 */
class TestGreenFlagApplication : GreenFlagApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        StandInAndroidKeyStore.install()
        StandInFirebase.install(this)
        StandInGoogleMaps.install(this)
        registerActivityLifecycleCallbacks(MapsInEveryActivity)
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        listOf(GFApiClient.policiesCache, GFApiClient.metadataCache, GFApiClient.smartSymptomsCache, GFApiClient.faqsCache)
            .forEach { it.invalidate() }
        rearmComposeDispatcher()
        super.onCreate()
    }

    /** Maps come from the stand-in also in activities that set their own fragment factory. */
    private object MapsInEveryActivity : ActivityLifecycleCallbacks {
        private class WithStandInMaps(val app: FragmentFactory) : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == SupportMapFragment::class.java.name) StandInMapFragment()
                else app.instantiate(classLoader, className)
        }

        private fun wrap(activity: Activity) {
            val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: return
            if (fm.fragmentFactory !is WithStandInMaps) fm.fragmentFactory = WithStandInMaps(fm.fragmentFactory)
        }

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = wrap(activity)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = wrap(activity)
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Compose's main-thread dispatcher outlives each test, while Robolectric empties the main looper
     * between tests: a dispatch it had scheduled then never comes and Compose stops. Post it again.
     */
    private fun rearmComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = ReflectionHelpers.getField<Any>(dispatcher, "dispatchCallback")
        if (ReflectionHelpers.getField(dispatcher, "scheduledTrampolineDispatch")) {
            ReflectionHelpers.getField<Handler>(dispatcher, "handler").post(callback as Runnable)
        }
        if (ReflectionHelpers.getField(dispatcher, "scheduledFrameDispatch")) {
            dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }
}
