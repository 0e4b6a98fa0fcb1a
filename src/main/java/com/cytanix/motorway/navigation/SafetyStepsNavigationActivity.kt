/*
 * Shows the safety-steps layout and loads the safety-steps navigation graph into its nav host. The
 * current analytics page is only the value the steps pass to setAnalyticsPage, and
 * getAnalyticsPage returns it.
 */
package com.cytanix.motorway.navigation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.motorway.R
import com.cytanix.motorway.databinding.ActivitySafetyStepsNavigationBinding
import com.cytanix.segment.GFAnalyticsPage

/**
 * Hosts the motorway safety steps. The last step ends this activity with result code 10004
 * (MOTORWAY_SAFETY_TIPS); Back returns RESULT_CANCELED.
 */
class SafetyStepsNavigationActivity : GFAnalyticsActivity() {

    /**
     * Assigned in onCreate before any other use, since lateinit throws if it is read earlier.
     */
    private lateinit var binding: ActivitySafetyStepsNavigationBinding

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
        binding = ActivitySafetyStepsNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The nav host exists only after setContentView has inflated the layout. The graph is set
        // without arguments, so its start destination gets only its defaults.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.safety_steps_nav_host) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.safety_steps_navigation_graph)
    }
}
