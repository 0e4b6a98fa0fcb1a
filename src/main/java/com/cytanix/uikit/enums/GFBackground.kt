package com.cytanix.uikit.enums

import androidx.annotation.DrawableRes

import com.cytanix.uikit.R

/**
 * Backgrounds for information banners and map annotations; resource is the drawable to set with
 * setBackgroundResource.
 */
enum class GFBackground(@DrawableRes val resource: Int) {
    GREEN_BORDER(R.drawable.green_border),
    GREY_BORDER(R.drawable.grey_border),
    YELLOW_BORDER(R.drawable.yellow_border),
    PINK_BORDER(R.drawable.error_border_pink),
    MAP_BUBBLE(R.drawable.map_bubble_pointer_down)
}
