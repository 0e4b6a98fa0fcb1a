/*
 * Success payload of getUserAttributeVerificationCode, holding the server's code delivery details.
 */
package com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.model

import com.cytanix.gfcognito.endpoints.shared_models.GFCCodeDeliveryDetails

data class GFCGetUserAttributeVerificationCodeResponse(
    val CodeDeliveryDetails: GFCCodeDeliveryDetails
)
