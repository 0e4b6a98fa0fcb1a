/*
 * Base activity that records a Segment page view on every resume and tells New Relic's
 * ApplicationStateMonitor when it starts and stops. Subclasses supply the page, and a null page is
 * reported as noPageFound.
 */
package com.cytanix.analyticsviewcomponent

import androidx.appcompat.app.AppCompatActivity
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.tracing.Trace

abstract class GFAnalyticsActivity : AppCompatActivity(), TraceFieldInterface {

    @JvmField
    var _nr_trace: Trace? = null

    override fun onResume() {
        super.onResume()
        val analyticsPage = getAnalyticsPage()
        SegmentAnalyticsManager.trackPage(analyticsPage ?: GFAnalyticsPage.noPageFound)
    }

    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    abstract fun setAnalyticsPage(analyticsPage: GFAnalyticsPage)

    abstract fun getAnalyticsPage(): GFAnalyticsPage?

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, and each call runs after the superclass method.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
