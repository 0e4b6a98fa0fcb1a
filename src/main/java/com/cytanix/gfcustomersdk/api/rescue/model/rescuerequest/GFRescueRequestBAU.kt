/*
 * Mutable holder for rescue request details taken from a policy, the vehicle, the caller and the
 * breakdown location, with a JSON view guarded by isValid.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import com.google.gson.GsonBuilder
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.Coordinate
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy

class GFRescueRequestBAU {

    var policy: GFPolicy? = null
    var registrationNumber: String? = null
    var isVehicleOwner: Boolean=false
    var numberOfOccupants: Int=0
     var title: String? = null
     var lastname: String? = null
     var phoneNumber: String? = null
     var isRestrictedHeadRoom: Boolean=false
    var isTowing: Boolean=false
    var problemExtraInformation: String? = null
    var locationExtraInformation: String? = null
    var addressString: String? = null
    var coordinate: Coordinate? = null
    /**
     * String Nature of breakdown
     */
     var nature: String? = null

    var vehicleType: String? = null

    /**
     * Reading jsonValue first checks isValid and throws an Exception when it is false. Otherwise
     * it pretty-prints an empty map with Gson.
     */
    var jsonValue: String = ""
        @Throws(Exception::class)
        get() {
            if (!isValid) {
                throw Exception("Invalid rescue request")
            }

            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(mutableMapOf<Any, Any>())
        }

    // Validation is disabled: every request is reported as invalid.
    var isValid: Boolean = false
        get() {
            return false
        }

}
