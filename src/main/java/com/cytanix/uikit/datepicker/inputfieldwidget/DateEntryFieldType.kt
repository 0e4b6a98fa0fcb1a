/*
 * Names which of the three date entry fields, day, month or year, an event concerns.
 */
package com.cytanix.uikit.datepicker.inputfieldwidget

enum class DateEntryFieldType {
    DAY, MONTH, YEAR
}
