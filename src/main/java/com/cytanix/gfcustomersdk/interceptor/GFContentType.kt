/*
 * Fixed header values that GFDefaultHeadersInterceptor sends on every request.
 */
package com.cytanix.gfcustomersdk.interceptor

object GFContentType {
    const val APPLICATION_JSON = "application/json; charset=utf-8"
    const val APPLICATION_NAME = "GreenFlagRescueMe"
}
