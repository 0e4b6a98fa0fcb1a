// Stand-in for the New Relic agent's Gson hooks (see com.newrelic.agent.android.NewRelic): the agent
// rewrites gson.fromJson/toJson into these calls; here they do the plain Gson work.
package com.newrelic.agent.android.instrumentation

import com.google.gson.Gson

object GsonInstrumentation {

    @JvmStatic
    fun <T> fromJson(gson: Gson, json: String?, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    @JvmStatic
    fun toJson(gson: Gson, src: Any?): String = gson.toJson(src)
}
