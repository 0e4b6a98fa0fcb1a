/*
 * A user attribute: a GFCAttributeName paired with its string value.
 */
package com.cytanix.gfcognito.endpoints.shared_models

data class GFCAttributeType(
    val Name: GFCAttributeName,
    val Value: String
)
