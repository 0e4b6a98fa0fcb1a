/*
 * Text colors, each tied to an Android color resource id.
 */
package com.cytanix.uikit.enums

import com.cytanix.uikit.R

enum class GFTextColor(val color: Int) {
    WHITE(R.color.gf_white),
    YELLOW(R.color.gf_yellow)

}
