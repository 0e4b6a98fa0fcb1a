/*
 * Shows one policy service passed in through newInstance: its name and description fill two text
 * views, and its enabled and upgradable flags decide which sections are visible. The service is
 * read lazily from the arguments bundle on first use in onViewCreated. The view binding exists
 * only between onCreateView and onDestroyView, where it is cleared.
 */
package com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.servicedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.MyCoverPolicyServiceDetailFragmentBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFService
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uitextview.GFUITextView
import java.util.Locale

class MyCoverPolicyServiceDetailFragment : GFAnalyticsFragment() {

    /**
     * Nullable backing field so the binding can be dropped in onDestroyView; reading binding
     * outside onCreateView to onDestroyView throws a NullPointerException from the !! operator.
     */
    private var _binding: MyCoverPolicyServiceDetailFragmentBinding? = null
    private val binding: MyCoverPolicyServiceDetailFragmentBinding
        get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.entitlementDetail

    /**
     * Read once, on first access. requireArguments throws when no bundle was set, and
     * requireNotNull throws IllegalArgumentException when the bundle lacks a service under
     * ARG_SERVICE.
     */
    private val gfService by lazy {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                ARG_SERVICE, GFService::class.java
            )
        )
    }

    val mTvServiceTitle: GFUITextView
        get() = binding.tvMyCoverPolicyHintTitle

    val mTvServiceInfo: GFUITextView
        get() = binding.tvMyCoverPolicyHintBody

    companion object {
        private const val ARG_SERVICE = "service"

        /**
         * Stores the service under the same key that gfService reads, so building the fragment any
         * other way leaves it without its required argument.
         */
        fun newInstance(gfService: GFService): MyCoverPolicyServiceDetailFragment {
            return MyCoverPolicyServiceDetailFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(ARG_SERVICE, gfService)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyCoverPolicyServiceDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mTvServiceTitle.text = gfService.name
        mTvServiceInfo.text = gfService.docsDescription

        // Example: a service named Breakdown Cover yields the template text with {ENTITLEMENT}
        // replaced by breakdown cover, lowercased with the device's default locale.
        val textUpgradable = getString(R.string.my_cover_upgrade_entitlement_content)
            .replace("{ENTITLEMENT}", (gfService.name).lowercase(Locale.getDefault()))
        binding.tvMyCoverPolicyHintCallToUpgradeInfo.text = textUpgradable

        // if this service is enabled - the upgradable section is hidden
        binding.viewUpgradable.visibility =
            if (gfService.getEnabled() || !gfService.getUpgradable()) View.GONE else View.VISIBLE
        // Shown for every disabled service whether or not it is upgradable, so a disabled,
        // non-upgradable service shows this label without the upgrade section.
        binding.tvNotIncludedInCover.visibility =
            if (gfService.getEnabled()) View.GONE else View.VISIBLE

        // activity is null once the fragment is detached, and a tap then does nothing.
        binding.buttonCallGreenFlag.onClick {
            activity?.let {
                GFAnalyticsDialog().showGreenFlagCallPopup(
                    it,
                    GFTeam.MEMBERSHIP,
                    GFAnalyticsPage.entitlementDetail,
                    GFAnalyticsPage.entitlementDetail
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // instance stays alive, for example on the back stack.
        _binding = null
    }
}
