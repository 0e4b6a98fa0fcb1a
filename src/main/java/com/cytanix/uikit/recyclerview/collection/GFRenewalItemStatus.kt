/*
 * Immutable status badge data: string and colour resource IDs for its text and background, plus a
 * tag.
 */
package com.cytanix.uikit.recyclerview.collection

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class GFRenewalItemStatus(@StringRes val text: Int,
                               @ColorRes val backgroundColour: Int,
                               @ColorRes val textColour: Int,
                               val tag: String)
