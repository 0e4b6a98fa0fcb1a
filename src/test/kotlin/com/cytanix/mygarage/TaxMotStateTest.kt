/*
 * Checks TaxMotStateMapper.mapTo on due dates counted in days from today, passing each with a
 * reference calendar set 30 days before it. The asserted boundaries are: today or earlier is
 * EXPIRED, 1 to 30 days is WARNING, 31 or more is VALID, and an empty or null date is UNAVAILABLE.
 */
package com.cytanix.mygarage

import com.cytanix.mygarage.domain.mapper.TaxMotStateMapper
import com.cytanix.mygarage.domain.model.GFTaxMotState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tax/MOT state comes from the due date against today: past expired, within 30 days warning. */
class TaxMotStateTest {

    private val mapper = TaxMotStateMapper()

    /**
     * Today's date shifted by the given number of days, formatted as yyyyMMdd.
     */
    private fun dueIn(days: Int): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)

    // As the vehicle look-up passes it: the due date less 30 days.
    private fun state(dueDate: String?) = mapper.mapTo(dueDate, Calendar.getInstance().apply {
        // An empty or null date is replaced by a fixed fallback only so that the Calendar can be
        // built; the mapper still receives the empty or null value.
        time = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(dueDate.orEmpty().ifEmpty { "20000101" })!!
        add(Calendar.DAY_OF_YEAR, -30)
    })

    @Test
    fun stateFollowsTheDaysLeftUntilTheDueDate() {
        assertEquals(GFTaxMotState.EXPIRED, state(dueIn(-1)))
        assertEquals(GFTaxMotState.EXPIRED, state(dueIn(0)))
        assertEquals(GFTaxMotState.WARNING, state(dueIn(1)))
        assertEquals(GFTaxMotState.WARNING, state(dueIn(30)))
        assertEquals(GFTaxMotState.VALID, state(dueIn(31)))
        assertEquals(GFTaxMotState.VALID, state(dueIn(200)))
        assertEquals(GFTaxMotState.UNAVAILABLE, state(""))
        assertEquals(GFTaxMotState.UNAVAILABLE, state(null))
    }
}
