/*
 * Defines every screen the app can report as a screen view. Most pages are singleton objects;
 * popups and error pages that depend on context are small classes holding a host page or a
 * GFAppSection. Each page supplies two strings through the SegmentScreenViewSchema properties.
 * pageName comes from an exhaustive when keyed on the page. appSection comes from an ordered chain
 * of equality and type checks that either names a GFAppSection directly or asks the host page for
 * its section, so popups take their host's section recursively. extraData is null for every page,
 * and all pages are Parcelable through the parcelize plugin.
 */
package com.cytanix.segment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Analytics pages; pageName maps each page to its analytics name, appSection to its app section.
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {

    /**
     * Every subclass below needs its own branch in pageName. The when there has no else branch,
     * so adding a page without a name stops the build instead of silently reporting nothing.
     */
    @Parcelize
    object ignore: GFAnalyticsPage()

    /**
     * Like ignore, this page reports the literal "no section found" as its section, not a
     * GFAppSection name, so it is the only way besides ignore to get that value.
     */
    @Parcelize
    object noPageFound: GFAnalyticsPage()

    /**
     * The five onboarding objects are the only pages that map to GFAppSection.ONBOARDING; every
     * other page with similar wording lands in a different section.
     */
    @Parcelize
    object onboardingWelcome: GFAnalyticsPage()

    @Parcelize
    object onboardingRescuePage: GFAnalyticsPage()

    /**
     * Reports "track technician", the same name as TrackRescue; only appSection tells them apart
     * (ONBOARDING here, RESCUE_STATUS there), so any report keyed on the name alone merges the
     * two.
     */
    @Parcelize
    object onboardingTrackRescuePage: GFAnalyticsPage()

    @Parcelize
    object onboardingPolicyPage: GFAnalyticsPage()

    @Parcelize
    object onboardingLastPage: GFAnalyticsPage()

    /**
     * Declared before the Auth group, but appSection lists all three delete-account pages under
     * ACCOUNT alongside login and registration.
     */
    @Parcelize
    object DeleteAccount: GFAnalyticsPage()

    @Parcelize
    object DeleteAccountConfirmationPopup: GFAnalyticsPage()

    @Parcelize
    object DeleteAccountServerError: GFAnalyticsPage()

    /**
     * Falls in the ACCOUNT branch of appSection, as do accountMenu and welcomeBack, even though
     * they sit outside the Auth group here.
     */
    @Parcelize
    object LogBackIn: GFAnalyticsPage()

    /**
     * Reports under ACCOUNT, not MORE_MENU, despite the menu-like name; moving it means editing
     * the ACCOUNT branch in appSection, not just this declaration.
     */
    @Parcelize
    object accountMenu: GFAnalyticsPage()

    // Auth

    @Parcelize
    object registration: GFAnalyticsPage()

    /**
     * This and registrationUnconfirmedSuccessPopup are fixed objects under ACCOUNT; the
     * unconfirmed variant reports "registration success unconfirmed popup", with the words in a
     * different order from its name.
     */
    @Parcelize
    object registrationSuccessPopup: GFAnalyticsPage()

    @Parcelize
    object registrationUnconfirmedSuccessPopup: GFAnalyticsPage()

    /**
     * Plain login and the four Login* objects below are separate pages, each with its own name,
     * and all five are listed in the ACCOUNT branch of appSection.
     */
    @Parcelize
    object login: GFAnalyticsPage()

    @Parcelize
    object LoginUsername: GFAnalyticsPage()

    @Parcelize
    object LoginPassword: GFAnalyticsPage()

    @Parcelize
    object LoginIncorrectUsername: GFAnalyticsPage()

    @Parcelize
    object LoginIncorrectPassword: GFAnalyticsPage()

    /**
     * A fixed ACCOUNT page; unlike the host-relative popups further down, its section does not
     * depend on where it was shown.
     */
    @Parcelize
    object passwordExpired: GFAnalyticsPage()

    @Parcelize
    object forgotPassword: GFAnalyticsPage()

    @Parcelize
    object resetPassword: GFAnalyticsPage()

    @Parcelize
    object resetPasswordSuccessPopup: GFAnalyticsPage()

    /**
     * Reports "get your six digit code popup". Unlike forgotPasswordPinSentPopup, it is a
     * singleton in ACCOUNT rather than a popup that takes its section from a host.
     */
    @Parcelize
    object ForgotPasswordSixDigitCodePopup: GFAnalyticsPage()

    @Parcelize
    object verifyEmail: GFAnalyticsPage()

    @Parcelize
    object verifyAccount: GFAnalyticsPage()

    /**
     * A popup over hostPage, reported under its host's section; the name is always "code sent
     * success popup".
     */
    @Parcelize
    class codeSentSuccessPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * A fixed ACCOUNT page, unlike codeSentSuccessPopup, whose section follows whatever hostPage
     * it was built with.
     */
    @Parcelize
    object accountVerifiedPopup: GFAnalyticsPage()

    @Parcelize
    object emailVerifiedPopup: GFAnalyticsPage()

    // App > Logged In

    @Parcelize
    object welcomeBack: GFAnalyticsPage()

    // App > Logged out

    @Parcelize
    object myCoverUnregisteredUser: GFAnalyticsPage()

    // MyCover

    @Parcelize
    object myCoverNoPolicies: GFAnalyticsPage()

    /**
     * Reports the name "policies". myCoverNoPolicies reports "no policies", a name it shares with
     * rescueMeNoPolicies; appSection separates them as MY_COVER versus RESCUE_ME.
     */
    @Parcelize
    object myCoverHome: GFAnalyticsPage()

    @Parcelize
    object policyDetail: GFAnalyticsPage()

    /**
     * The four update and upgrade popups in this group are singletons listed under MY_COVER, so
     * they report that section whichever screen opened them.
     */
    @Parcelize
    object UpdateVehicleDetailsPopup: GFAnalyticsPage()

    @Parcelize
    object UpdateAddressDetailPopup: GFAnalyticsPage()

    @Parcelize
    object UpdateNameAndContactDetailPopup: GFAnalyticsPage()

    @Parcelize
    object UpgradeCoverLevelPopup: GFAnalyticsPage()

    /**
     * Listed with the policy pages under MY_COVER, not with the Add Policy group below.
     */
    @Parcelize
    object entitlementDetail: GFAnalyticsPage()

    // Add Policy
    @Parcelize
    object coverProviders: GFAnalyticsPage()

    /**
     * Starts the Add Policy group. Every object from here to selectAddPolicyIdentifier is listed
     * in the single ADD_POLICY branch of appSection.
     */
    @Parcelize
    object selectBank: GFAnalyticsPage()

    @Parcelize
    object addPolicyWithPolicyId: GFAnalyticsPage()

    @Parcelize
    object addPolicyWithVehicleReg: GFAnalyticsPage()

    /**
     * Reports "add policy purchased in last 24hrs popup"; like the other Add Policy popups it is
     * fixed to ADD_POLICY rather than host-relative.
     */
    @Parcelize
    object addPolicy24hrsPopup: GFAnalyticsPage()

    @Parcelize
    object addPolicyWithBankDetails: GFAnalyticsPage()

    @Parcelize
    object addPolicyAccountNumberInfoPopup: GFAnalyticsPage()

    @Parcelize
    object addPolicySortCodeInfoPopup: GFAnalyticsPage()

    /**
     * Success and failure are separate pages reporting "policy added" and "policy failed", both
     * under ADD_POLICY.
     */
    @Parcelize
    object addPolicySuccess: GFAnalyticsPage()

    @Parcelize
    object addPolicyFail: GFAnalyticsPage()

    @Parcelize
    object addPolicyViaAppEligibilityQuestion: GFAnalyticsPage()

    @Parcelize
    object addPolicyViaAppEligibilityQuestionPopup: GFAnalyticsPage()

    @Parcelize
    object AddPolicyPleaseVerifyPopup: GFAnalyticsPage()

    @Parcelize
    object AddPolicyVehicleRegNotFoundPopup: GFAnalyticsPage()

    @Parcelize
    object AddPolicyPolicyIdNotFoundPopup: GFAnalyticsPage()

    @Parcelize
    object AddPolicyTechnicalErrorPopup: GFAnalyticsPage()

    @Parcelize
    object AddBankPolicyNotFoundErrorPopup: GFAnalyticsPage()

    /**
     * Reports "select add policy identifier" under ADD_POLICY.
     */
    @Parcelize
    object selectAddPolicyIdentifier: GFAnalyticsPage()

    // Renew

    @Parcelize
    object ReceivedDocs: GFAnalyticsPage()

    /**
     * The renewal popups here are singletons. They report names ending in "popup" but are fixed to
     * RENEWALS instead of inheriting a host section.
     */
    @Parcelize
    object InviteRequired: GFAnalyticsPage()

    @Parcelize
    object CheckYourDetails: GFAnalyticsPage()

    @Parcelize
    object UpdateYourPolicy: GFAnalyticsPage()

    @Parcelize
    object PaymentOptions: GFAnalyticsPage()

    /**
     * Reports "give us a call to switch to monthly payments popup" under RENEWALS.
     */
    @Parcelize
    object PayMonthly: GFAnalyticsPage()

    @Parcelize
    object FinalSteps: GFAnalyticsPage()

    @Parcelize
    object RenewalSuccessful: GFAnalyticsPage()

    /**
     * Gets RENEWALS from its own branch in appSection, one line after the main renewal branch,
     * with the same result as if it were listed there.
     */
    @Parcelize
    object RenewalError: GFAnalyticsPage()

    // Chat
    @Parcelize
    object ChatScreen: GFAnalyticsPage()

    // MyVehicle

    @Parcelize
    object MyGarageVehicles: GFAnalyticsPage()

    /**
     * All nine MyGarage and MyVehicle objects map to MY_GARAGE through one branch that appSection
     * checks late in its chain, after the popup branches.
     */
    @Parcelize
    object MyGarageWelcomePromoPopup: GFAnalyticsPage()

    /**
     * Reports "my garage vehicles screen", which differs from MyGarageVehicles' "my garage
     * vehicles" only by the trailing word.
     */
    @Parcelize
    object MyVehicle: GFAnalyticsPage()

    @Parcelize
    object MyVehicleSuccess: GFAnalyticsPage()

    @Parcelize
    object MyVehicleServerError: GFAnalyticsPage()

    @Parcelize
    object MyVehicleNetworkError: GFAnalyticsPage()

    @Parcelize
    object MyVehicleAddReminderPopup: GFAnalyticsPage()

    @Parcelize
    object MyVehicleRemoveReminderPopup: GFAnalyticsPage()

    /**
     * Reports "calendar or google Account issue popup", the only name here with a capital letter,
     * so it must be matched case-sensitively downstream.
     */
    @Parcelize
    object MyVehicleGoogleCalendarDisabledPopup: GFAnalyticsPage()

    // Services: Rescue me
    @Parcelize
    object rescueMeLoggedOut: GFAnalyticsPage()

    /**
     * Reports "no policies", the same name as myCoverNoPolicies. It is told apart only by section:
     * RESCUE_ME here, MY_COVER there.
     */
    @Parcelize
    object rescueMeNoPolicies: GFAnalyticsPage()

    /**
     * From this object through rescueMeHpiTechicalDifficulties, plus MotorwayPopup and
     * SelectRescuePolicy, every page maps to BOOK_RESCUE, which is distinct from the RESCUE_ME
     * section used by the two entry pages above.
     */
    @Parcelize
    object rescueMeAdditionalQuestion: GFAnalyticsPage()

    @Parcelize
    object rescueMeAdditionalInfo: GFAnalyticsPage()

    /**
     * Reports "emergency check" even though the object is named for vehicle location; the reported
     * string is what downstream analytics sees.
     */
    @Parcelize
    object rescueMeVehicleLocation: GFAnalyticsPage()

    @Parcelize
    object RescueMeLocationExtraInformation: GFAnalyticsPage()

    @Parcelize
    object RescueMeTowing: GFAnalyticsPage()

    @Parcelize
    object RescueMeTowingInformationPopup: GFAnalyticsPage()

    @Parcelize
    object rescueMeRegistrationNo: GFAnalyticsPage()

    @Parcelize
    object rescueMeVehicleOwner: GFAnalyticsPage()

    @Parcelize
    object rescueMeVehicleAtPolicyAddress: GFAnalyticsPage()

    /**
     * Reports "select rescue location"; rescueMeMapSearch reports "map search". Both are in
     * BOOK_RESCUE.
     */
    @Parcelize
    object rescueMeMap: GFAnalyticsPage()

    @Parcelize
    object rescueMeMapSearch: GFAnalyticsPage()

    /**
     * Reports "smart symptoms" under BOOK_RESCUE. A SmartSymtoms page with a null question reports
     * the same name but under SMARTSYMPTOMS.
     */
    @Parcelize
    object rescueMeSmartSymptoms: GFAnalyticsPage()

    @Parcelize
    object rescueMeArrangeRescue: GFAnalyticsPage()

    @Parcelize
    object rescueMeTimeSlot: GFAnalyticsPage()

    @Parcelize
    object rescueMeFinalDetails: GFAnalyticsPage()

    /**
     * Listed at the end of the BOOK_RESCUE branch, not among the rescueMe objects, so it shares
     * their section despite its different naming style.
     */
    @Parcelize
    object SelectRescuePolicy: GFAnalyticsPage()

    @Parcelize
    object rescueMePetQuestion: GFAnalyticsPage()

    @Parcelize
    object rescueMeCancelRequestPopup: GFAnalyticsPage()

    @Parcelize
    object rescueMeRequestCancelled: GFAnalyticsPage()

    @Parcelize
    object rescueMeNoCoverAtHome: GFAnalyticsPage()

    @Parcelize
    object rescueMeRequestSuccess: GFAnalyticsPage()

    @Parcelize
    object rescueMeRequestErrorPopup: GFAnalyticsPage()

    /**
     * The eight rescueMeHpi* objects are all fixed BOOK_RESCUE popups, each with its own name,
     * such as "invalid mot popup" here and "invalid mot and tax popup" for the combined case.
     */
    @Parcelize
    object rescueMeHpiInvalidMot: GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiInvalidTax: GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiInvalidMotTax: GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiInvalidVehicleAge: GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiVehicleNotCovered: GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiVehicleNotFound: GFAnalyticsPage()

    @Parcelize
    object rescueMeHpiNetworkError: GFAnalyticsPage()

    /**
     * Reports "technical difficulties popup". This is separate from TechnicalErrorPopup, which
     * reports "technical error popup" and takes its section from a host.
     */
    @Parcelize
    object rescueMeHpiTechicalDifficulties: GFAnalyticsPage()

    // Services: Motorway Update
    @Parcelize
    object MotorwayPopup: GFAnalyticsPage()

    /**
     * Maps to MOTORWAY, while MotorwayPopup above is listed in the BOOK_RESCUE branch; the two
     * motorway pages therefore report different sections.
     */
    @Parcelize
    object MotorwayMarkerMap: GFAnalyticsPage()

    /**
     * This and GPSRequiredPopup are fixed to MOTORWAY, so they report that section even if shown
     * from another flow.
     */
    @Parcelize
    object LocationServicesRequiredPopup: GFAnalyticsPage()

    @Parcelize
    object GPSRequiredPopup: GFAnalyticsPage()

    /**
     * Part of the MOTORWAY branch in appSection, together with MotorwayLocationConfirmation and
     * all safety-tip pages.
     */
    @Parcelize
    object SelectMotorwayAndDirection: GFAnalyticsPage()

    @Parcelize
    object MotorwayLocationConfirmation: GFAnalyticsPage()

    // Services: Safety Tips
    @Parcelize
    object ImportantSafetyChecks: GFAnalyticsPage()

    /**
     * The safety-tip pages report names prefixed "safety tip - ", while their info popups drop the
     * prefix and end in "info popup"; all of them map to MOTORWAY.
     */
    @Parcelize
    object SafetyTipVehicleLocation: GFAnalyticsPage()

    @Parcelize
    object VehicleLocationPopup: GFAnalyticsPage()

    @Parcelize
    object SafetyTipSmartMotorway: GFAnalyticsPage()

    @Parcelize
    object SmartMotorwayPopup: GFAnalyticsPage()

    /**
     * Reports "safety tip - free recovery zone" even though the object name has no SafetyTip
     * prefix.
     */
    @Parcelize
    object FreeRecoveryZone: GFAnalyticsPage()

    @Parcelize
    object FreeRecoveryZonePopup: GFAnalyticsPage()

    @Parcelize
    object SafetyTipYourVehicle: GFAnalyticsPage()

    @Parcelize
    object SafetyTipYourVehicleInformationPopup: GFAnalyticsPage()

    @Parcelize
    object SafetyTipWaitInASafeLocation: GFAnalyticsPage()

    @Parcelize
    object SafetyTipWaitInASafeLocationInformationPopup: GFAnalyticsPage()

    /**
     * Reports "safety tip - call your highways agency" under MOTORWAY. It is the last safety tip
     * and has no matching popup object.
     */
    @Parcelize
    object SafetyTipCallYourHighwayAgency: GFAnalyticsPage()

    /**
     * A class so that the current question can go into the name. question is a var and pageName is
     * computed on each read, so changing it after construction changes the reported name. With
     * question "Engine" the name is "smart symptoms - Engine"; with null it is "smart symptoms".
     * appSection matches it by type, so every instance maps to SMARTSYMPTOMS.
     */
    @Parcelize
    class SmartSymtoms(var question: String? = null): GFAnalyticsPage()

    /**
     * Reports "smart symptoms extra info" and, with SmartSymtoms, is one of the two pages in the
     * SMARTSYMPTOMS branch.
     */
    @Parcelize
    object ExtraInfo: GFAnalyticsPage()

    /**
     * A popup over hostPage, reported under its host's section; every critical popup reports
     * "smart symptoms critical popup".
     */
    @Parcelize
    class CriticalPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * As with CriticalPopup, the reported name is always "smart symptoms warning popup".
     */
    @Parcelize
    class WarningPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * Starts the towing group. All ten objects through HorseBoxPopup map to TOWING; their names
     * share a "towing" prefix, except HorseBoxPopup's "horsebox popup".
     */
    @Parcelize
    object WhatAreYouTowing: GFAnalyticsPage()

    @Parcelize
    object TowingMeasurements: GFAnalyticsPage()

    /**
     * Each towing step has a matching info popup named with a " popup" suffix; both are fixed to
     * TOWING.
     */
    @Parcelize
    object TowingMeasurementsPopup: GFAnalyticsPage()

    @Parcelize
    object TowballType: GFAnalyticsPage()

    @Parcelize
    object TowballTypePopup: GFAnalyticsPage()
    @Parcelize
    object PlugType: GFAnalyticsPage()

    @Parcelize
    object PlugTypePopup: GFAnalyticsPage()

    @Parcelize
    object AxleType: GFAnalyticsPage()

    @Parcelize
    object AxleTypePopup: GFAnalyticsPage()

    /**
     * Reports "horsebox popup" under TOWING; it has no matching non-popup page.
     */
    @Parcelize
    object HorseBoxPopup: GFAnalyticsPage()

    /**
     * Reports just "status"; it and the other four objects in this branch map to RESCUE_STATUS.
     */
    @Parcelize
    object RescueStatus: GFAnalyticsPage()

    @Parcelize
    object RescueStatusCancelled: GFAnalyticsPage()

    /**
     * Reports "track technician", shared with onboardingTrackRescuePage. Here the section is
     * RESCUE_STATUS.
     */
    @Parcelize
    object TrackRescue: GFAnalyticsPage()

    @Parcelize
    object closedRescueConfirmation: GFAnalyticsPage()

    /**
     * Reports "claims violation" and is grouped with the rescue status pages under RESCUE_STATUS.
     */
    @Parcelize
    object ClaimsRuleViolation: GFAnalyticsPage()

    /**
     * A popup over hostPage; category does not appear in the reported name, every instance maps to
     * "call greenflag popup".
     */
    @Parcelize
    class CallGreenFlagAlertPage(val hostPage: GFAnalyticsPage, val category: String? = null): GFAnalyticsPage()

    // More Menu
    @Parcelize
    object MoreMenu: GFAnalyticsPage()

    /**
     * Maps to MORE_MENU, but the change-password and change-email pages reached from it are listed
     * under ACCOUNT.
     */
    @Parcelize
    object myAccount: GFAnalyticsPage()

    @Parcelize
    object help: GFAnalyticsPage()

    @Parcelize
    object privacyPolicy: GFAnalyticsPage()

    @Parcelize
    object about: GFAnalyticsPage()

    @Parcelize
    object contactUs: GFAnalyticsPage()

    /**
     * faqs and faqDetails report "faqs" and "faqs details" under MORE_MENU.
     */
    @Parcelize
    object faqs: GFAnalyticsPage()

    @Parcelize
    object faqDetails: GFAnalyticsPage()

    // My Account Items
    @Parcelize
    object changePassword: GFAnalyticsPage()

    /**
     * The two success pages report names ending in "success popup" and are fixed to ACCOUNT.
     */
    @Parcelize
    object changePasswordSuccess: GFAnalyticsPage()

    @Parcelize
    object changeEmail: GFAnalyticsPage()

    @Parcelize
    object changeEmailSuccess: GFAnalyticsPage()

    /**
     * Reports "logout confirmation popup". It is the only popup in the MORE_MENU branch.
     */
    @Parcelize
    object logoutPopup: GFAnalyticsPage()

    /**
     * Reported under the given section; the name stays "my location" whatever section holds.
     */
    @Parcelize
    class myLocation(val section: GFAppSection): GFAnalyticsPage()

    // Common
    @Parcelize
    class NetworkErrorPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * Takes its section from hostPage, while TechnicalError below takes it from an explicit
     * GFAppSection. Pick the popup when a screen is on hand and the page form when only a section
     * is.
     */
    @Parcelize
    class TechnicalErrorPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * Reports "technical error" under section.sectionName; the section is chosen by the caller,
     * not derived from any page.
     */
    @Parcelize
    class TechnicalError(val section: GFAppSection): GFAnalyticsPage()

    /**
     * Like TechnicalError, but reports "network error"; the name never includes the section.
     */
    @Parcelize
    class NetworkError(val section: GFAppSection): GFAnalyticsPage()

    /**
     * A singleton under ACCOUNT. pageName matches it with is and appSection with ==; for an object
     * both select the same single instance.
     */
    @Parcelize
    object invalidCredential: GFAnalyticsPage()

    /**
     * A host-relative popup: the name is fixed as "username exists popup" and the section comes
     * from hostPage.appSection.
     */
    @Parcelize
    class usernameExistsPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * A popup over hostPage; the name is "maximum failed attempts popup" for every instance.
     */
    @Parcelize
    class maximumFailedAttemptPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * Reports "code expired popup". invalidCodePopup and forgotPasswordPinSentPopup below likewise
     * fix the name and take their section from the host.
     */
    @Parcelize
    class thisCodeHasExpiredPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    @Parcelize
    class invalidCodePopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * Reports "forgot password pin sent popup"; built with forgotPassword as host it reports under
     * ACCOUNT.
     */
    @Parcelize
    class forgotPasswordPinSentPopup(val hostPage: GFAnalyticsPage): GFAnalyticsPage()

    /**
     * The only page mapped to GFAppSection.WINDOW.
     */
    @Parcelize
    object forceUpdate: GFAnalyticsPage()

    /**
     * Every branch yields a string literal or a template.
     */
    override val pageName: String
        get() {
        // Objects are matched by equality, which for an object without its own equals means
        // identity. Class pages are matched with is, because each instance is distinct, and with
        // no else branch every subclass must appear.
        return when(this) {
            ignore -> "ignore"
            noPageFound -> "no page found"
            onboardingWelcome -> "welcome"
            onboardingRescuePage -> "get rescued"
            onboardingTrackRescuePage -> "track technician"
            onboardingPolicyPage -> "policy info"
            onboardingLastPage -> "nearly there"
            DeleteAccount -> "delete app account"
            DeleteAccountConfirmationPopup -> "delete app account confirmation popup"
            DeleteAccountServerError -> "delete account error popup"
            LogBackIn -> "log back in"
            accountMenu -> "account menu"
            registration -> "registration"
            registrationSuccessPopup -> "registration success popup"
            registrationUnconfirmedSuccessPopup -> "registration success unconfirmed popup"
            login -> "login"
            LoginUsername -> "login username"
            LoginPassword -> "login password"
            LoginIncorrectUsername -> "login incorrect username"
            LoginIncorrectPassword -> "login incorrect password"
            passwordExpired -> "password expired"
            forgotPassword -> "forgot password"
            resetPassword -> "reset password"
            resetPasswordSuccessPopup -> "reset password success popup"
            ForgotPasswordSixDigitCodePopup -> "get your six digit code popup"
            verifyAccount -> "verify account"
            verifyEmail -> "verify email"
            is codeSentSuccessPopup -> "code sent success popup"
            accountVerifiedPopup -> "account verified popup"
            emailVerifiedPopup -> "email verified popup"
            welcomeBack -> "welcome back"
            myCoverUnregisteredUser -> "logged out"
            myCoverNoPolicies -> "no policies"
            myCoverHome -> "policies"
            policyDetail -> "policy details"
            UpdateVehicleDetailsPopup -> "update vehicle details popup"
            UpdateAddressDetailPopup -> "update address details popup"
            UpdateNameAndContactDetailPopup -> "update name and contact detail popup"
            UpgradeCoverLevelPopup -> "update cover level popup"
            entitlementDetail -> "entitlement details"
            coverProviders -> "select cover provider"
            selectBank -> "select bank"
            addPolicyWithPolicyId -> "direct customer form policy id"
            addPolicyWithVehicleReg -> "direct customer form vehicle registration"
            addPolicy24hrsPopup -> "add policy purchased in last 24hrs popup"
            addPolicyWithBankDetails -> "bank customer form"
            addPolicyAccountNumberInfoPopup -> "account number info popup"
            addPolicySortCodeInfoPopup -> "sortcode info popup"
            addPolicySuccess -> "policy added"
            addPolicyFail -> "policy failed"
            addPolicyViaAppEligibilityQuestion -> "eligibility question"
            addPolicyViaAppEligibilityQuestionPopup -> "eligibility question popup"
            AddPolicyPleaseVerifyPopup -> "verify policy popup"
            AddPolicyVehicleRegNotFoundPopup -> "not found policy from vehicle registration"
            AddPolicyPolicyIdNotFoundPopup -> "not found policy from policy id"
            AddPolicyTechnicalErrorPopup -> "add policy technical error popup"
            AddBankPolicyNotFoundErrorPopup -> "not found policy from bank"
            selectAddPolicyIdentifier -> "select add policy identifier"
            ReceivedDocs -> "have you received your renewal docs popup"
            InviteRequired -> "renewal invitation required popup"
            CheckYourDetails -> "check your details"
            UpdateYourPolicy -> "give us a call update your policy popup"
            PaymentOptions -> "payment options"
            PayMonthly -> "give us a call to switch to monthly payments popup"
            FinalSteps -> "final steps"
            RenewalSuccessful -> "final payments all sorted popup"
            RenewalError -> "final payments error popup"
            ChatScreen -> "chat screen"
            MyGarageVehicles -> "my garage vehicles"
            MyGarageWelcomePromoPopup -> "tax and mot promo popup"
            MyVehicle -> "my garage vehicles screen"
            MyVehicleSuccess -> "my vehicle success"
            MyVehicleServerError -> "my vehicle server error"
            MyVehicleNetworkError -> "my vehicle network error"
            MyVehicleAddReminderPopup -> "add calendar popup"
            MyVehicleRemoveReminderPopup -> "remove calendar popup"
            MyVehicleGoogleCalendarDisabledPopup -> "calendar or google Account issue popup"
            // Reports "logged out", the same as myCoverUnregisteredUser. The two differ only in
            // appSection, RESCUE_ME versus MY_COVER.
            rescueMeLoggedOut -> "logged out"
            rescueMeNoPolicies -> "no policies"
            rescueMeAdditionalQuestion -> "addition question page"
            rescueMeAdditionalInfo -> "additional information"
            rescueMeVehicleLocation -> "emergency check"
            RescueMeLocationExtraInformation -> "location extra info"
            RescueMeTowing -> "towing"
            RescueMeTowingInformationPopup -> "towing info popup"
            rescueMeRegistrationNo -> "registration number"
            rescueMeVehicleOwner -> "vehicle owner"
            rescueMeVehicleAtPolicyAddress -> "vehicle at policy address"
            rescueMeMap -> "select rescue location"
            rescueMeMapSearch -> "map search"
            rescueMeSmartSymptoms -> "smart symptoms"
            rescueMeArrangeRescue -> "arrange rescue"
            rescueMeTimeSlot -> "book timeslot"
            rescueMeFinalDetails -> "final details"
            SelectRescuePolicy -> "select rescue policy"
            rescueMePetQuestion -> "broken down with pet"
            rescueMeCancelRequestPopup -> "cancel booking popup"
            rescueMeRequestCancelled -> "booking cancelled"
            rescueMeNoCoverAtHome -> "no cover at home popup"
            rescueMeRequestSuccess -> "booking success popup"
            rescueMeRequestErrorPopup -> "booking error popup"
            rescueMeHpiInvalidMot -> "invalid mot popup"
            rescueMeHpiInvalidTax -> "invalid tax popup"
            rescueMeHpiInvalidMotTax -> "invalid mot and tax popup"
            rescueMeHpiInvalidVehicleAge -> "invalid vehicle age popup"
            rescueMeHpiVehicleNotCovered -> "vehicle not covered popup"
            rescueMeHpiVehicleNotFound -> "vehicle reg not found popup"
            rescueMeHpiNetworkError -> "no internet error popup"
            rescueMeHpiTechicalDifficulties -> "technical difficulties popup"
            MotorwayPopup -> "motorway rescue popup"
            MotorwayMarkerMap -> "motorway markers map"
            LocationServicesRequiredPopup -> "location services required popup"
            GPSRequiredPopup -> "gps required popup"
            SelectMotorwayAndDirection -> "select motorway and direction"
            MotorwayLocationConfirmation -> "motorway location confirmation"
            ImportantSafetyChecks -> "important safety checks"
            SafetyTipVehicleLocation -> "safety tip - vehicle location"
            VehicleLocationPopup -> "vehicle location info popup"
            SafetyTipSmartMotorway -> "safety tip - smart motorway"
            SmartMotorwayPopup -> "smart motorway info popup"
            FreeRecoveryZone -> "safety tip - free recovery zone"
            FreeRecoveryZonePopup -> "free recovery zone info popup"
            SafetyTipYourVehicle -> "safety tip - your vehicle"
            SafetyTipYourVehicleInformationPopup -> "your vehicle info popup"
            SafetyTipWaitInASafeLocation -> "safety tip - wait in a safe location"
            SafetyTipWaitInASafeLocationInformationPopup -> "wait in a safe location info popup"
            SafetyTipCallYourHighwayAgency -> "safety tip - call your highways agency"
            is SmartSymtoms -> question?.let { "smart symptoms - $it" } ?: "smart symptoms"
            // Reports "smart symptoms extra info". The SmartSymtoms branch above builds its name
            // from question, and the two popup branches below fix their names regardless of host.
            ExtraInfo -> "smart symptoms extra info"
            is CriticalPopup -> "smart symptoms critical popup"
            is WarningPopup -> "smart symptoms warning popup"
            WhatAreYouTowing -> "towing type"
            TowingMeasurements -> "towing measurements"
            TowingMeasurementsPopup -> "towing measurements popup"
            TowballType -> "towing towball"
            TowballTypePopup -> "towing towball popup"
            PlugType -> "towing plug"
            PlugTypePopup -> "towing plug popup"
            AxleType -> "towing axle"
            AxleTypePopup -> "towing axle popup"
            HorseBoxPopup -> "horsebox popup"
            RescueStatus -> "status"
            RescueStatusCancelled -> "rescue cancelled popup"
            // Second use of "track technician"; see onboardingTrackRescuePage.
            TrackRescue -> "track technician"
            closedRescueConfirmation -> "close rescue confirmation"
            ClaimsRuleViolation -> "claims violation"
            is CallGreenFlagAlertPage -> "call greenflag popup"
            MoreMenu -> "menu"
            myAccount -> "my account"
            help -> "help"
            privacyPolicy -> "privacy policy"
            about -> "about"
            contactUs -> "contact us"
            faqs -> "faqs"
            faqDetails -> "faqs details"
            changePassword -> "change password"
            changePasswordSuccess -> "change password success popup"
            changeEmail -> "change email"
            changeEmailSuccess -> "change email success popup"
            logoutPopup -> "logout confirmation popup"
            is myLocation -> "my location"
            is NetworkErrorPopup -> "network error popup"
            is TechnicalErrorPopup -> "technical error popup"
            is TechnicalError -> "technical error"
            is NetworkError -> "network error"
            is invalidCredential -> "invalid credentials"
            is usernameExistsPopup -> "username exists popup"
            is maximumFailedAttemptPopup -> "maximum failed attempts popup"
            is thisCodeHasExpiredPopup -> "code expired popup"
            is invalidCodePopup -> "invalid code popup"
            is forgotPasswordPinSentPopup -> "forgot password pin sent popup"
            // Last branch. Because the when has a subject and covers every subclass, the compiler
            // accepts it as exhaustive without an else.
            forceUpdate -> "force update"
        }
    }

    /**
     * The when has no subject, so the compiler cannot check it for exhaustiveness. Branches are
     * tried top to bottom and the first true one wins. A new page not listed compiles fine but
     * throws NoWhenBranchMatchedException the first time its section is read. Object pages are
     * matched with ==; class pages need is, which also smart-casts this so the branch can read
     * hostPage or section.
     */
    override val appSection: String
        get() = when {
            // ignore and noPageFound return a literal rather than a GFAppSection value, so this
            // string appears nowhere in that enum.
            this == ignore || this == noPageFound -> "no section found"
            this == onboardingWelcome ||
                    this == onboardingRescuePage ||
                    this == onboardingTrackRescuePage ||
                    this == onboardingPolicyPage ||
                    this == onboardingLastPage -> GFAppSection.ONBOARDING.sectionName

            // The broadest branch, with account, login, registration, password, verification and
            // delete-account pages. Adding an object here is enough to move it into ACCOUNT,
            // provided no earlier branch matches it first.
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

            // MY_COVER covers the logged-out, empty and home states plus policy detail and its
            // four update popups.
            this == myCoverUnregisteredUser ||
                    this == myCoverNoPolicies ||
                    this == myCoverHome ||
                    this == entitlementDetail ||
                    this == policyDetail ||
                    this == UpdateVehicleDetailsPopup ||
                    this == UpdateAddressDetailPopup ||
                    this == UpdateNameAndContactDetailPopup ||
                    this == UpgradeCoverLevelPopup -> GFAppSection.MY_COVER.sectionName

            // Every Add Policy object is listed here. The host-relative error popups are not, and
            // they resolve through their host instead.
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
                    this == AddPolicyPleaseVerifyPopup ||
                    this == AddPolicyVehicleRegNotFoundPopup ||
                    this == AddPolicyPolicyIdNotFoundPopup ||
                    this == AddPolicyTechnicalErrorPopup ||
                    this == AddBankPolicyNotFoundErrorPopup -> GFAppSection.ADD_POLICY.sectionName

            // All renewal pages except RenewalError, which has its own branch on the next
            // condition with the same result.
            this == ReceivedDocs ||
                    this == InviteRequired ||
                    this == CheckYourDetails ||
                    this == UpdateYourPolicy ||
                    this == PaymentOptions ||
                    this == PayMonthly ||
                    this == FinalSteps ||
                    this == RenewalSuccessful -> GFAppSection.RENEWALS.sectionName

            // Same section as the branch above; only the position differs.
            this == RenewalError -> GFAppSection.RENEWALS.sectionName
            this == ChatScreen -> GFAppSection.CHAT.sectionName
            // Only the two entry states of Rescue Me map to RESCUE_ME; the rest of the flow maps
            // to BOOK_RESCUE below.
            this == rescueMeLoggedOut ||
                    this == rescueMeNoPolicies -> GFAppSection.RESCUE_ME.sectionName

            // The longest fixed branch. It includes MotorwayPopup and SelectRescuePolicy, so they
            // report BOOK_RESCUE rather than MOTORWAY or RESCUE_ME.
            this == rescueMeAdditionalQuestion ||
                    this == rescueMeAdditionalInfo ||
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

            // Motorway map, selection and confirmation pages together with every safety-tip page
            // and popup.
            this == MotorwayMarkerMap ||
                    this == ImportantSafetyChecks ||
                    this == SafetyTipVehicleLocation ||
                    this == VehicleLocationPopup ||
                    this == SafetyTipSmartMotorway ||
                    this == SmartMotorwayPopup ||
                    this == FreeRecoveryZone ||
                    this == FreeRecoveryZonePopup ||
                    this == SelectMotorwayAndDirection ||
                    this == LocationServicesRequiredPopup ||
                    this == GPSRequiredPopup ||
                    this == MotorwayLocationConfirmation ||
                    this == SafetyTipYourVehicle ||
                    this == SafetyTipYourVehicleInformationPopup ||
                    this == SafetyTipWaitInASafeLocation ||
                    this == SafetyTipWaitInASafeLocationInformationPopup ||
                    this == SafetyTipCallYourHighwayAgency -> GFAppSection.MOTORWAY.sectionName

            // The ten towing pages. None of them depend on a host.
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

            // Uses is because SmartSymtoms is a class. Any question value, null included, lands in
            // SMARTSYMPTOMS.
            this is SmartSymtoms ||
                    this == ExtraInfo -> GFAppSection.SMARTSYMPTOMS.sectionName
            //  Inherited / Popup pages

            this is CriticalPopup -> {
                // Recurses into the host's own appSection. CriticalPopup(rescueMeSmartSymptoms)
                // yields BOOK_RESCUE, and CriticalPopup(SmartSymtoms()) yields SMARTSYMPTOMS.
                // hostPage is a val that must exist before the popup is built, so host chains
                // cannot loop and the recursion always ends.
                hostPage.appSection
            }

            // Same host lookup as CriticalPopup; a host of ignore or noPageFound gives "no section
            // found".
            this is WarningPopup -> {
                hostPage.appSection
            }

            // RESCUE_STATUS holds the status, cancellation, tracking and claims-violation pages.
            this == RescueStatus ||
                    this == RescueStatusCancelled ||
                    this == TrackRescue ||
                    this == closedRescueConfirmation ||
                    this == ClaimsRuleViolation -> GFAppSection.RESCUE_STATUS.sectionName

            // MY_GARAGE. It is checked after the popup branches, which does not change the result
            // because no page matches more than one of them.
            this == MyGarageVehicles ||
                    this == MyGarageWelcomePromoPopup ||
                    this == MyVehicle ||
                    this == MyVehicleSuccess ||
                    this == MyVehicleNetworkError ||
                    this == MyVehicleServerError ||
                    this == MyVehicleAddReminderPopup ||
                    this == MyVehicleRemoveReminderPopup ||
                    this == MyVehicleGoogleCalendarDisabledPopup -> GFAppSection.MY_GARAGE.sectionName

            // category plays no part in the section. Only hostPage is consulted, recursively, as
            // with the other popups.
            this is CallGreenFlagAlertPage -> {
                hostPage.appSection
            }

            // The More Menu pages plus logoutPopup. Account items reached from the menu were
            // matched earlier under ACCOUNT.
            this == MoreMenu ||
                    this == myAccount ||
                    this == help ||
                    this == privacyPolicy ||
                    this == about ||
                    this == contactUs ||
                    this == faqs ||
                    this == faqDetails ||
                    this == logoutPopup -> {
                // Returned from a block body; the value is the same as in the single-expression
                // branches.
                GFAppSection.MORE_MENU.sectionName
            }

            // Globals
            this is myLocation -> section.sectionName
            // Each popup class below defers to its host. For example,
            // NetworkErrorPopup(TechnicalErrorPopup(login)) resolves through two hops to ACCOUNT.
            this is TechnicalErrorPopup -> hostPage.appSection
            // TechnicalError and NetworkError carry a GFAppSection rather than a page, so their
            // section is just that value's sectionName with no recursion.
            this is TechnicalError -> section.sectionName
            this is NetworkError -> section.sectionName
            this is NetworkErrorPopup -> hostPage.appSection
            // codeSentSuccessPopup is checked here, far below the ACCOUNT branch, because as a
            // class it can only be matched by type.
            this is codeSentSuccessPopup -> hostPage.appSection
            this is usernameExistsPopup -> hostPage.appSection
            this is maximumFailedAttemptPopup -> hostPage.appSection
            this is thisCodeHasExpiredPopup -> hostPage.appSection
            this is invalidCodePopup -> hostPage.appSection
            this is forgotPasswordPinSentPopup -> hostPage.appSection
            // forceUpdate is the last page with a fixed section; anything reaching the else after
            // it is a page missing from every branch.
            this == forceUpdate -> GFAppSection.WINDOW.sectionName
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * No page adds extra properties to its screen view; the getter returns null for every
     * subclass.
     */
    override val extraData: Map<String, Any>?
        get() = null
}
