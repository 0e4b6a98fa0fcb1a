package com.cytanix.uikit.apprating

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentManager

import java.util.TimerTask

internal class DialogBuildTimerTask(private val sharedPref:SharedPreferences, private val fragmentManager: FragmentManager): TimerTask() {
    override fun run() {
        // The timer runs on its own thread; the dialog is shown on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return@post
            val dialog:AppRateDialog = AppRateDialog()
            // The flag is written before show, so it is recorded even if show fails.
            sharedPref.edit().putBoolean("app_rate", true).apply()
            dialog.show(fragmentManager,"app_rate")
        }
    }
}
