package com.cytanix.segment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Screen pages reported to analytics. Each page here is a parcelable singleton with its own
// creator, except codeSentSuccessPopup, which carries its host page through a parcel.
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {
    /**
     * Parcelize restores an object as its singleton instance, so `==` and `is` checks still match
     * after a parcel round trip.
     */
    @Parcelize
    object addPolicyViaAppEligibilityQuestion : GFAnalyticsPage()

    @Parcelize
    object addPolicyViaAppEligibilityQuestionPopup : GFAnalyticsPage()

    @Parcelize
    object entitlementDetail : GFAnalyticsPage()

    @Parcelize
    object emailVerifiedPopup : GFAnalyticsPage()

    @Parcelize
    object changePasswordSuccess : GFAnalyticsPage()

    @Parcelize
    object changeEmailSuccess : GFAnalyticsPage()

    @Parcelize
    object changePassword : GFAnalyticsPage()

    @Parcelize
    object changeEmail : GFAnalyticsPage()

    @Parcelize
    object faqs : GFAnalyticsPage()

    @Parcelize
    object faqDetails : GFAnalyticsPage()

    @Parcelize
    object coverProviders : GFAnalyticsPage()

    @Parcelize
    object contactUs : GFAnalyticsPage()

    @Parcelize
    object addPolicyWithBankDetails : GFAnalyticsPage()

    @Parcelize
    object addPolicyWithPolicyId : GFAnalyticsPage()

    @Parcelize
    object addPolicyWithVehicleReg : GFAnalyticsPage()

    @Parcelize
    object closedRescueConfirmation : GFAnalyticsPage()

    /**
     * Not a data class, so two popups with the same host page are never equal; equality is by
     * reference. The host page is written into the same parcel.
     */
    @Parcelize
    class codeSentSuccessPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage()
}
