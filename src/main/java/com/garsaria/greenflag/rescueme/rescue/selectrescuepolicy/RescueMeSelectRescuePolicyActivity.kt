/*
 * Builds the policy selection screen. It sets the title and, on first creation only, places a
 * NavHostFragment for the selection graph in the container. The customer's policies, read from the
 * intent, become the arguments of the graph's start destination. newIntent is the way in: it
 * stores the policies under a private key that onCreate reads back.
 */
package com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.SelectRescuePolicyNavigationActivityBinding
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy

/**
 * Hosts the policy selection of the rescue request. RescueMeSelectRescuePolicyFragment finishes it
 * with RESULT_OK and the chosen policy under "policy_bundle"/"gfpolicy".
 */
class RescueMeSelectRescuePolicyActivity : AppCompatActivity() {

    private lateinit var binding: SelectRescuePolicyNavigationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectRescuePolicyNavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.selectRescuePolicyTitleBar.title = getString(R.string.select_rescue_policy_title)

        // On recreation the fragment manager restores the nav host itself.
        if (savedInstanceState == null) {
            // With no extra, the graph still starts, holding a GFCustomerPolicy with an empty
            // list.
            val customerPolicy = intent.getParcelableExtra<GFCustomerPolicy>(CUSTOMER_POLICY_KEY)
                ?: GFCustomerPolicy(emptyList())
            val navHost = NavHostFragment.create(
                R.navigation.select_rescue_policy_navigation_graph,
                RescueMeSelectRescuePolicyFragmentArgs(customerPolicy).toBundle()
            )
            // Making the nav host the primary navigation fragment lets it take system back presses
            // before the activity does.
            supportFragmentManager.beginTransaction()
                .replace(R.id.rescue_select_policy_nav_host, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }

    companion object {
        private const val CUSTOMER_POLICY_KEY = "customerpolicy"

        /**
         * The cast selects the Parcelable overload of putExtra, which matches getParcelableExtra
         * in onCreate.
         */
        fun newIntent(activity: FragmentActivity, policies: GFCustomerPolicy): Intent =
            Intent(activity, RescueMeSelectRescuePolicyActivity::class.java)
                .putExtra(CUSTOMER_POLICY_KEY, policies as Parcelable)
    }
}
