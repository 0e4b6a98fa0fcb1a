// Stand-in for the copy of Gson that the New Relic agent bundles under its own package (see
// com.newrelic.agent.android.NewRelic): the same Gson, served by the registry.
package com.newrelic.com.google.gson

typealias Gson = com.google.gson.Gson
