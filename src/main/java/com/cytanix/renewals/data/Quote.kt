package com.cytanix.renewals.data

/**
 * A renewal price as shown to the customer, already formatted with its currency sign, for example
 * "£105.98".
 */
data class Quote(
    val price: String
)
