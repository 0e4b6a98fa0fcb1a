/*
 * Shows the screen confirming that a policy was added. The view binding exists only between
 * onCreateView and onDestroyView. Once the view is created, AppRateDialog.dialogBuilder is called
 * with the parent fragment manager. Both the done button and a back press call the same navigation
 * step.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicysuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.common.navigation.OnBackPress
import com.garsaria.greenflag.databinding.FragmentAddPolicyBankSuccessBinding
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.apprating.AppRateDialog

class AddPolicySuccessFragment(
    private val iNavigation: IMyCoverNavigationView
) : GFAnalyticsFragment(), OnBackPress {

    companion object {
        fun newInstance(
            navigation: IMyCoverNavigationView
        ): AddPolicySuccessFragment {
            return AddPolicySuccessFragment(
                navigation
            )
        }
    }

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.addPolicySuccess

    private var _binding: FragmentAddPolicyBankSuccessBinding? = null
    /**
     * Non-null access to the binding, which throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddPolicyBankSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppRateDialog.dialogBuilder(parentFragmentManager)

        binding.btnDone.onClick { onGotItClicked() }
    }

    private fun onGotItClicked() {
        iNavigation.doExecute()
    }

    /**
     * Back uses the same navigation step as the done button, so both exits leave the screen the
     * same way.
     */
    override fun onBackPress() {
        iNavigation.doExecute()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment outlives its
        // view.
        _binding = null
    }
}
