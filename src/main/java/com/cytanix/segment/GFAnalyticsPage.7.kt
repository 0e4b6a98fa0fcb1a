/*
 * Names each app screen for analytics as a closed set of singleton pages, each reporting the
 * string its screenName() returns. Pages that override screenName() return a fixed snake_case
 * name, and the rest use the implementation that SegmentScreenViewSchema supplies. The base is
 * Parcelable and every subtype carries @Parcelize, so a page can travel in a Bundle or Intent and
 * be read back on the other side. The one non-singleton, WarningPopup, holds the page it sits on
 * as hostPage. Parcelling it therefore also writes that host page, which may itself be another
 * WarningPopup.
 */
package com.cytanix.segment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, every subtype is declared here. A when over GFAnalyticsPage with one branch per
 * subtype needs no else, and adding a page makes such exhaustive whens fail to compile until they
 * handle it. The regions run from 4 down to 1 with helper pages last, and that order has no effect
 * on behaviour.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {

    // region -> 4. Membership

    /**
     * membership/new_admin_fee
     */
    @Parcelize
    object newAdminFee : GFAnalyticsPage() {
        /**
         * The returned string is only the last segment, new_admin_fee. The membership/ part shown
         * in the doc comment is not added by this method, and the same holds for every override
         * below.
         */
        override fun screenName(): String = "new_admin_fee"
    }

        /**
     * membership/first_join_popup
     */
    @Parcelize
    object membershipFirstJoinPopup : GFAnalyticsPage() {
        override fun screenName(): String = "first_join_popup"
    }

    /**
     * membership/first_install_popup
     */
    @Parcelize
    object membershipFirstInstallPopup : GFAnalyticsPage() {
        override fun screenName(): String = "first_install_popup"
    }

    /**
     * membership/first_install_pop_up_install_app
     */
    @Parcelize
    object membershipFirstInstallPopupInstallApp : GFAnalyticsPage() {
        override fun screenName(): String = "first_install_pop_up_install_app"
    }

    /**
     * With no body, this object has no screenName() override, so it uses SegmentScreenViewSchema's
     * implementation. The same is true of every other body-less page in this class.
     */
    @Parcelize
    object UpdateYourPolicy : GFAnalyticsPage()

    @Parcelize
    object UpdateNameAndContactDetailPopup : GFAnalyticsPage()

    @Parcelize
    object UpdateAddressDetailPopup : GFAnalyticsPage()

    @Parcelize
    object UpdateVehicleDetailsPopup : GFAnalyticsPage()

    /**
     * membership/become_a_registered_member_
     */
    @Parcelize
    object becomeRegisteredMember : GFAnalyticsPage() {
        /**
         * The trailing underscore is part of the reported value, as it is for several other names
         * here. Trimming it changes the name sent for this screen.
         */
        override fun screenName(): String = "become_a_registered_member_"
    }

    @Parcelize
    object WhatAreYouTowing : GFAnalyticsPage()

    /**
     * membership/send_message_with_success
     */
    @Parcelize
    object sendMessageWithSuccess : GFAnalyticsPage() {
        override fun screenName(): String = "send_message_with_success"
    }

    /**
     * membership/might_be_eligible_for_vat_refund_popup
     */
    @Parcelize
    object mightBeEligibleForVatRefundPopup : GFAnalyticsPage() {
        override fun screenName(): String = "might_be_eligible_for_vat_refund_popup"
    }

    /**
     * membership/update_your_location_
     */
    @Parcelize
    object updateYourLocation : GFAnalyticsPage() {
        override fun screenName(): String = "update_your_location_"
    }

    /**
     * membership/plan
     * membership/membership_plan
     */
    @Parcelize
    object membershipPlan : GFAnalyticsPage() {
        /**
         * Two paths are listed above, but this override returns "plan" on every call.
         */
        override fun screenName(): String = "plan"
    }

    /**
     * membership/your_membership
     */
    @Parcelize
    object yourMembership : GFAnalyticsPage() {
        override fun screenName(): String = "your_membership"
    }

    /**
     * membership/send_message
     */
    @Parcelize
    object sendMessage : GFAnalyticsPage() {
        override fun screenName(): String = "send_message"
    }

    /**
     * membership/review_of_price_condition_agreement
     */
    @Parcelize
    object reviewOfPriceConditionAgreement : GFAnalyticsPage() {
        override fun screenName(): String = "review_of_price_condition_agreement"
    }

    /**
     * membership/updating_account_number_
     */
    @Parcelize
    object updatingAccountNumber : GFAnalyticsPage() {
        override fun screenName(): String = "updating_account_number_"
    }

    /**
     * membership/car_info
     */
    @Parcelize
    object carInfo : GFAnalyticsPage() {
        override fun screenName(): String = "car_info"
    }

    /**
     * membership/registration_agency
     */
    @Parcelize
    object registrationAgency : GFAnalyticsPage() {
        override fun screenName(): String = "registration_agency"
    }

    /**
     * membership/payment_method
     */
    @Parcelize
    object paymentMethod : GFAnalyticsPage() {
        override fun screenName(): String = "payment_method"
    }

    /**
     * membership/your_chattan_membership
     */
    @Parcelize
    object yourChattanMembership : GFAnalyticsPage() {
        override fun screenName(): String = "your_chattan_membership"
    }

    /**
     * membership/removed_characters_popup_
     */
    @Parcelize
    object removedCharactersPopup : GFAnalyticsPage() {
        override fun screenName(): String = "removed_characters_popup_"
    }

    /**
     * Like the four Update popups and WhatAreYouTowing, this page has no override and takes the
     * inherited screenName().
     */
    @Parcelize
    object wocInformation : GFAnalyticsPage()

    // endregion

    // region -> 3. Common or others

    /**
     * lp/login_page
     */
    @Parcelize
    object login : GFAnalyticsPage() {
        /**
         * Unlike most pages, its doc comment sits under lp/ rather than membership/. The value
         * returned is just "login".
         */
        override fun screenName(): String = "login"
    }

    @Parcelize
    object about : GFAnalyticsPage()

    /**
     * membership/get_help_app_style
     */
    @Parcelize
    object otherHelpAppStyle : GFAnalyticsPage() {
        override fun screenName(): String = "get_help_app_style"
    }

    /**
     * membership/your_progress
     */
    @Parcelize
    object otherProgress : GFAnalyticsPage() {
        override fun screenName(): String = "your_progress"
    }

    /**
     * TrackRescue and about both rely on the inherited screenName() rather than a fixed string.
     */
    @Parcelize
    object TrackRescue : GFAnalyticsPage()

    // endregion

    // region -> 2. New Account Menu

    @Parcelize
    object accountMenu : GFAnalyticsPage()

    /**
     * membership/engineer_change
     */
    @Parcelize
    object EngineerChange : GFAnalyticsPage() {
        /**
         * This is a different object from engineerChange near the end of this region. The names
         * differ only in letter case, which Kotlin treats as separate identifiers. They also
         * report different strings: "engineer_change" here and "account_details_engineer_change_"
         * there. Referencing the wrong one sends the other screen's name.
         */
        override fun screenName(): String = "engineer_change"
    }

    /**
     * membership/engineer_change_screen2
     */
    @Parcelize
    object EngineerChangeScreen2 : GFAnalyticsPage() {
        override fun screenName(): String = "engineer_change_screen2"
    }

    /**
     * membership/engineer_change_screen1
     */
    @Parcelize
    object EngineerChangeScreen1 : GFAnalyticsPage() {
        override fun screenName(): String = "engineer_change_screen1"
    }

    /**
     * membership/direct_message
     */
    @Parcelize
    object DirectMessage : GFAnalyticsPage() {
        override fun screenName(): String = "direct_message"
    }

    /**
     * membership/account_details
     */
    @Parcelize
    object AccountDetails : GFAnalyticsPage() {
        override fun screenName(): String = "account_details"
    }

    /**
     * membership/covers_information
     */
    @Parcelize
    object CoversInformation : GFAnalyticsPage() {
        override fun screenName(): String = "covers_information"
    }

    /**
     * membership/covers_information_shift_worker
     */
    @Parcelize
    object CoversInformationShiftWorker : GFAnalyticsPage() {
        override fun screenName(): String = "covers_information_shift_worker"
    }

    /**
     * membership/covers_information_shift_worker_full_cover
     */
    @Parcelize
    object CoversInformationShiftWorkerFullCover : GFAnalyticsPage() {
        /**
         * Shift-worker pages build their name from covers_information_shift_worker plus a cover
         * suffix. For example, "covers_information_shift_worker" + "_full_cover" gives this value,
         * and the basic-cover and find-a-home pages below follow the same pattern.
         */
        override fun screenName(): String = "covers_information_shift_worker_full_cover"
    }

    /**
     * membership/covers_information_shift_worker_basic_cover
     */
    @Parcelize
    object CoversInformationShiftWorkerBasicCover : GFAnalyticsPage() {
        override fun screenName(): String = "covers_information_shift_worker_basic_cover"
    }

    /**
     * membership/covers_information_shift_worker_find_a_home
     */
    @Parcelize
    object CoversInformationShiftWorkerFindAHome : GFAnalyticsPage() {
        override fun screenName(): String = "covers_information_shift_worker_find_a_home"
    }

    /**
     * membership/full_cover
     */
    @Parcelize
    object FullCover : GFAnalyticsPage() {
        override fun screenName(): String = "full_cover"
    }

    /**
     * membership/basic_cover
     */
    @Parcelize
    object BasicCover : GFAnalyticsPage() {
        override fun screenName(): String = "basic_cover"
    }

    /**
     * membership/find_a_home
     */
    @Parcelize
    object FindAHome : GFAnalyticsPage() {
        override fun screenName(): String = "find_a_home"
    }

    /**
     * membership/account_details_category
     */
    @Parcelize
    object AccountDetailsCategory : GFAnalyticsPage() {
        override fun screenName(): String = "account_details_category"
    }

    /**
     * membership/ad_name_contact_number
     */
    @Parcelize
    object AdNameContactNumber : GFAnalyticsPage() {
        override fun screenName(): String = "ad_name_contact_number"
    }

    /**
     * membership/ad_name_contact_number_2
     */
    @Parcelize
    object AdNameContactNumber2 : GFAnalyticsPage() {
        override fun screenName(): String = "ad_name_contact_number_2"
    }

    /**
     * membership/ad_cor
     */
    @Parcelize
    object AdCor : GFAnalyticsPage() {
        override fun screenName(): String = "ad_cor"
    }

    /**
     * membership/ad_vehicle_details
     */
    @Parcelize
    object AdVehicleDetails : GFAnalyticsPage() {
        override fun screenName(): String = "ad_vehicle_details"
    }

    /**
     * membership/ad_vehicle_details_2
     */
    @Parcelize
    object AdVehicleDetails2 : GFAnalyticsPage() {
        override fun screenName(): String = "ad_vehicle_details_2"
    }

    /**
     * membership/ad_vrm
     */
    @Parcelize
    object AdVrm : GFAnalyticsPage() {
        override fun screenName(): String = "ad_vrm"
    }

    /**
     * membership/ad_recovery
     */
    @Parcelize
    object AdRecovery : GFAnalyticsPage() {
        override fun screenName(): String = "ad_recovery"
    }

    /**
     * membership/ad_warranty
     */
    @Parcelize
    object AdWarranty : GFAnalyticsPage() {
        override fun screenName(): String = "ad_warranty"
    }

    /**
     * membership/ad_broker_car_only
     */
    @Parcelize
    object AdBrokerCarOnly : GFAnalyticsPage() {
        override fun screenName(): String = "ad_broker_car_only"
    }

    /**
     * membership/insurance_company
     */
    @Parcelize
    object InsuranceCompany : GFAnalyticsPage() {
        override fun screenName(): String = "insurance_company"
    }

    /**
     * membership/full_cover_aa
     */
    @Parcelize
    object FullCoverAa : GFAnalyticsPage() {
        /**
         * The Aa and Az pages append _aa or _az to the base name of their cover page. So FullCover
         * reports "full_cover" while FullCoverAa reports "full_cover_aa". Each variant is a
         * separate object, so a when must match each one separately.
         */
        override fun screenName(): String = "full_cover_aa"
    }

    /**
     * membership/full_cover_az
     */
    @Parcelize
    object FullCoverAz : GFAnalyticsPage() {
        override fun screenName(): String = "full_cover_az"
    }

    /**
     * membership/basic_cover_aa
     */
    @Parcelize
    object BasicCoverAa : GFAnalyticsPage() {
        override fun screenName(): String = "basic_cover_aa"
    }

    /**
     * membership/basic_cover_az
     */
    @Parcelize
    object BasicCoverAz : GFAnalyticsPage() {
        override fun screenName(): String = "basic_cover_az"
    }

    /**
     * membership/find_a_home_aa
     */
    @Parcelize
    object FindAHomeAa : GFAnalyticsPage() {
        override fun screenName(): String = "find_a_home_aa"
    }

    /**
     * membership/find_a_home_az
     */
    @Parcelize
    object FindAHomeAz : GFAnalyticsPage() {
        override fun screenName(): String = "find_a_home_az"
    }

    /**
     * membership/new_popup_account_menu_coming_soon
     */
    @Parcelize
    object newPopupAccountMenuComingSoon : GFAnalyticsPage() {
        override fun screenName(): String = "new_popup_account_menu_coming_soon"
    }

    /**
     * membership/account_details_popup_add_address
     */
    @Parcelize
    object addressPopup : GFAnalyticsPage() {
        override fun screenName(): String = "account_details_popup_add_address"
    }

    /**
     * membership/account_details_first_aid_kit
     */
    @Parcelize
    object firstAidKit : GFAnalyticsPage() {
        override fun screenName(): String = "account_details_first_aid_kit"
    }

    /**
     * membership/account_details_engineer_change_
     */
    @Parcelize
    object engineerChange : GFAnalyticsPage() {
        /**
         * This name ends in an underscore and carries the account_details_ prefix, so it never
         * equals EngineerChange's "engineer_change", even though the object names differ only in
         * case.
         */
        override fun screenName(): String = "account_details_engineer_change_"
    }

    // endregion

    // region -> 1. Add Policy

    /**
     * @see membership/add_policy_your_cor
     * Enter your postcode or reg mark (Page 3 of 3)
     */
    @Parcelize
    object addPolicyYourCor : GFAnalyticsPage() {
        /**
         * According to its doc comment, this is page 3 of 3 of the add-policy flow. In this
         * region, only this page and addPolicyVerifyacc override screenName().
         */
        override fun screenName(): String = "add_policy_your_cor"
    }

    /**
     * @see membership/add_policy_verify_account
     * Verify your account
     */
    @Parcelize
    object addPolicyVerifyacc : GFAnalyticsPage() {
        override fun screenName(): String = "add_policy_verify_account"
    }

    /**
     * The success, failure and info popups from here to the end of the region have no override.
     * Each reports whatever the inherited screenName() yields.
     */
    @Parcelize
    object addPolicySuccess : GFAnalyticsPage()

    @Parcelize
    object addPolicyFail : GFAnalyticsPage()

    @Parcelize
    object addPolicy24hrsPopup : GFAnalyticsPage()

    @Parcelize
    object addPolicyAccountNumberInfoPopup : GFAnalyticsPage()

    @Parcelize
    object addPolicySortCodeInfoPopup : GFAnalyticsPage()

    // endregion

    // region -> Needful class for some screen

    /**
     * Popup page shown on top of [hostPage].
     */
    @Parcelize
    class WarningPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage()

    /**
     * This object also has no override and takes the inherited screenName(), as does the
     * WarningPopup class above it, whatever its hostPage.
     */
    @Parcelize
    object UpgradeCoverLevelPopup : GFAnalyticsPage(), Parcelable

    /**
     * @see membership/nocs_full
     */
    @Parcelize
    object NocsFull : GFAnalyticsPage() {
        /**
         * Pages prefixed Nocs return names starting with "nocs_". For example,
         * NocsAddPolicySuccess reports "nocs_add_policy_success", which keeps it apart from
         * addPolicySuccess, whose name comes from the inherited implementation.
         */
        override fun screenName(): String = "nocs_full"
    }

    /**
     * @see membership/nocs_add_policy_success
     */
    @Parcelize
    object NocsAddPolicySuccess : GFAnalyticsPage() {
        override fun screenName(): String = "nocs_add_policy_success"
    }

    @Parcelize
    object accountVerifiedPopup : GFAnalyticsPage()

    // endregion
}
