/*
 * Four states a vehicle's tax or MOT status can take.
 */
package com.cytanix.mygarage.domain.model

enum class GFTaxMotState {
    EXPIRED, WARNING, VALID, UNAVAILABLE
}
