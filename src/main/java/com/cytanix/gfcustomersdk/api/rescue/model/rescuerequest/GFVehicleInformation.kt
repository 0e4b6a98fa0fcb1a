package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Parcelize
@Parcelize
class GFVehicleInformation(
        var towedItems: Boolean? = false,
        var towedItem: String? = null,
        var towBallFitted: String? = null,
        var towedPlug: String? = null,
        var towedAxleType: String? = null,
        var towedHeight: String? = null,
        var towedLength: String? = null,
        var towedWidth: String? = null,
        var towedWeight: String? = null,
        var towedLoadDescription: String? = null
) : Parcelable
