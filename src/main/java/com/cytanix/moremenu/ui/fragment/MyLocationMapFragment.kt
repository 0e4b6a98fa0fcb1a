package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.helper.MapHelper
import com.garsaria.greenflag.maps.databinding.LocationAddressInfoViewBinding
import com.garsaria.greenflag.maps.enums.MapType
import com.garsaria.greenflag.maps.googlemap.fragment.GFMapFragment
import com.google.android.gms.maps.SupportMapFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.moremenu.R
import com.cytanix.moremenu.databinding.MapLocationFragmentBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import com.cytanix.segment.SegmentAnalyticsManager

/**
 * The More menu's "my location" map: the user's position with its address in the info window, or
 * the turn-on-location view when location services are off.
 */
class MyLocationMapFragment : GFMapFragment() {

    private var _binding: MapLocationFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The info window the LocationInfoWindowAdapter fills with each marker's title and address.
     */
    lateinit var locationAddressInfoViewBinding: LocationAddressInfoViewBinding

    val customInfoView: View
        get() = locationAddressInfoViewBinding.root

    override fun getTitle() = binding.navigationBar.title

    override fun getMapType() = MapType.MY_LOCATION

    // This screen has its own turn-on-location view in place of the no-location page.
    override fun usesLocationErrorScreen() = false

    override fun getRescueMapFragment(): SupportMapFragment? =
        childFragmentManager.findFragmentById(R.id.my_location_map_fragment) as? SupportMapFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MapLocationFragmentBinding.inflate(inflater, container, false)
        locationAddressInfoViewBinding = LocationAddressInfoViewBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SegmentAnalyticsManager.trackPage(GFAnalyticsPage.myLocation(GFAppSection.MORE_MENU))
    }

    override fun setupUI() {
        val locationAvailable = MapHelper.canGetLocation(requireContext())
        // With location services off the map is replaced by the turn-on-location view.
        binding.myLocMapHolder.visibility = if (locationAvailable) View.VISIBLE else View.GONE
        binding.bottomDisplay.visibility = if (locationAvailable) View.VISIBLE else View.GONE
        binding.gpsDisabled.visibility = if (locationAvailable) View.GONE else View.VISIBLE

        binding.noLocEnableGpsButton.onClick {
            MapHelper.openLocationDialog(requireActivity(), PERMISSIONS_REQUEST_MY_LOCATION) { setupUI() }
        }
    }

    override fun onMapReady() {
        mGoogleMap?.setInfoWindowAdapter(LocationInfoWindowAdapter(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
