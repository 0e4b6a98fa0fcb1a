package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Screen pages reported to Segment; each page is a Parcelable singleton.
sealed class GFAnalyticsPage: SegmentScreenViewSchema, Parcelable  {
    /**
     * Parcelize writes no fields for an object and restores the same singleton on read, so a page
     * passed through a Bundle still matches by identity in when branches.
     */
    @Parcelize
    object rescueMeNoCoverAtHome : GFAnalyticsPage()

    @Parcelize
    object rescueMeRequestCancelled : GFAnalyticsPage()

    @Parcelize
    object rescueMeRequestErrorPopup : GFAnalyticsPage()

    @Parcelize
    object rescueMeRequestSuccess : GFAnalyticsPage()

    @Parcelize
    object rescueMeMap : GFAnalyticsPage()

    @Parcelize
    object rescueMeMapSearch : GFAnalyticsPage()

    @Parcelize
    object rescueMeNoPolicies : GFAnalyticsPage()

    @Parcelize
    object rescueMeSmartSymptoms : GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiNetworkError : GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiTechicalDifficulties : GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiVehicleNotFound : GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiVehicleNotCovered : GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiInvalidVehicleAge : GFAnalyticsPage()

    @Parcelize
    object rescueMeRegistrationNo : GFAnalyticsPage()

    @Parcelize
    object rescueMePetQuestion : GFAnalyticsPage()

    @Parcelize
    object rescueMeLoggedOut : GFAnalyticsPage()
}
