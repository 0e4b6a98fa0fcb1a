/*
 * Builds the navigation action from the towing measurements screen to the towball type screen,
 * passing the optional vehicle information along. Callers get a NavDirections only from the
 * companion factory. The private data class gives the action's resource id, and it builds a new
 * argument Bundle under "vehicleInformationData" each time arguments is read.
 */
package com.cytanix.towing.towingmeasurements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import com.cytanix.towing.R
import java.io.Serializable

/**
 * The private constructor means nothing creates instances; the class only groups the action type
 * and its factory.
 */
class TowingMeasurementsFragmentDirections private constructor() {
    private data class ActionTowingMeasurementsFragmentToTowballTypeFragment(
        val vehicleInformationData: GFVehicleInformation? = null
    ) : NavDirections {
        override val actionId: Int
                = R.id.action_towingMeasurementsFragment_to_towballTypeFragment

        /**
         * As in TowingMeasurementsFragmentArgs, the form is chosen by the class, so a null value
         * is still written under the key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
                    result.putParcelable("vehicleInformationData", this.vehicleInformationData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
                    result.putSerializable("vehicleInformationData", this.vehicleInformationData as Serializable?)
                }

                return result
            }
    }

    companion object {
        /**
         * Leaving out the argument sends null vehicle information to the towball type screen.
         */
        fun actionTowingMeasurementsFragmentToTowballTypeFragment(vehicleInformationData: GFVehicleInformation? =
                null): NavDirections = ActionTowingMeasurementsFragmentToTowballTypeFragment(vehicleInformationData)
    }
}
