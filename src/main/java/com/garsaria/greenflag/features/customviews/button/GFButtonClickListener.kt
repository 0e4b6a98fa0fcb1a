package com.garsaria.greenflag.features.customviews.button

import android.view.View

/**
 * Hands a tap to onSafeClick; the caller decides how repeated taps are held off.
 */
class GFButtonClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        onSafeClick(view)
    }
}
