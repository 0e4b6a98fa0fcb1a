/*
 * Parcelable data holding an expiry date in raw and formatted form, with colour, button settings
 * and a calendar-event flag.
 */
package com.cytanix.mygarage.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyVehicleTaxMotExpiry(

    val formattedDate: String,
    val date: String,
    val dateColour: Int,
    val buttonIcon: Int?,
    val buttonText: Int = -1,
    val buttonLink: Int?,
    val buttonEnabled: Boolean = false,
    val isCalendarEventSet: Boolean = false

): Parcelable
