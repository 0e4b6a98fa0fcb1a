/*
 * Shows the map for a rescue in progress, with pins for the technician and the customer's vehicle
 * plus a status message. onCreateView inflates the layout and renders both pin bitmaps once. After
 * that, onResume, onMapReady and the mRescue setter all call processViews, which updates the
 * status text and redraws the markers through updateLocationUI. updateLocationUI collects the
 * coordinates it placed, and updateCameraForCoordinates turns them into a camera move. setupUI
 * wires the call and close buttons and dereferences mMainView with !!, so it needs onCreateView to
 * have run first.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.technicianlocation.fragment

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.garsaria.greenflag.library.addMarkerImage
import com.garsaria.greenflag.library.checkPermission
import com.garsaria.greenflag.library.setUserLocationEnabled
import com.garsaria.greenflag.library.zoomToUser
import com.garsaria.greenflag.maps.enums.MapType
import com.garsaria.greenflag.maps.googlemap.fragment.GFMapFragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescuestatus.closedialog.fragment.RescueCloseDialog
import com.garsaria.greenflag.rescueme.rescuestatus.technicianlocation.formatter.GFTechnicianStatusMessageFormatter
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueAppStatusCode
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

import unnamed.toLatLng

/**
 * # Technician Location
 *
 * This class creates the view for the rescue jobs that is in progress along with the technician assigned
 */
class TechnicianLocationFragment : GFMapFragment() {

    /**
     * Root of the inflated layout. It is null until onCreateView runs, and the mRescue setter
     * checks it to decide whether views exist yet.
     */
    private var mMainView: View? = null
    /**
     * Each pin is inflated as its own view from the same layout, because the returned bitmap is
     * that view's drawing cache and a shared view would overwrite the other pin's image.
     */
    private lateinit var mtechPinView: View
    private lateinit var mCustomerPinView: View
    /**
     * The current markers are kept so that updateLocationUI can remove them before adding new
     * ones; otherwise each refresh would stack another marker on the map.
     */
    private var mTechLocationMarker: Marker? = null
    private var mCustomerLocationMarker: Marker? = null
    private lateinit var customerBitmap: Bitmap
    private lateinit var techiBitmap: Bitmap

    /**
     * Must be assigned by the host before the close button is tapped, since closeRescue reads it
     * and an unassigned lateinit throws at that point.
     */
    lateinit var iNavigation: IRescueMeNavigationView

    override fun usesLocationErrorScreen(): Boolean {
        return false
    }

    override fun needsZoom(): Boolean {
        return false
    }

    override fun useDefaultInfoMarker(): Boolean {
        return false
    }

    override fun setupUI() {
        callGreenFlag(mMainView!!)
        closeRescue(mMainView!!)
    }

    override fun getMapType(): MapType {
        return MapType.TECHNICIAN
    }

    override fun getRescueMapFragment(): SupportMapFragment? {
        // Searches for the map fragment by the same id in this fragment's child manager, then the
        // activity's manager, then the parent manager; the first match wins and null is returned
        // if none has it.
        return (childFragmentManager.findFragmentById(R.id.rescue_techi_map) as? SupportMapFragment
                ?: activity?.supportFragmentManager?.findFragmentById(R.id.rescue_techi_map) as? SupportMapFragment
                ?: fragmentManager?.findFragmentById(R.id.rescue_techi_map) as? SupportMapFragment)
    }

    override fun getTitle(): String {
        // When mMainView is null the safe call yields null, and toString turns that into the text
        // "null".
        return mMainView?.findViewById<GFUITextView>(R.id.title_text)?.text.toString()
    }

    var mRescue: GFRescue? = null
        set(value) {
            // The value is always stored, but views are refreshed only when both the inflated root
            // and the attached view exist; otherwise onResume or onMapReady applies it later
            // through processViews.
            field = value
            if (mMainView != null && view != null) {
                processViews()
            }
        }

    override fun hideMarker(hide: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.mMainView = inflater.inflate(R.layout.fragment_tech_location, container, false)
        mtechPinView = inflater.inflate(R.layout.rescue_vehicle_pin, container, false)
        mCustomerPinView = inflater.inflate(R.layout.rescue_vehicle_pin, container, false)

        // The technician pin uses green text, while the vehicle pin below falls back to the
        // default white text colour.
        techiBitmap = loadBitmapFromView(mtechPinView, getString(R.string.rescue_pin_txt_your_technician), R.color.green, R.drawable.pin_greenflag_location)
        customerBitmap = loadBitmapFromView(mCustomerPinView, getString(R.string.rescue_pin_txt_your_vehicle),
                pinImageId = R.drawable.pin_vehicle_location)
        return mMainView
    }

    override fun onResume() {
        super.onResume()
        SegmentAnalyticsManager.trackPage(GFAnalyticsPage.trackRescue)
        processViews()
        mGoogleMap?.apply {
            // Re-enables the user-location dot on each resume when the permission check passes;
            // activity!! assumes the fragment is attached.
            if (checkPermission(this@apply, activity!!)) setUserLocationEnabled(this, true)
        }
    }

    fun callGreenFlag(view: View) {
        view.findViewById<GFUIButton>(R.id.rescue_map_call_green_flag_btn)
                .onClick {
                    activity?.let { GFAnalyticsDialog(it).showGreenFlagCallPopup(it, GFTeam.RESCUE, GFAnalyticsPage.trackRescue, GFAnalyticsPage.trackRescue) }
                }
    }

    fun closeRescue(view: View) {
        view.findViewById<GFUIButton>(R.id.rescue_close_rescue_btn)
                .onClick {
                    val dialog = RescueCloseDialog()
                    dialog.iNavigation = iNavigation
                    // The dialog receives the same navigation handler so it can act on closing,
                    // and it is tagged with the close-status string.
                    dialog.show(fragmentManager!!, getString(R.string.rescue_status_close))
                }
    }

    fun processViews() {
        // Nothing is updated until the map exists, not even the status text; onMapReady calls this
        // again once the map is available.
        mGoogleMap ?: return

        mRescue?.let {
            mMainView!!.findViewById<GFUITextView>(R.id.tv_rescue_map_technician_info).text =
                    GFTechnicianStatusMessageFormatter(it).formattedMessage()
        }

        updateLocationUI()
    }

    override fun onMapReady() {
        processViews()
    }

    fun updateLocationUI() {
        // Both old markers are removed first so every call rebuilds the pins from the current
        // mRescue alone.
        mTechLocationMarker?.remove()
        mCustomerLocationMarker?.remove()

        val mapCoordinates = ArrayList<LatLng>()
        mRescue?.apply {

            // The technician pin appears only when the provider exists, reports a valid
            // coordinate, that coordinate converts to a LatLng, and the status is INPROGRESS. If
            // any of these checks fails, no technician point reaches the camera list.
            sspProvider?.takeIf { it.isValidTechnicianCoordinate() }?.apply {
                technicianCoordinate?.let {
                    it.toLatLng()?.run {
                        if (appStatusCode == GFRescueAppStatusCode.INPROGRESS) {
                            mapCoordinates.add(this)
                            mTechLocationMarker = mGoogleMap?.addMarkerImage(this, techiBitmap)
                        }
                    }
                }
            }

            // The vehicle pin is added for any status whenever its coordinate converts. For
            // example, an ARRIVED rescue with a vehicle coordinate yields a list of one point.
            vehicleCoordinate?.toLatLng()?.run {
                mapCoordinates.add(this)
                mCustomerLocationMarker = mGoogleMap?.addMarkerImage(this, customerBitmap)
            }

            if (appStatusCode == GFRescueAppStatusCode.ARRIVED) {
                mTechLocationMarker?.remove()
            }
        }

        // The empty-list branch of updateCameraForCoordinates uses activity!!, so the camera is
        // moved only while the fragment is attached.
        if (activity != null) {
            updateCameraForCoordinates(mapCoordinates)
        }
    }

    fun updateCameraForCoordinates(coordinates: List<LatLng>) {
        if (coordinates.size > 0) {

            val builder = LatLngBounds.Builder()
            for (coord in coordinates) {
                builder.include(coord)
            }

            val cameraUpdate: CameraUpdate

            // With one point, for example only the vehicle, the camera centres on it at the
            // configured zoom level. With two points, it fits both inside bounds whose padding is
            // the integer resource times the screen density; for instance, 40 × 3.0 gives 120 px.
            if (coordinates.size == 1) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinates.first(), getMapZoomLevel())
            } else {

                val bounds = builder.build()
                val padding = resources.getInteger(R.integer.techinician_zoom_factor) * Resources.getSystem().displayMetrics.density
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding.toInt())
            }
            // The callback enables the user-location layer once the animation finishes; a fresh
            // callback object is created on each access of the property.
            mGoogleMap?.animateCamera(cameraUpdate, cancellableListener)
        } else {
            // With no coordinates, the camera zooms to the user only when a map exists and the
            // permission check passes; a null map counts as false.
            val isUserLocationEnabled = mGoogleMap?.let { checkPermission(it, activity!!) } ?: false
            if (isUserLocationEnabled) {
                mGoogleMap?.zoomToUser(activity!!, true)
            }
        }
    }

    /**
     * Enables the user location on the map once the camera animation finishes
     */
    private val cancellableListener: GoogleMap.CancelableCallback
        get() = object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                mGoogleMap?.apply {
                    if (checkPermission(this@apply, activity!!)) setUserLocationEnabled(this, true)
                }
            }

            // A cancelled animation is only logged, so user location is not enabled on this path.
            override fun onCancel() {
                Log.v("TechnicianLocation", "onCancel")
            }
        }

    private fun getMapZoomLevel(): Float {
        val value = TypedValue()
        // The zoom level is read as the TypedValue's float data with references resolved, rather
        // than through getDimension, so no density conversion is applied.
        resources.getValue(R.dimen.map_zoom_level, value, true)
        return value.float
    }

    /**
     * Generate Markers
     */
    fun loadBitmapFromView(frameLayout: View, text: String, @ColorRes textColor: Int = R.color.white, @DrawableRes pinImageId: Int): Bitmap {
        val textView = frameLayout.findViewById<GFUITextView>(R.id.rescue_vehicle_pin_txt)
        textView.text = text
        textView.setTextColor(resources.getColor(textColor))
        val pinImg = frameLayout.findViewById<ImageView>(R.id.rescue_pin_vehicle_location_img)
        pinImg.background = resources.getDrawable(pinImageId)

        // Measuring with UNSPECIFIED lets the pin take its natural size. It is then laid out at
        // the origin so the drawing cache has those bounds, and the returned bitmap is the cache
        // owned by this view.
        frameLayout.isDrawingCacheEnabled = true
        frameLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        frameLayout.layout(0, 0, frameLayout.measuredWidth, frameLayout.measuredHeight)
        frameLayout.buildDrawingCache(true)
        return frameLayout.drawingCache

    }
}
