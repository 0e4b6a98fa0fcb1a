package com.cytanix.mygarage.ui.compose

import com.cytanix.mygarage.calendar.GFEventType
import com.cytanix.mygarage.ui.model.MyVehicleTaxMotExpiry

/**
 * Adds a tax reminder using the expiry's raw yyyyMMdd date, which the calendar parses.
 */
internal class MyVehicleTaxCalendarAction(
    private val addToCalendar: (GFEventType, String) -> Unit,
    private val expiry: MyVehicleTaxMotExpiry
) : () -> Unit {
    override operator fun invoke() {
        addToCalendar(GFEventType.TAX, expiry.date)
    }
}
