/*
 * Shared UI size values and the digit counts of day, month and year entries.
 */
package com.cytanix.uikit.constants

object GFUIConstants {

    const val PX_200 = 200

    const val PX_100 = 100

    const val DAY_TEXT_LENGTH = 2

    const val MONTH_TEXT_LENGTH = 2

    const val YEAR_TEXT_LENGTH = 4
}
