/*
 * Decoded success body of a forgot-password call, carrying its code delivery details.
 */
package com.cytanix.gfcognito.endpoints.forgot_password.model

import com.cytanix.gfcognito.endpoints.shared_models.GFCCodeDeliveryDetails

data class GFCForgotPasswordResponse(
    val CodeDeliveryDetails: GFCCodeDeliveryDetails
)
