/*
 * Gson maps the exact registry message onto INVALID_VEHICLE.
 */
package com.cytanix.gfcustomersdk.api.hpi

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class GFHPIErrorType {
    @SerializedName("No record of VRM details") INVALID_VEHICLE
}
