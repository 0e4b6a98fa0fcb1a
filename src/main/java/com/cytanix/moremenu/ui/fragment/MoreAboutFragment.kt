/*
 * Inflates the About screen and fills in its version label, reporting the screen to analytics as
 * the about page.
 */
package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.moremenu.databinding.MoreAboutFragmentBinding
import com.cytanix.segment.GFAnalyticsPage

class MoreAboutFragment : GFAnalyticsFragment() {
    private var binding: MoreAboutFragmentBinding? = null
    /**
     * Throws IllegalArgumentException if read while binding is still null, that is before
     * onCreateView has inflated it.
     */
    private val mBinding: MoreAboutFragmentBinding
        get() = requireNotNull(binding) {}
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.about
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MoreAboutFragmentBinding.inflate(inflater, container, false)
        val env = GFApiClient.mConfig.environment
        // A non-prod environment appends its name, so env "qa" gives "Version 4.22.5- qa", while
        // "prod" gives "Version 4.22.5".
        val environment = if(env != "prod") "4.22.5- $env" else "4.22.5"
        mBinding.tvMoreAppVersion.text = "Version $environment"
        return mBinding.root
    }
}
