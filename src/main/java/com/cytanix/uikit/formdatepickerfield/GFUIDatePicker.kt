/*
 * Dialog fragment that shows a platform DatePickerDialog and hands the chosen date back through a
 * callback. showDatePicker builds the fragment with the cap date, the callback and any earlier
 * pick, then shows it. onCreateDialog opens the dialog on the earlier pick or on the cap, and
 * onDateSet turns the picker's fields into a Calendar and a locale-formatted string for the
 * callback.
 */
package com.cytanix.uikit.formdatepickerfield

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.garsaria.dlfoundation.date.DateUtil
import com.cytanix.uikit.R

import java.util.Calendar

class GFUIDatePicker(
    val mActivity: FragmentActivity,
    val mCalendar: Calendar,
    val printDate: (String, Calendar) -> Unit,
    val selectedCalendar: Calendar?
) : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = selectedCalendar ?: mCalendar

        // Show the previously selected date, otherwise the latest allowed date.
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val pickerDialog = DatePickerDialog(mActivity, R.style.GF_DatePicker, this, year, month, day)
        // No date after mCalendar's instant can be chosen, even when selectedCalendar is later.
        pickerDialog.datePicker.maxDate = mCalendar.time.time
        // Create a new instance of DatePickerDialog and return it
        return pickerDialog
    }

    /**
     * month arrives zero-based, as Calendar.MONTH expects, so it is set unchanged; hour, minute
     * and second stay those of the current moment.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val formattedDate = DateUtil.getAndroidFormattedDateByLocale(mActivity, calendar.time)

        printDate(formattedDate, calendar)
    }

    companion object {
        fun showDatePicker(
            mActivity: FragmentActivity,
            calendar: Calendar,
            printDate: (String, Calendar) -> Unit,
            selectedCalendar: Calendar? = null
        ) {
            // Shown with an empty tag, so each call adds a new fragment rather than reusing an
            // existing one.
            GFUIDatePicker(
                mActivity = mActivity, mCalendar = calendar, printDate = printDate,
                selectedCalendar = selectedCalendar
            )
                .show(mActivity.supportFragmentManager, "")
        }
    }
}
