package com.cytanix.smartsymptoms.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.smartsymptoms.R
import com.cytanix.smartsymptoms.databinding.SmartSymptomsNavigationActivityBinding
import com.cytanix.smartsymptoms.fragment.SmartSymtomsFragmentArgs
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

/**
 * Hosts the smart-symptoms questions, starting at the root of the symptom tree it is given. The
 * extra-information step ends this activity with RESULT_OK and the extra "symptom_bundle"; a rescue
 * cancelled from a question ends it with 10002.
 */
class SmartSymptomsNavigationActivity : GFAnalyticsActivity() {

    private lateinit var binding: SmartSymptomsNavigationActivityBinding

    /**
     * The questions track their own pages.
     */
    private var analyticsPage: GFAnalyticsPage? = null

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SmartSymptomsNavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent's extras hold the start destination's "smartsymptoms" argument.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.smart_symptoms_nav_host) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.smart_symptoms_navigation_graph, intent.extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The rescue-cancelled screen, started by a question with request code 10002, closes the
        // questionnaire too and passes 10002 on to the rescue request.
        if (requestCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
            setResult(GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
            finish()
        }
    }

    companion object {
        /**
         * Starts the questions at smartSymptom, the root of the tree; the caller's onActivityResult
         * gets requestCode back.
         */
        fun startActivityForResult(activity: Activity, smartSymptom: GFSmartSymptom, requestCode: Int) {
            val intent = Intent(activity, SmartSymptomsNavigationActivity::class.java)
            intent.putExtras(SmartSymtomsFragmentArgs(arrayOf(smartSymptom)).toBundle())
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
