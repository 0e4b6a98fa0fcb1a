/*
 * Shows the onboarding screen, whose two buttons lead to account creation or to login through
 * navigation graph actions. The view binding is created in onCreateView, used in onViewCreated to
 * attach the click handlers, and cleared in onDestroyView. The status bar colour is set once in
 * onCreate.
 */
package com.cytanix.account.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cytanix.account.R
import com.cytanix.account.databinding.OnboardingFragmentBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.systembars.statusbar.FragmentStatusBarColorDelegate

class OnboardingFragment : GFAnalyticsFragment() {
    private var _binding: OnboardingFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.accountMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentStatusBarColorDelegate(this, R.color.white)
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = OnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.accountButton.onClick {
            findNavController().navigate(R.id.action_onboardingFragment_to_createAccountFragment)
        }

        binding.loginButton.onClick {
            findNavController().navigate(R.id.action_onboardingFragment_to_loginFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance may still sit on the back stack.
        _binding = null
    }
}
