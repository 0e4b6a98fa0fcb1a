/*
 * Add-policy request that identifies a bank customer by title, last name, account number and sort
 * code.
 */
package com.cytanix.gfcustomersdk.api.policy.model.addpolicy

import com.cytanix.gfcustomersdk.extensions.createRequestBody
import okhttp3.RequestBody

data class GFAddPolicyBankCustomerRequest(
    val title: String,
    val lastName: String,
    val accountNumber: String,
    val sortCode: String,
) : GFAddPolicyRequest {
    /**
     * The body comes from the createRequestBody extension applied to this whole object.
     */
    override fun buildRequestBody(): RequestBody = this.createRequestBody()
}
