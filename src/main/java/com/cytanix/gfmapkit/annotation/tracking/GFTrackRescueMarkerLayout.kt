/*
 * Draws a rescue tracking marker as a bitmap icon for a Google map. getMarkerView inflates the
 * marker layout as an instance of this class, whose constructor binds the title and pointer views.
 * It then sets the label and pointer image for the marker type, shows or hides the label, and
 * passes the view to an IconGenerator, which draws it into the icon of a MarkerOptions. Each call
 * builds a new view, so no state is shared between markers.
 */
package com.cytanix.gfmapkit.annotation.tracking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fullstory.FS
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.cytanix.gfmapkit.R
import com.cytanix.gfmapkit.databinding.GfTrackMarkerLayoutBinding

class GFTrackRescueMarkerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Attaching to this view as root puts the bound title and pointer views inside the
     * LinearLayout itself.
     */
    private val binding = GfTrackMarkerLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val tvMarkerSnipet get() = binding.tvTrackMarkerTitle
    private val ivMarkerPointer get() = binding.ivTrackMarkerPointer

    companion object {
        fun getMarkerView(
            context: Context,
            parent: ViewGroup,
            markerType: GFTrackRescueMarkerType,
            coordinate: LatLng,
            labelRequired: Boolean = false
        ): MarkerOptions {

            // The root of R.layout.track_marker must be this class, or the cast throws
            // ClassCastException. The parent is given only so layout params resolve, and
            // attachToRoot is false, so the view never enters the parent's hierarchy.
            val iconFactory: GFTrackRescueMarkerLayout =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater).inflate(
                    R.layout.track_marker, parent, false
                ) as GFTrackRescueMarkerLayout

            when (markerType) {
                GFTrackRescueMarkerType.VEHICLE -> {
                    iconFactory.tvMarkerSnipet.apply {
                        text = context.getString(R.string.your_vehicle_label)
                        setBackgroundColor(context.getColor(R.color.gf_yellow))
                    }
                    FS.Resources_setImageResource(iconFactory.ivMarkerPointer, R.drawable.ic_your_vehicle_pointer)
                }
                GFTrackRescueMarkerType.TECHNICIAN -> {
                    iconFactory.tvMarkerSnipet.apply {
                        text = context.getString(R.string.technician_label)
                        setBackgroundColor(context.getColor(R.color.gf_green))
                    }
                    FS.Resources_setImageResource(iconFactory.ivMarkerPointer, R.drawable.ic_your_technician_pointer)
                }
            }

            // GONE rather than INVISIBLE, so a hidden label takes no space and the icon is only
            // the pointer.
            iconFactory.tvMarkerSnipet.visibility = if (labelRequired) View.VISIBLE else View.GONE

            val icon = IconGenerator(context).apply {
                setContentView(iconFactory)
                // A null background drops the generator's default bubble around the content.
                setBackground(null)
            }

            return MarkerOptions()
                .draggable(false)
                .position(coordinate)
                .icon(BitmapDescriptorFactory.fromBitmap(icon.makeIcon()))
        }
    }
}
