package com.cytanix.mygarage.domain.mapper

import com.cytanix.mygarage.domain.model.GFTaxMotState
import java.util.Calendar
import java.util.Date
import unnamed.convertDateStringToDate
import unnamed.currentDateAndPriorDateInBetweenRange

class TaxMotStateMapper() {

    /**
     * A null or empty due date or a missing previousYearCalendar gives UNAVAILABLE without parsing
     * anything.
     */
    fun mapTo(taxOrMotDueDate: String?, previousYearCalendar: Calendar?): GFTaxMotState {
        return if (!taxOrMotDueDate.isNullOrEmpty() && previousYearCalendar != null) {
            val date = taxOrMotDueDate.convertDateStringToDate()

            val dueCalendar = Calendar.getInstance()

            dueCalendar.time = date

            stateForDueDate(dueCalendar, previousYearCalendar)
        } else {
            GFTaxMotState.UNAVAILABLE
        }
    }

    // A due date already in the past counts as expired; otherwise the range check decides the state
    private fun stateForDueDate(dueDateCalendar: Calendar?, priorCalendarDate: Calendar?): GFTaxMotState {
        val calendars = arrayOf(dueDateCalendar, priorCalendarDate)
        val validDates = calendars.all { calendar -> calendar != null }

        return if (validDates) {
            // Both entries were checked non-null, so filterNotNull keeps two items for the
            // destructuring.
            val (dueCalendar, priorCalendar) = calendars.filterNotNull()

            // A due date equal to the current instant counts as expired; only a strictly future
            // one reaches the range check, which measures the days from today to the due date.
            if (dueCalendar.time > Date()) {
                dueCalendar.currentDateAndPriorDateInBetweenRange(Calendar.getInstance())
            } else {
                GFTaxMotState.EXPIRED
            }
        } else {
            GFTaxMotState.UNAVAILABLE
        }
    }
}
