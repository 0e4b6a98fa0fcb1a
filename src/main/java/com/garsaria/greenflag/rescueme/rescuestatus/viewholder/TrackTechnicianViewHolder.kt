/*
 * Binds one rescue-status row that can show a technician-tracking map preview. bindItem casts the
 * item and sets text, colours, icon and background from the item's cell state. It then asks the
 * MapView for its map asynchronously. When the map arrives, the callback resets and configures it
 * and, if the item carries a rescue, passes it to updateTrackingCoordinates. That method builds
 * technician and vehicle markers from the rescue's coordinates and zooms only when a technician
 * marker exists. Because view holders are reused, each bind resets what an earlier bind may have
 * left behind: the icon animation and the map's markers.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import com.garsaria.greenflag.common.util.GFAnimation
import com.garsaria.greenflag.library.focusOnUK
import com.garsaria.greenflag.library.zoomMapToFitCoordinates
import com.garsaria.greenflag.rescueme.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueAppStatusCode
import com.cytanix.gfmapkit.annotation.tracking.GFTrackRescueMarkerLayout
import com.cytanix.gfmapkit.annotation.tracking.GFTrackRescueMarkerType
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

import unnamed.toLatLng

class TrackTechnicianViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    private val mTechnicianView = itemView.findViewById<LinearLayout>(R.id.technician_viewholder)
    private val mRescueStatusView = itemView.findViewById<View>(R.id.rescue_status_cell)

    private val mTechnicianTrackingPreviewView = itemView.findViewById<View>(R.id.tracking_preview_view)
    private val mMapView : MapView = itemView.findViewById(R.id.technician_preview_map_view)
    /**
     * Set to the map delivered by the latest getMapAsync callback; it stays null until the first
     * callback runs.
     */
    private var mGoogleMap: GoogleMap? = null

    private val mTvHeading: GFUITextView = itemView.findViewById(R.id.tv_rescue_status_heading)
    private val mTvDescription: GFUITextView = itemView.findViewById(R.id.tv_rescue_status_description)
    private val mIvIcon: ImageView = itemView.findViewById(R.id.iv_rescue_status_icon)
    private val mTrackingButton: GFUIButton = itemView.findViewById(R.id.track_technician_button)

    @SuppressLint("SetTextI18n")
    override fun bindItem(item: GFItem, position: Int) {

        // Any other GFItem type throws ClassCastException here, so this holder must only be bound
        // with GFTrackTechnicianItem.
        val item = item as GFTrackTechnicianItem

        mTechnicianView.tag = "VIEWHOLDER: ${item.itemTitle} | STATE: ${item.state.name}"

        // The click passes back the position captured at this bind, not a position read when the
        // click happens.
        mTrackingButton.onClick {
            item.onItemClick?.invoke(position)
        }

        val rescue = item.rescue
        val technicianCoordinate = rescue?.sspProvider?.technicianCoordinate

        // The preview is hidden when the provider has no technician coordinate, but the map below
        // is still created and configured.
        mTechnicianTrackingPreviewView.visibility = if (technicianCoordinate != null) View.VISIBLE else View.GONE

        mMapView.onCreate(null)
        mMapView.isClickable = false

        mTvHeading.text = item.itemTitle
        mTvDescription.text = item.itemContent
        // Fallback image for when the item has none; each state branch below then sets its own
        // icon over it.
        mIvIcon.setImageResource((item.itemImage ?: GFItemImage.RESCUE_STATUS_TICK_GRAY).resource)
        // A recycled holder may still be spinning from an earlier INPROGRESS bind, so the rotation
        // is stopped before the state decides whether to restart it.
        mIvIcon.clearAnimation()

        when (item.state) {

            TrackTechnicianCellState.PENDING -> {
                mTvHeading.setTextColor(mContext.getColor(R.color.gf_gray_dark))
                mTvDescription.setTextColor(mContext.getColor(R.color.gf_gray_dark))
                mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_TICK_GRAY.resource)
                mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_normal)
            }

            TrackTechnicianCellState.INPROGRESS -> {
                mTvHeading.setTextColor(mContext.getColor(R.color.gf_white))
                mTvDescription.setTextColor(mContext.getColor(R.color.gf_yellow))
                mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_REFRESH_SPINNER.resource)

                val rotateAnimation: Animation =
                    AnimationUtils.loadAnimation(mView.context, com.cytanix.uikit.R.anim.rotation)
                // The spinner icon is set either way; it only rotates when
                // GFAnimation.turnAnimationOn is true.
                if (GFAnimation.turnAnimationOn) {
                    mIvIcon.startAnimation(rotateAnimation)
                }
                mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_normal)
            }

            // Same text colours and icon as COMPLETED; only the rescue_status_updated background
            // tells the two apart.
            TrackTechnicianCellState.UPDATED -> {
                mTvHeading.setTextColor(mContext.getColor(R.color.gf_white))
                mTvDescription.setTextColor(mContext.getColor(R.color.gf_green))
                mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_TICK_GREEN.resource)
                mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_updated)
            }

            TrackTechnicianCellState.COMPLETED -> {
                mTvHeading.setTextColor(mContext.getColor(R.color.gf_white))
                mTvDescription.setTextColor(mContext.getColor(R.color.gf_green))
                mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_TICK_GREEN.resource)
                mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_normal)
            }
        }

        // Runs after bindItem returns and uses the item captured at this bind.
        mMapView.getMapAsync { map ->
            mGoogleMap = map
            mGoogleMap?.let {
                // Removes markers drawn for whatever rescue this holder showed before, then resets
                // the camera with focusOnUK before any new markers are added.
                map.clear()
                map.focusOnUK()
                it.mapType = GoogleMap.MAP_TYPE_NORMAL
                it.uiSettings.isMyLocationButtonEnabled = true
                it.uiSettings.setAllGesturesEnabled(true)
                it.uiSettings.isZoomControlsEnabled = true
                it.uiSettings.isZoomGesturesEnabled = true
                map.uiSettings.isMapToolbarEnabled = false
                item.rescue?.let {
                    updateTrackingCoordinates(mTechnicianTrackingPreviewView, map, it)
                }
            }
        }
    }

    /**
     * Adds markers for the rescue's technician and vehicle to the given map and moves the camera
     * to fit them.
     */
    private fun updateTrackingCoordinates(rescueStatusTrackingPreview: View,
                                          googleMap: GoogleMap, rescueStatus: GFRescue) {

        val trackingBounds = mutableListOf<LatLng>()


        val technicianCoordinateLocation =
            rescueStatus.sspProvider?.technicianCoordinate?.toLatLng()


        // A technician marker is made only when the coordinate converts and the app status is
        // INPROGRESS or ARRIVED. For example, an ARRIVED rescue with a coordinate gets one. An
        // ARRIVED rescue without a coordinate gets none, and so does a rescue in any other status.
        val technicianMarkerOptions: MarkerOptions? =
            if (technicianCoordinateLocation != null
            && (rescueStatus.appStatusCode == GFRescueAppStatusCode.INPROGRESS
                    || rescueStatus.appStatusCode == GFRescueAppStatusCode.ARRIVED)
            ) {
                trackingBounds.add(technicianCoordinateLocation)
                technicianCoordinateLocation.let {
                    GFTrackRescueMarkerLayout.getMarkerView(
                        mContext, mView as ViewGroup, GFTrackRescueMarkerType.TECHNICIAN,
                        technicianCoordinateLocation)
                }
            } else {
                null
            }

        val vehicleCoordinate = rescueStatus.vehicleCoordinate
        // The vehicle marker needs both a vehicle coordinate and a non-null LatLng from it; if
        // either is null, the marker is left out.
        val vehicleMarkerOptions: MarkerOptions? = if (vehicleCoordinate != null) {
            val vehicleCoordinateLocation = vehicleCoordinate.toLatLng()

            if (vehicleCoordinateLocation != null) {
                trackingBounds.add(vehicleCoordinateLocation)
                GFTrackRescueMarkerLayout.getMarkerView(
                    mContext,
                    mView as ViewGroup,
                    GFTrackRescueMarkerType.VEHICLE,
                    vehicleCoordinateLocation
                )
            } else {
                null
            }
        } else {
            null
        }

        technicianMarkerOptions?.let {
            googleMap.addMarker(it)
        }
        vehicleMarkerOptions?.let {
            googleMap.addMarker(it)
        }


        // The camera only moves when a technician marker exists; the list then holds that marker
        // and the vehicle marker, which may be null. When only a vehicle marker exists, the view
        // stays where focusOnUK left it.
        if (technicianMarkerOptions != null) {
            val smallPadding: Float = 16F
            googleMap.zoomMapToFitCoordinates(
                listOf(technicianMarkerOptions, vehicleMarkerOptions), smallPadding)
        }
    }
}
