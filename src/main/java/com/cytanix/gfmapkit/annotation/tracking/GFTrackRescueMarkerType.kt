/*
 * Selects the label, colour and pointer image for a tracking marker.
 */
package com.cytanix.gfmapkit.annotation.tracking

enum class GFTrackRescueMarkerType {
    VEHICLE,
    TECHNICIAN
}
