// Stand-in for the New Relic agent's foreground/background monitor (see
// com.newrelic.agent.android.NewRelic): the agent uses these calls to time sessions; with no agent
// there is nothing to time, so they only keep the count of started activities.
package com.newrelic.agent.android.background

class ApplicationStateMonitor private constructor() {

    private var startedActivities = 0

    fun activityStarted() {
        startedActivities++
    }

    fun activityStopped() {
        if (startedActivities > 0) startedActivities--
    }

    companion object {
        private val instance = ApplicationStateMonitor()

        @JvmStatic
        fun getInstance(): ApplicationStateMonitor = instance
    }
}
