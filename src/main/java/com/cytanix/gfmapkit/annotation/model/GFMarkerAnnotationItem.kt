/*
 * Describes one map marker: optional title and snippet lines, a click callback, a required
 * position and an optional background style.
 */
package com.cytanix.gfmapkit.annotation.model

import com.google.android.gms.maps.model.LatLng
import com.cytanix.uikit.enums.GFBackground

open class GFMarkerAnnotationItem (
    var annotationTitle: List<String>? = null,
    var annotationSnipet: List<String>? = null,
    var onItemClick: ((Int) -> Unit)? = null,
    var coordinate: LatLng,
    var annotationStyle: GFBackground?
)
