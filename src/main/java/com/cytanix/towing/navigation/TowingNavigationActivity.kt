package com.cytanix.towing.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.towing.R
import com.cytanix.towing.databinding.TowingNavigationActivityBinding
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

/**
 * Hosts the five towing steps. The last step ends this activity with RESULT_OK and the extra
 * "vehicleInformation"; a rescue cancelled from a step ends it with 10002.
 */
class TowingNavigationActivity : GFAnalyticsActivity() {

    private lateinit var binding: TowingNavigationActivityBinding

    /**
     * The steps track their own pages.
     */
    private var analyticsPage: GFAnalyticsPage? = null

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TowingNavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.towing_nav_host) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.towing_navigation_graph)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The rescue-cancelled screen, started by a step with request code 10002, closes the
        // questionnaire too and passes 10002 on to the rescue request.
        if (requestCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
            setResult(GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
            finish()
        }
    }
}
