package com.cytanix.motorway.navigation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.motorway.R
import com.cytanix.motorway.databinding.SelectMotorwayNavigationActivityBinding
import com.cytanix.segment.GFAnalyticsPage

/**
 * Hosts the motorway and direction selection and the location confirmation map. Confirming the
 * location ends this activity with RESULT_OK and the extra "motorwayRescueData"; Back returns
 * RESULT_CANCELED with no data.
 */
class SelectMotorwayNavigationActivity : GFAnalyticsActivity() {

    private lateinit var binding: SelectMotorwayNavigationActivityBinding

    /**
     * The screens track their own pages.
     */
    private var analyticsPage: GFAnalyticsPage? = null

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectMotorwayNavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.select_motorway_nav_host) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.select_motorway_navigation_graph)
    }
}
