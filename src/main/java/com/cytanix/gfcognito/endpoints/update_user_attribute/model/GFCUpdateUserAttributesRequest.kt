/*
 * Request body holding the session access token, which may be null, and the attributes.
 */
package com.cytanix.gfcognito.endpoints.update_user_attribute.model

import com.cytanix.gfcognito.endpoints.shared_models.GFCAttributeType

data class GFCUpdateUserAttributesRequest(
    val AccessToken: String?,
    val UserAttributes: List<GFCAttributeType>,
)
