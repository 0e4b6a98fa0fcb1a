/*
 * Shows the page for location services being off, and routes its enable-GPS button through a
 * GpsEnableClick built from this fragment. On a click, that object is invoked with the fragment
 * and the clicked view; the host supplies enableGPSCallback beforehand. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescue.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsaria.greenflag.rescueme.databinding.GpsDeniedFragmentBinding
import com.cytanix.analyticsviewcomponent.onClick

/**
 * Location-services-off page of the rescue maps; its enable-GPS button calls enableGPSCallback.
 */
class GPSDeniedFragment : Fragment() {

    var enableGPSCallback: (() -> Unit)? = null

    private var _binding: GpsDeniedFragmentBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GpsDeniedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val enableGps = GpsEnableClick(this)
        binding.noLocEnableGpsButton.onClick { enableGps(this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
