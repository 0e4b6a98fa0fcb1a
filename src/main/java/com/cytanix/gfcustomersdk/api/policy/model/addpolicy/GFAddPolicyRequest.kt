/*
 * Lets each add-policy request type build its own OkHttp request body.
 */
package com.cytanix.gfcustomersdk.api.policy.model.addpolicy

import okhttp3.RequestBody

interface GFAddPolicyRequest {
    fun buildRequestBody(): RequestBody
}
