// Stand-in for the New Relic agent's interface that its byte-code instrumentation adds to traced
// classes (see com.newrelic.agent.android.NewRelic).
package com.newrelic.agent.android.api.v2

import com.newrelic.agent.android.tracing.Trace

interface TraceFieldInterface {
    fun _nr_setTrace(trace: Trace?)
}
