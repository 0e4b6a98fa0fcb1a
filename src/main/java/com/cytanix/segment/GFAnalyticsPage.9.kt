/*
 * Defines the analytics screens as a sealed hierarchy of Parcelable singletons and small wrapper
 * classes, so a screen value can be put in a Bundle or Intent. The overridden properties below map
 * each screen to a Segment screen-view title, number and priority class through `when` type
 * checks. Popup variants carry the page that hosted them, and a few branches forward to a wrapped
 * page or section instead of holding their own values. A screen with no branch of its own falls to
 * the `else` default in each property, so a new subclass still yields a value.
 */
package com.cytanix.segment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Each page writes and reads its own state through the Parcelize-generated creators.
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {

    @Parcelize
    object title : GFAnalyticsPage()

    @Parcelize
    object help : GFAnalyticsPage()

    @Parcelize
    object ignore : GFAnalyticsPage()

    @Parcelize
    object login : GFAnalyticsPage()

    @Parcelize
    object noPageFound : GFAnalyticsPage()

    @Parcelize
    object myAccount : GFAnalyticsPage()

    @Parcelize
    object myCoverHome : GFAnalyticsPage()

    @Parcelize
    object forgotPassword : GFAnalyticsPage()

    @Parcelize
    object logoutPopup : GFAnalyticsPage()

    @Parcelize
    object forceUpdate : GFAnalyticsPage()

    @Parcelize
    object myCoverUnregisteredUser : GFAnalyticsPage()

    @Parcelize
    object onboardingLastPage : GFAnalyticsPage()

    @Parcelize
    object invalidCredential : GFAnalyticsPage()

    @Parcelize
    object myCoverNoPolicies : GFAnalyticsPage()

    /**
     * Takes its title from the wrapped section, but its number W01 and class PRIORITY_LEVEL1 are
     * fixed whatever section it holds.
     */
    @Parcelize
    class myLocation(val section: GFAppSection) : GFAnalyticsPage()

    /**
     * The host page is parceled along with the popup, but none of the properties reads it for this
     * type: the popup reports its own title "Invalid Code Popup" and number P03a, and gets
     * ICEBREAKER through the class default.
     */
    @Parcelize
    class invalidCodePopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage()

    @Parcelize
    class forgotPasswordPinSentPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage()

    @Parcelize
    class maximumFailedAttemptPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage()

    /**
     * Holds no state and is not a GFAnalyticsPage itself; it only groups the nested screens, which
     * are. No branch below names any of them, so createAccount.welcome, for example, reports the
     * title "Screen View Title Not Set", the number "" and the class ICEBREAKER.
     */
    class createAccount {

        @Parcelize
        object language: GFAnalyticsPage()

        @Parcelize
        object welcome: GFAnalyticsPage()

        @Parcelize
        object verifyIdentity: GFAnalyticsPage()

        @Parcelize
        object niceToMeetYou: GFAnalyticsPage()

        @Parcelize
        class codePopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

        @Parcelize
        object notifications: GFAnalyticsPage()

        @Parcelize
        object alreadyHaveAccount: GFAnalyticsPage()

    }


    /**
     * Each branch tests the runtime type, and for a singleton `is` matches only that object; the
     * first matching branch decides the title.
     */
    override val screenViewTitle: String
        get() = when (this) {
            is ignore -> "ignore this page"
            is title -> "Title"
            is help -> "Help"
            is login -> TODO()
            is myAccount -> TODO()
            is concerningPage -> TODO()
            is trustedContactsPage -> TODO()
            is phoneStolenPopup -> TODO()
            is watchLaneCore -> hostPage.screenViewTitle
            is myLocation -> section.screenViewTitle
            is invalidCodePopup -> "Invalid Code Popup"
            is maximumFailedAttemptPopup -> "Max Failed Attempt Popup"
            is deviceBattery -> "Device Battery"
            is concerningPageInactivity -> TODO()
            is yourPolicyHasBeenUnpaired -> TODO()
            is dataTransferPolicyActivated -> TODO()
            is forgotPassword -> TODO()
            is forgotPasswordPinSentPopup -> "LoginForgotPassword: PinSent"
            is logoutPopup -> TODO()
            is forceUpdate -> "Force Update"
            is maintenanceWarning -> "Maintenance Warning"
            is locationServices -> "Location Services"
            is findPartnerPage -> "Find Partner Page"
            is myCoverHome -> "My Cover - Home"
            is myCoverUnregisteredUser -> "Login: Worldwise user not found"
            is onboardingModel -> "Onboarding - myLocationC01"
            is onboardingLastPage -> "Onboarding - Sign in or create an account"
            // These two compare by equality with the object instead of by type check; `else` then
            // covers every remaining subclass, including all createAccount screens.
            invalidCredential -> "Invalid Credential Popup"
            myCoverNoPolicies -> "My Cover - No Policies"
            else -> "Screen View Title Not Set"
        }

        /**
         * No extra properties are attached to any of these screen views.
         */
        override val screenViewProperties: SegmentScreenProperties?
        get() = null

    /**
     * Screens without a listed code, such as title, help or ignore, report an empty string rather
     * than null.
     */
    override val screenViewNumber: String
        get() = when (this) {
            is concerningPage -> "C08"
            is deviceBattery -> "C07"
            is maintenanceWarning -> "C06"
            is forgotPasswordPinSentPopup -> "L04"
            is locationServices -> "C05"
            is myCoverHome -> "P01"
            is myCoverUnregisteredUser -> "P01a"
            is onboardingModel -> "P02"
            is findPartnerPage -> "P03"
            is invalidCodePopup -> "P03a"
            is maximumFailedAttemptPopup -> "P03b"
            is login -> "L01"
            is forgotPassword -> "L02"
            is trustedContactsPage -> "C09"
            is phoneStolenPopup -> "C04"
            is concerningPageInactivity -> "C02c"
            is yourPolicyHasBeenUnpaired -> "C02b"
            is dataTransferPolicyActivated -> "C02a"
            is forceUpdate -> "S09"
            is myLocation -> "W01"
            is watchLaneCore -> hostPage.screenViewNumber
            is myAccount -> "M01"
            else -> ""
        }

    /**
     * help alone is PRIORITY_LEVEL2, and screens not listed, for example invalidCodePopup, default
     * to ICEBREAKER. A wrapper that forwards to its host page inherits that page's class, so one
     * wrapping myAccount resolves to PRIORITY_LEVEL1.
     */
    override val screenViewClass: SegmentScreenClass
        get() = when (this) {
            is concerningPage -> SegmentScreenClass.PRIORITY_LEVEL1
            is trustedContactsPage -> SegmentScreenClass.PRIORITY_LEVEL1
            is phoneStolenPopup -> SegmentScreenClass.PRIORITY_LEVEL1
            is deviceBattery -> SegmentScreenClass.PRIORITY_LEVEL1
            is maintenanceWarning -> SegmentScreenClass.PRIORITY_LEVEL1
            is locationServices -> SegmentScreenClass.PRIORITY_LEVEL1
            is concerningPageInactivity -> SegmentScreenClass.PRIORITY_LEVEL1
            is yourPolicyHasBeenUnpaired -> SegmentScreenClass.PRIORITY_LEVEL1
            is dataTransferPolicyActivated -> SegmentScreenClass.PRIORITY_LEVEL1
            is forceUpdate -> SegmentScreenClass.PRIORITY_LEVEL1
            is myLocation -> SegmentScreenClass.PRIORITY_LEVEL1
            is watchLaneCore -> hostPage.screenViewClass
            is myAccount -> SegmentScreenClass.PRIORITY_LEVEL1
            is help -> SegmentScreenClass.PRIORITY_LEVEL2
            else -> SegmentScreenClass.ICEBREAKER
        }

}
