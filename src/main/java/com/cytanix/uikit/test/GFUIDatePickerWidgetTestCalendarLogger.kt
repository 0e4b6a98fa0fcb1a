/*
 * Passes a calendar's toString form to FS.log_v under the DP tag, and only when a calendar is
 * given.
 */
package com.cytanix.uikit.test

import com.fullstory.FS

import java.util.Calendar

object GFUIDatePickerWidgetTestCalendarLogger : (Boolean, Calendar?) -> Unit {

    override fun invoke(isCurrentPicker: Boolean, calendar: Calendar?) {
        // A null calendar makes no log call at all, whatever isCurrentPicker says.
        if (calendar != null) {
            FS.log_v("DP", "$calendar")
        }
    }
}
