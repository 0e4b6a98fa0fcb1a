/*
 * Serializes any receiver to JSON with Gson, writing Date fields as yyyyMMdd, and wraps the result
 * in an application/json request body.
 */
package com.cytanix.gfcustomersdk.extensions

import com.google.gson.GsonBuilder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

internal fun <T> T.createRequestBody(): RequestBody {
    // " requestModel" is your custom model
    val gson = GsonBuilder().setDateFormat("yyyyMMdd").create()
    return RequestBody.create("application/json".toMediaTypeOrNull(), gson.toJson(this))
}
