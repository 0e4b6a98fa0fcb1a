// Stand-in for the New Relic agent's method trace (see com.newrelic.agent.android.NewRelic).
package com.newrelic.agent.android.tracing

class Trace
