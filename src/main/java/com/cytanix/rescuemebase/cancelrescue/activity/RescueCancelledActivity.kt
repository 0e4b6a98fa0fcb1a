/*
 * Screen shown after a rescue request is cancelled, offering a return to the homepage or a call to
 * the rescue team. onCreate inflates the view binding before wiring the buttons, because the click
 * handlers read it. The analytics page starts as the cancelled-request page and can be replaced
 * through setAnalyticsPage, which getAnalyticsPage returns.
 */
package com.cytanix.rescuemebase.cancelrescue.activity

import android.os.Bundle
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.rescuemebase.databinding.RescueCancelledActivityBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

class RescueCancelledActivity:GFAnalyticsActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RescueCancelledActivityBinding

    private var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.rescueMeRequestCancelled

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RescueCancelledActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUIComponent()
    }

    private fun initUIComponent() {
        binding.rescueReturnToHomepageButton.onClick {
            // Passes the rescue-question navigation code as the result code to the activity that
            // started this one, then closes.
            setResult(GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
            finish()
        }
        binding.callGreenFlagBtnId.onClick {
            // Both page arguments are fixed to the cancelled-request page, whatever was set
            // through setAnalyticsPage.
            GFAnalyticsDialog().showGreenFlagCallPopup(this@RescueCancelledActivity, GFTeam.RESCUE,GFAnalyticsPage.rescueMeRequestCancelled, GFAnalyticsPage.rescueMeRequestCancelled)
        }
    }

    // Back is not handled here; the press is only logged.
    override fun onBackPressed() {
        FS.log_v("RescueCancelledActivity", "onBackPressed")
    }
}
