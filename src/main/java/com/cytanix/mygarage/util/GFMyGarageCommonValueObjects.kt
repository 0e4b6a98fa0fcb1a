/*
 * Reads and writes one flag in a private preferences file: whether the welcome popup was seen. The
 * getter returns false until the flag is set.
 */
package com.cytanix.mygarage.util

import android.content.Context
import android.content.SharedPreferences

private const val COMMON_VALUE_TAG: String = "mygarage_values"

class GFMyGarageCommonValueObjects(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(COMMON_VALUE_TAG, Context.MODE_PRIVATE)


    fun getHasSeenMyGaragePopup(): Boolean {
        return sharedPreferences.getBoolean("welcome_popup_viewed", false)
    }


    fun setHasSeenMyGaragePopup(value: Boolean) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean("welcome_popup_viewed", value)
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }

}
