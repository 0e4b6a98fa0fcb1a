/*
 * Takes the case, request code and optional header from its arguments. onViewCreated picks the
 * message and button action by case: a permission request, or the location dialog. onResume and
 * onRequestPermissionsResult both check locationAvailable, which tests permission or location
 * services according to the same case, and call backToMap when it is true. backToMap pops this
 * page only when it is added and the manager has not saved its state.
 */
package com.garsaria.greenflag.maps.googlemap.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garsaria.greenflag.helper.MapHelper
import com.garsaria.greenflag.maps.R
import com.garsaria.greenflag.maps.databinding.FragmentNoLocationBinding
import com.cytanix.analyticsviewcomponent.onClick

/**
 * Shown by GFMapFragment in place of its map when location services are off
 * (LOCATION_REQUEST_DIALOG_NEEDED) or the location permission was refused
 * (PERMISSION_REQUEST_DIALOG_NEEDED). Its button turns location on or asks for the permission again;
 * once location can be had, the map comes back (this page leaves the back stack).
 */
class NoLocationFragment : Fragment() {

    private var _binding: FragmentNoLocationBinding? = null
    private val binding get() = _binding!!

    /**
     * The elvis default applies only when there are no arguments at all; a bundle without the key
     * gives getInt's 0.
     */
    private val dialogType: Int
        get() = arguments?.getInt(GFMapFragment.LOCATION_DIALOG_REQUEST_TYPE) ?: GFMapFragment.LOCATION_REQUEST_DIALOG_NEEDED

    /**
     * 0 when there are no arguments or the key is absent.
     */
    private val permissionRequestCode: Int
        get() = arguments?.getInt(GFMapFragment.LOCATION_PERMISSIONS_REQUEST) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNoLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = arguments?.getString(GFMapFragment.NO_LOCATION_HEADER)
        // With no header the title is hidden rather than shown empty.
        binding.title.visibility = if (header == null) View.GONE else View.VISIBLE
        binding.title.text = header
        binding.noLocationTitleTv.setText(R.string.no_location_title)
        // Any type other than the permission case is treated as the location-services case.
        if (dialogType == GFMapFragment.PERMISSION_REQUEST_DIALOG_NEEDED) {
            binding.enableMsg.setText(R.string.no_location_permission_message)
            binding.noLocEnableGpsButton.text = getString(R.string.no_location_permission_button_label)
            binding.noLocEnableGpsButton.onClick { askForPermission() }
        } else {
            binding.enableMsg.setText(R.string.no_location_services_message)
            binding.noLocEnableGpsButton.text = getString(R.string.no_location_services_button_label)
            binding.noLocEnableGpsButton.onClick {
                // The callback given to the dialog pops this page to bring the map back.
                MapHelper.openLocationDialog(requireActivity(), GFMapFragment.LOCATION_REQUEST_DIALOG_NEEDED) { backToMap() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the settings or the permission prompt with location available: the map returns.
        if (locationAvailable()) backToMap()
    }

    private fun askForPermission() {
        // A true result means the prompt may be shown again, so both fine and coarse location are
        // requested together.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                permissionRequestCode
            )
        } else {
            // Refused for good: only the app's settings page can grant it now.
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The outcome is read from the current permission state, not from grantResults or
        // requestCode.
        if (locationAvailable()) backToMap()
    }

    private fun locationAvailable(): Boolean {
        // With no context attached, this reports no location, so nothing is popped.
        val context = context ?: return false
        return if (dialogType == GFMapFragment.PERMISSION_REQUEST_DIALOG_NEEDED) {
            // Either fine or coarse permission is enough to return to the map.
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            MapHelper.canGetLocation(context)
        }
    }

    private fun backToMap() {
        // Popping after state is saved would throw IllegalStateException, so it is skipped then;
        // the check in onResume tries again later.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed.
        _binding = null
    }
}
