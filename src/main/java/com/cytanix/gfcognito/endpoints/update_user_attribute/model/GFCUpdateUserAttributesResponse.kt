/*
 * Successful update result, carrying non-null code delivery details.
 */
package com.cytanix.gfcognito.endpoints.update_user_attribute.model

import com.cytanix.gfcognito.endpoints.shared_models.GFCCodeDeliveryDetails

data class GFCUpdateUserAttributesResponse(
    val CodeDeliveryDetails: GFCCodeDeliveryDetails,
)
