/*
 * Header names used by GFDefaultHeadersInterceptor; OkHttp matches header names without regard to
 * case.
 */
package com.cytanix.gfcustomersdk.interceptor

object GFHeaderKey {
    const val ACCEPT = "Accept"
    const val CONTENT_TYPE = "Content-Type"
    const val X_APPLICATION_NAME = "x-application-name"
    const val X_API_KEY = "x-api-key"
    const val X_GFDTV_DEV_TOKEN = "x-gfdtv-dev-token"
    const val X_REQUEST_ID = "X-Request-Id"
}
