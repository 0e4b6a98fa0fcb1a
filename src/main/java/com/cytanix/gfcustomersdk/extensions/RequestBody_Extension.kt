package com.cytanix.gfcustomersdk.extensions

import com.google.gson.GsonBuilder

import okhttp3.MediaType
import okhttp3.RequestBody

internal fun <T> createRequestBody(requestModel: T): RequestBody {
    // " requestModel" is your custom model
    val gson = GsonBuilder().setDateFormat("yyyyMMdd").create()
    return RequestBody.create(MediaType.parse("application/json"), gson.toJson(requestModel))
}
