/*
 * Maps each team to the string resource id of its phone number. callGreenFlagTeam resolves that id
 * with getString, so phoneNumber holds a resource id rather than the digits themselves.
 */
package com.cytanix.analyticsviewcomponent.dialog

import com.cytanix.gfanalytics.R

enum class GFTeam(val phoneNumber: Int) {
    RESCUE(R.string.green_flag_rescue_team_phone_number),
    MEMBERSHIP(R.string.green_flag_membership_team_phone_number),
    APP_SUPPORT(R.string.green_flag_app_support_team_phone_number),
    ABROAD(R.string.green_flag_abroad_rescue_support_team_phone_number),
    PULSE_CUSTOMER_SERVICE(R.string.green_flag_pulse_customer_service_phone_number),
    UK_EMERGENCY(R.string.emergency_number),
    HIGHWAY_ENGLAND(R.string.highway_england),
    HIGHWAY_WALES(R.string.highway_wales),
    HIGHWAY_SCOTLAND(R.string.highway_scotland),
}
