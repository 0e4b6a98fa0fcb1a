/*
 * Visual states of the date picker, each with an integer code.
 */
package com.cytanix.uikit.datepicker.inputfieldwidget

enum class DatePickerInputStyle(val value: Int) {
    NONE(0), ERROR(1), SUCCESS(2)
}
