package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable

/**
 * Screen-view pages reported to Segment. Each page is also Parcelable so it can travel in a Bundle
 * or Intent.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {
    /**
     * Branches are tried top to bottom and the first match wins. Singleton pages are matched with
     * ==, and pages that carry data are matched by type with `is`.
     */
    override val appSection: String
        get() = when {
            // These two get a fixed label instead of a GFAppSection entry.
            this == ignore || this == noPageFound -> "no section found"
            this == onboardingWelcome ||
                    this == onboardingRescuePage ||
                    this == onboardingTrackRescuePage ||
                    this == onboardingPolicyPage ||
                    this == onboardingLastPage -> GFAppSection.ONBOARDING.sectionName

            this == LogBackIn ||
                    this == accountMenu ||
                    this == registration ||
                    this == LoginUsername ||
                    this == LoginPassword ||
                    this == LoginIncorrectPassword ||
                    this == LoginIncorrectUsername ||
                    this == login ||
                    this == invalidCredential ||
                    this == passwordExpired ||
                    this == forgotPassword ||
                    this == ForgotPasswordSixDigitCodePopup ||
                    this == registrationSuccessPopup ||
                    this == registrationUnconfirmedSuccessPopup ||
                    this == resetPasswordSuccessPopup ||
                    this == resetPassword ||
                    this == verifyAccount ||
                    this == accountVerifiedPopup ||
                    this == emailVerifiedPopup ||
                    this == welcomeBack ||
                    this == changePassword ||
                    this == changeEmail ||
                    this == changePasswordSuccess ||
                    this == changeEmailSuccess ||
                    this == verifyEmail ||
                    this == DeleteAccount ||
                    this == DeleteAccountServerError ||
                    this == DeleteAccountConfirmationPopup -> GFAppSection.ACCOUNT.sectionName

            this == myCoverUnregisteredUser ||
                    this == myCoverNoPolicies ||
                    this == myCoverHome ||
                    this == entitlementDetail ||
                    this == policyDetail ||
                    this == UpdateVehicleDetailsPopup ||
                    this == UpdateAddressDetailPopup ||
                    this == UpdateNameAndContactDetailPopup ||
                    this == UpgradeCoverLevelPopup -> GFAppSection.MY_COVER.sectionName

            this == coverProviders ||
                    this == selectBank ||
                    this == addPolicyWithPolicyId ||
                    this == addPolicyWithVehicleReg ||
                    this == addPolicy24hrsPopup ||
                    this == addPolicyWithBankDetails ||
                    this == addPolicyAccountNumberInfoPopup ||
                    this == addPolicySortCodeInfoPopup ||
                    this == addPolicySuccess ||
                    this == addPolicyFail ||
                    this == addPolicyViaAppEligibilityQuestion ||
                    this == addPolicyViaAppEligibilityQuestionPopup ||
                    this == selectAddPolicyIdentifier ||
                    this == AddPolicyPleaseVerifyPopup -> GFAppSection.ADD_POLICY.sectionName

            this == AddPolicyVehicleRegNotFoundPopup ||
                    this == AddPolicyPolicyIdNotFoundPopup ||
                    this == AddPolicyTechnicalErrorPopup ||
                    this == AddBankPolicyNotFoundErrorPopup ||
                    this == ReceivedDocs ||
                    this == InviteRequired ||
                    this == CheckYourDetails ||
                    this == UpdateYourPolicy ||
                    this == PaymentOptions ||
                    this == PayMonthly ||
                    this == FinalSteps ||
                    this == RenewalSuccessful -> GFAppSection.RENEWALS.sectionName

            this == RenewalError -> GFAppSection.RENEWALS.sectionName
            this == ChatScreen -> GFAppSection.CHAT.sectionName
            this == rescueMeLoggedOut ||
                    this == rescueMeNoPolicies -> GFAppSection.RESCUE_ME.sectionName

            this == rescueMeAdditionalQuestion ||
                    this == rescueMeVehicleLocation ||
                    this == RescueMeTowing ||
                    this == RescueMeTowingInformationPopup ||
                    this == rescueMeRegistrationNo ||
                    this == rescueMeVehicleOwner ||
                    this == rescueMeVehicleAtPolicyAddress ||
                    this == rescueMeMap ||
                    this == rescueMeMapSearch ||
                    this == RescueMeLocationExtraInformation ||
                    this == rescueMeSmartSymptoms ||
                    this == rescueMeArrangeRescue ||
                    this == rescueMeTimeSlot ||
                    this == rescueMeFinalDetails ||
                    this == rescueMePetQuestion ||
                    this == rescueMeCancelRequestPopup ||
                    this == rescueMeRequestCancelled ||
                    this == rescueMeNoCoverAtHome ||
                    this == rescueMeRequestSuccess ||
                    this == rescueMeRequestErrorPopup ||
                    this == rescueMeHpiInvalidMot ||
                    this == rescueMeHpiInvalidTax ||
                    this == rescueMeHpiInvalidMotTax ||
                    this == rescueMeHpiInvalidVehicleAge ||
                    this == rescueMeHpiVehicleNotCovered ||
                    this == rescueMeHpiVehicleNotFound ||
                    this == rescueMeHpiNetworkError ||
                    this == rescueMeHpiTechicalDifficulties ||
                    this == MotorwayPopup ||
                    this == SelectRescuePolicy -> GFAppSection.BOOK_RESCUE.sectionName

            this == MotorwayMarkerMap ||
                    this == SelectMotorwayAndDirection ||
                    this == LocationServicesRequiredPopup ||
                    this == GPSRequiredPopup ||
                    this == MotorwayLocationConfirmation ||
                    this == SafetyTipYourVehicle ||
                    this == SafetyTipYourVehicleInformationPopup ||
                    this == SafetyTipWaitInASafeLocation ||
                    this == SafetyTipWaitInASafeLocationInformationPopup ||
                    this == SafetyTipCallYourHighwayAgency -> GFAppSection.MOTORWAY.sectionName

            this == WhatAreYouTowing ||
                    this == TowingMeasurements ||
                    this == TowingMeasurementsPopup ||
                    this == TowballType ||
                    this == TowballTypePopup ||
                    this == PlugType ||
                    this == PlugTypePopup ||
                    this == AxleType ||
                    this == AxleTypePopup ||
                    this == HorseBoxPopup -> GFAppSection.TOWING.sectionName

            // Matched by type, so every SmartSymtoms instance falls into this section whatever it
            // holds.
            this is SmartSymtoms ||
                    this == ExtraInfo -> GFAppSection.SMARTSYMPTOMS.sectionName
            //  Inherited / Popup pages

            this is CriticalPopup -> {
                // A popup has no section of its own and reports the section of the page it sits
                // over. If a hostPage chain leads back to the same page, this recursion never
                // ends.
                hostPage.appSection
            }

            this is WarningPopup -> {
                hostPage.appSection
            }

            this == RescueStatus ||
                    this == RescueStatusCancelled ||
                    this == TrackRescue ||
                    this == closedRescueConfirmation ||
                    this == ClaimsRuleViolation -> GFAppSection.RESCUE_STATUS.sectionName

            this == MyGarageVehicles ||
                    this == MyGarageWelcomePromoPopup ||
                    this == MyVehicle ||
                    this == MyVehicleSuccess ||
                    this == MyVehicleNetworkError ||
                    this == MyVehicleServerError ||
                    this == MyVehicleAddReminderPopup ||
                    this == MyVehicleRemoveReminderPopup ||
                    this == MyVehicleGoogleCalendarDisabledPopup -> GFAppSection.MY_GARAGE.sectionName

            // Same delegation as the other popups: the alert is reported under its host page's
            // section.
            this is CallGreenFlagAlertPage -> {
                hostPage.appSection
            }

            this == MoreMenu ||
                    this == myAccount ||
                    this == help ||
                    this == privacyPolicy ||
                    this == about ||
                    this == contactUs ||
                    this == faqs ||
                    this == faqDetails ||
                    this == logoutPopup -> {
                GFAppSection.MORE_MENU.sectionName
            }

            // Globals
            this is myLocation -> section.sectionName
            // Global popups inherit their host's section. Global full-screen pages such as
            // TechnicalError and NetworkError carry their own section property instead.
            this is TechnicalErrorPopup -> hostPage.appSection
            this is TechnicalError -> section.sectionName
            this is NetworkError -> section.sectionName
            this is NetworkErrorPopup -> hostPage.appSection
            this is codeSentSuccessPopup -> hostPage.appSection
            this is usernameExistsPopup -> hostPage.appSection
            this is maximumFailedAttemptPopup -> hostPage.appSection
            this is thisCodeHasExpiredPopup -> hostPage.appSection
            this is invalidCodePopup -> hostPage.appSection
            this is forgotPasswordPinSentPopup -> hostPage.appSection
            // forceUpdate is the only page reported under WINDOW.
            this == forceUpdate -> GFAppSection.WINDOW.sectionName
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * These pages attach no extra properties to the screen event.
     */
    override val extraData: Map<String, Any>?
        get() = null

    object AddBankPolicyNotFoundErrorPopup : GFAnalyticsPage() {

        /**
         * 0 because nothing written to the parcel is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The int is only a placeholder that createFromParcel reads back. The write and the read
         * must stay paired, or every later value in the same parcel shifts.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddBankPolicyNotFoundErrorPopup> {
            // Consumes the placeholder int and returns the singleton instead of a new instance.
            // This keeps the == checks in appSection matching after a round trip through a parcel.
            override fun createFromParcel(parcel: Parcel): AddBankPolicyNotFoundErrorPopup {
                parcel.readInt()
                return AddBankPolicyNotFoundErrorPopup
            }

            // Required by the Parcelable.Creator contract. The slots start as null.
            override fun newArray(size: Int): Array<AddBankPolicyNotFoundErrorPopup?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same parcel layout as AddBankPolicyNotFoundErrorPopup: one placeholder int, restored as the
     * singleton.
     */
    object AddPolicyPleaseVerifyPopup : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Must stay paired with the readInt in createFromParcel below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddPolicyPleaseVerifyPopup> {
            // Returns the existing object so that == still matches it in appSection's ADD_POLICY
            // branch.
            override fun createFromParcel(parcel: Parcel): AddPolicyPleaseVerifyPopup {
                parcel.readInt()
                return AddPolicyPleaseVerifyPopup
            }

            override fun newArray(size: Int): Array<AddPolicyPleaseVerifyPopup?> {
                return arrayOfNulls(size)
            }
        }
    }

}
