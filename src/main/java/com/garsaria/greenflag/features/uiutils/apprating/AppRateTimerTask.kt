/*
 * A TimerTask whose run writes an "app_rate" flag as true to the given preferences, then shows an
 * AppRateDialog through the supplied FragmentManager under that same tag.
 */
package com.garsaria.greenflag.features.uiutils.apprating

import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.cytanix.uikit.apprating.AppRateDialog
import java.util.TimerTask

class AppRateTimerTask(
    private val sharedPref: SharedPreferences,
    private val fragmentManager: FragmentManager
): TimerTask(){

    override fun run() {
        val appRateDialog = AppRateDialog()
        val editor = sharedPref.edit()
        editor.putBoolean("app_rate", true).apply()
        appRateDialog.show(fragmentManager,"app_rate")
    }
}
