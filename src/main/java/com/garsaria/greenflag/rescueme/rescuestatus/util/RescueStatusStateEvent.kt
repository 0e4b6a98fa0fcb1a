/*
 * Lists the rescue status flow's screens as data-free singletons that are parcelable, so a single
 * one can be saved in a Bundle.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these objects can be exhaustive without an else branch.
 */
sealed class RescueStatusStateEvent: Parcelable {

    @Parcelize
    object BookRescueScreen: RescueStatusStateEvent()

    @Parcelize
    object RescueStatusScreen: RescueStatusStateEvent()

    @Parcelize
    object TechnicianTrackingScreen: RescueStatusStateEvent()

    @Parcelize
    object RescueFeatureScreen: RescueStatusStateEvent()

    @Parcelize
    object RescueStatusErrorScreen: RescueStatusStateEvent()


}
