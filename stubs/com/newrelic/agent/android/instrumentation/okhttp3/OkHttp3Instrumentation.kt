// Stand-in for the New Relic agent's OkHttp hook (see com.newrelic.agent.android.NewRelic): the agent
// rewrites Request.Builder.build() into this call; here it only builds the request.
package com.newrelic.agent.android.instrumentation.okhttp3

import okhttp3.Request

object OkHttp3Instrumentation {

    @JvmStatic
    fun build(builder: Request.Builder): Request = builder.build()
}
