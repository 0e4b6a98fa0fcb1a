/*
 * Pairs a string resource label with its display text for one row.
 */
package com.cytanix.renewals.ui.checkyourdetails

import androidx.annotation.StringRes

data class DetailLine(
    @StringRes val label: Int,
    val description: String
)
