package com.garsaria.greenflag.common.base.activity

import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import com.garsaria.greenflag.common.extensions.buildSingleTouchEnvironment
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.segment.GFAnalyticsPage

/**
 * Base of the app's activities. Each monitor in mActivityMonitorList (such as ForceUpdateManager)
 * follows this activity's lifecycle only: it is called from this activity's own callbacks rather
 * than registered on the Application, where it would hear every activity.
 */
open class GreenflagBaseActivity(
    private val mActivityMonitorList: List<Application.ActivityLifecycleCallbacks>
) : GFAnalyticsActivity() {

    private var mAnalyticsPage: GFAnalyticsPage? = null

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        mAnalyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = mAnalyticsPage

    /**
     * With multi-touch off, touches with more than one pointer are cancelled.
     */
    open fun enableMultiTouch(): Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!enableMultiTouch()) {
            buildSingleTouchEnvironment(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityMonitorList.forEach { it.onActivityCreated(this, savedInstanceState) }
    }

    override fun onStart() {
        super.onStart()
        mActivityMonitorList.forEach { it.onActivityStarted(this) }
    }

    override fun onResume() {
        super.onResume()
        mActivityMonitorList.forEach { it.onActivityResumed(this) }
    }

    override fun onPause() {
        mActivityMonitorList.forEach { it.onActivityPaused(this) }
        super.onPause()
    }

    override fun onStop() {
        mActivityMonitorList.forEach { it.onActivityStopped(this) }
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mActivityMonitorList.forEach { it.onActivitySaveInstanceState(this, outState) }
    }

    override fun onDestroy() {
        mActivityMonitorList.forEach { it.onActivityDestroyed(this) }
        super.onDestroy()
    }
}
