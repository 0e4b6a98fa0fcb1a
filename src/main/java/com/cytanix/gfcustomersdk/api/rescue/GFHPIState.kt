/*
 * Lists VALID plus separate invalid outcomes for cover level, vehicle age, tax and MOT.
 */
package com.cytanix.gfcustomersdk.api.rescue

enum class GFHPIState {
    VALID,
    INVALID_COVER_LEVEL,
    INVALID_VEHICLE_AGE,
    INVALID_TAX_OR_MOT,
    INVALID_TAX,
    INVALID_MOT
}
