/*
 * Add-policy request for a direct customer that needs only a last name and post code; every other
 * identifying field is optional and defaults to null.
 */
package com.cytanix.gfcustomersdk.api.policy.model.addpolicy

import com.cytanix.gfcustomersdk.extensions.createRequestBody
import java.util.Date
import okhttp3.RequestBody

data class GFAddPolicyDirectCustomerRequest(
    val firstInitial: String? = null,
    val lastName: String,
    val dateOfBirth: Date? = null,
    val postCode: String,
    val registration: String? = null,
    val employeeId: String? = null,
) : GFAddPolicyRequest {
    /**
     * This uses the same createRequestBody extension as the bank customer request.
     */
    override fun buildRequestBody(): RequestBody = this.createRequestBody()
}
