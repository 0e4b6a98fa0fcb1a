/*
 * Checks that the rate prompt shows once only. After dialogBuilder and a wait, a dialog sits under
 * tag "app_rate" and the "app_rate" preference is true. A second call after dismissal then adds
 * nothing.
 */
package com.cytanix.uikit.apprating

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppRateDialogTest {

    /**
     * Sleeps in real time, then runs everything queued on the main looper, so work posted during
     * the wait is done before the lookups.
     */
    private fun waitForTimer() {
        Thread.sleep(2500)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun ratePromptIsShownOnceOnly() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fm = controller.setup().get().supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, Fragment()).commitNow()

        AppRateDialog.dialogBuilder(fm)
        waitForTimer()
        val dialog = fm.findFragmentByTag("app_rate") as AppRateDialog
        assertTrue(ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("app_rate", Context.MODE_PRIVATE).getBoolean("app_rate", false))

        // dismissNow removes the dialog at once, so the final lookup cannot find the first one.
        dialog.dismissNow()
        AppRateDialog.dialogBuilder(fm)
        waitForTimer()
        assertNull(fm.findFragmentByTag("app_rate"))
    }
}
