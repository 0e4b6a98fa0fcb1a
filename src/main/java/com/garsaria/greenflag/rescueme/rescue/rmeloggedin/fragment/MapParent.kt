/*
 * Identifies which screen opened the map, as parcelable singletons so the value can travel in
 * navigation arguments.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MapParent : Parcelable {
    
    @Parcelize
    object MoreMenu: MapParent()

    @Parcelize
    object RescueMe: MapParent()
    
}
