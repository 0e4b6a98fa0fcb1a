/*
 * Four tax/MOT status states, from expired through to unavailable.
 */
package com.cytanix.mygarage.viewmodel

enum class GFTaxMotState {
    EXPIRED,
    WARNING,
    VALID,
    UNAVAILABLE
}
