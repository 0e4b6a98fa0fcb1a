package com.cytanix.mygarage.ui.compose

import com.cytanix.mygarage.calendar.GFEventType
import com.cytanix.mygarage.ui.model.MyVehicleTaxMotExpiry

/**
 * Same as the tax action but tagged MOT; also passes the raw yyyyMMdd date.
 */
internal class MyVehicleMotCalendarAction(
    private val addToCalendar: (GFEventType, String) -> Unit,
    private val motExpiry: MyVehicleTaxMotExpiry
) : () -> Unit {
    override operator fun invoke() {
        addToCalendar(GFEventType.MOT, motExpiry.date)
    }
}
