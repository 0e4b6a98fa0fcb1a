/*
 * Where a code was sent: attribute name, delivery medium and destination, all strings.
 */
package com.cytanix.gfcognito.endpoints.shared_models

data class GFCCodeDeliveryDetails(
    val AttributeName: String,
    val DeliveryMedium:String,
    val Destination: String
)
