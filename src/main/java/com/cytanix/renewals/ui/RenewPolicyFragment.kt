/*
 * Inflates a layout whose ComposeView shows the themed renewal content for this fragment. The
 * binding exists only while the view does.
 */
package com.cytanix.renewals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.cytanix.gfcompose.ui.Analytics
import com.cytanix.renewals.databinding.FragmentRenewPolicyBinding
import com.cytanix.segment.SegmentAnalytics

/**
 * Hosts the Compose renewal flow for the policy passed in the "policyId" argument.
 */
class RenewPolicyFragment : Fragment() {

    /**
     * Created once for each instance of this fragment.
     */
    val analytics: Analytics = SegmentAnalytics()

    private var _binding: FragmentRenewPolicyBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRenewPolicyBinding.inflate(inflater, container, false)
        binding.composeView.apply {
            // The composition is disposed with the fragment's view lifecycle, not when the
            // ComposeView is detached, so it lasts as long as the view does.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { RenewPolicyFragmentThemedContent(this@RenewPolicyFragment) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be released; any later use of binding
        // throws.
        _binding = null
    }
}
