/*
 * This fragment is a map screen where the user picks a vehicle location, either by confirming the
 * marker on the map or by searching for an address. setupUI wires the buttons and the search
 * field. Typing restarts a 500 ms coroutine that queries places around the current camera target
 * and fills the results list. Picking a result closes the search panel and zooms the map to that
 * place. The yes/no buttons show only in the select-address state: yes hands the marker to the
 * host activity, and no returns to dragging the map.
 */
package com.garsaria.greenflag.rescueme.rescue.rmegetlocation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import com.garsaria.greenflag.common.helper.ActivityHelper
import com.garsaria.greenflag.helper.MapHelper
import com.garsaria.greenflag.library.checkPermission
import com.garsaria.greenflag.library.zoomToCoordinate
import com.garsaria.greenflag.library.zoomToUser
import com.garsaria.greenflag.maps.Adapter.GooglePlacesAdapter
import com.garsaria.greenflag.maps.enums.MapState
import com.garsaria.greenflag.maps.enums.MapType
import com.garsaria.greenflag.maps.googlemap.fragment.GFMapFragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.FragmentRmeGetLocationBinding
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.activity.RescueMeGetLocationActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.uibutton.GFUIButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RescueMeGetLocationFragment : GFMapFragment() {

    private var _binding: FragmentRmeGetLocationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    val searchEditText: GFEditTextField
        get() = binding.rescueMeMyLocationAddressEt

    private val searchResultsListView: ListView
        get() = binding.rescueMeMyLocationAddressLv

    private val cancelButton: GFUIButton
        get() = binding.rescueMeMyLocationCancelButton

    private val yesButton: GFUIButton
        get() = binding.rescueMeMyLocationYesButton

    private val noButton: GFUIButton
        get() = binding.rescueMeMyLocationNoButton

    private val yesNoButtonHolder: LinearLayout
        get() = binding.rescueMeYesNoBtnHolder

    override fun getTitle() = binding.titleBar.title

    /**
     * Searches the child fragments first, then the activity's manager, then the fragment's own
     * manager, and returns null if none holds a SupportMapFragment with that id.
     */
    override fun getRescueMapFragment(): SupportMapFragment? =
        childFragmentManager.findFragmentById(R.id.book_rescue_map_fragment) as? SupportMapFragment ?: (activity?.supportFragmentManager?.findFragmentById(R.id.book_rescue_map_fragment) as? SupportMapFragment
            ?: fragmentManager?.findFragmentById(R.id.book_rescue_map_fragment) as? SupportMapFragment)

    override fun getMapType() = MapType.RESCUE_ME_VEHICLE_LOCATION
    private var placesAdapter: GooglePlacesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRmeGetLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupUI() {
        setupCancelButton()
        setupYesNoButtons()
        setupSearchEditText()
    }

    private fun setupYesNoButtons() {
        yesButton.onClick {
            // Does nothing when no marker is placed. The cast throws if the host is not
            // RescueMeGetLocationActivity.
            locationMarker?.let {
                (activity as RescueMeGetLocationActivity).onCoordinateSelected(
                    it.position,
                    it.snippet,
                    faultLocation,
                )
            }
        }
        noButton.onClick {
            // Switching to drag state runs dragMapState, which hides the yes/no holder.
            showMapState(MapState.DRAG_MAP)
            hideMarker(true)
        }
    }

    private fun setupCancelButton() {
        cancelButton.onClick { showAddressSearch(false) }
    }

    private fun setupSearchEditText() {
        // The listener closure captures job, so each edit can cancel the search still pending from
        // the previous edit.
        var job: Job? = null
        // Gaining focus opens the search panel. Losing focus closes it, which also clears the
        // typed text.
        searchEditText.setOnFocusChangeListener { v, hasFocus ->
            showAddressSearch(hasFocus)
        }

        searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Cancelling before relaunching debounces the search: typing "abc" within 500
                    // ms cancels the searches for "a" and "ab", so only one fetch runs, for "abc".
                    job?.cancel()
                    job = lifecycleScope.launch(Dispatchers.Main) {
                        // Debounce typing before searching
                        delay(500L)
                        // Skips the search while the map is not ready yet.
                        mGoogleMap?.let {
                            val searchTerm = searchEditText.textValue
                            val currentLatLng = it.cameraPosition.target
                            fetchPlaces(searchTerm, currentLatLng)
                        }
                    }
                }
            },
        )

        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showAddressSearch(false)
            }
            // Returning false leaves the default handling of the editor action in place.
            return@setOnEditorActionListener false
        }
    }

    override fun selectAddressState() {
        yesNoButtonHolder.visibility = View.VISIBLE
    }

    override fun dragMapState() {
        yesNoButtonHolder.visibility = View.GONE
    }

    /**
     * Hiding clears the text, which fires afterTextChanged and schedules a search. fetchPlaces
     * then finds the field empty and only clears the adapter.
     */
    fun showAddressSearch(show: Boolean) {
        if (show) {
            SegmentAnalyticsManager.trackPage(GFAnalyticsPage.rescueMeMapSearch)
        }

        val visibility = if (show) View.VISIBLE else View.GONE

        searchResultsListView.visibility = visibility
        cancelButton.visibility = visibility

        if (!show) {
            searchEditText.editableText.clear()
            activity?.let { ActivityHelper.hideKeyboard(it) }
            searchEditText.clearFocus()
            placesAdapter?.clearAndInvalidate()
        }
    }

    fun fetchPlaces(searchTerm: String, currentLatLng: LatLng) {
        // Throws if the fragment has no context when this is called.
        MapHelper.fetchPlaces(context!!, searchTerm, currentLatLng) { places ->
            if (searchEditText.length() == 0) {
                placesAdapter?.clearAndInvalidate()
                return@fetchPlaces
            }

            // A new adapter is built for each result set instead of updating the old one. The old
            // one is still referenced for clearing until it is replaced.
            placesAdapter =
                GooglePlacesAdapter(
                    activity!!,
                    android.R.layout.simple_list_item_1,
                    places.toMutableList(),
                )

            // Binds the Adapter to the ListView
            searchResultsListView.adapter = placesAdapter
            searchResultsListView.setOnItemClickListener { parent, view, position, id ->
                showAddressSearch(false)
                // Indexes the places list captured for this result set, which is the list the
                // current adapter was built from.
                val place = places[position]
                mGoogleMap?.zoomToCoordinate(place.latLng)
            }
        }
    }

    override fun usesLocationErrorScreen() = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Location permission request
        if (requestCode == PERMISSIONS_REQUEST_RESCUE_MY_VEHICLE_LOCATION) {
            // Zooms to the user only if location permission is now granted. Any other request code
            // is ignored.
            if (mGoogleMap!!.checkPermission(activity!!)) {
                mGoogleMap!!.zoomToUser(activity!!, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed views. Later binding
        // access throws.
        _binding = null
    }
}
