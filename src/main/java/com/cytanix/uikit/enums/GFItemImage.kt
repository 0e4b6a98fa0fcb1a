/*
 * Maps each named icon to an Android drawable resource id from the kit's R class, so a caller can
 * pick an image by enum constant or by its name string. The companion's getImage turns a string
 * into a constant by exact name match, and the caller then reads resource to load the drawable.
 * Several constants point at the same drawable, so a resource id cannot be mapped back to one
 * constant.
 */
package com.cytanix.uikit.enums

import com.cytanix.uikit.R

/**
 * resource holds a generated R.drawable Int id, not an image, so it only resolves against this
 * module's packaged resources.
 */
enum class GFItemImage(val resource: Int) {
    GREENFLAG_WHITE(R.drawable.ic_green_flag_white),
    CIRCLE_SOLID_TICK_GREEN(R.drawable.ic_circle_solid_green_tick),
    CIRCLE_SOLID_TICK_GREEN_WHITE_BACKGROUND(R.drawable.ic_circle_green_tick_white_background),
    CIRCLE_SOLID_CROSS_RED(R.drawable.ic_circle_solid_cross_red),
    CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND(R.drawable.ic_circle_cross_red_in_white_background),
    CIRCLE_SOLID_EXCLAMATION_RED(R.drawable.ic_circle_solid_exclamation_red),
    /**
     * Shares its drawable with EXCLAMATION_ICON further down, so both constants render the same
     * image.
     */
    CIRCLE_EXCLAMATION_RED(R.drawable.ic_circle_exclamation_red),
    CIRCLE_EXCLAMATION_GREEN(R.drawable.ic_circle_exclamation_green),
    CIRCLE_SOLID_INFO_GREY(R.drawable.ic_circle_solid_grey_info),
    CIRCLE_INFO_SMALL_GREEN(R.drawable.ic_circle_info_small_green),
    CIRCLE_INFORMATION_GREEN(R.drawable.ic_information_green),
    CHECK_DETAILS(R.drawable.ic_check_details),
    RESCUE_STATUS_CROSS(R.drawable.ic_rescue_status_cross),
    RESCUE_STATUS_TICK(R.drawable.ic_rescue_status_tick),
    RESCUE_STATUS_WAITING(R.drawable.ic_rescue_status_waiting),
    RESCUE_STATUS_WARNING(R.drawable.ic_rescue_status_warning),
    SECURITY_ICON(R.drawable.ic_security_icon),
    GREEN_FLAG_LIGHT_LOGO(R.drawable.ic_green_flag_light_logo),
    GREEN_FLAG_DARK_LOGO(R.drawable.ic_green_flag_dark_logo),
    /**
     * Lookup by name needs the exact declared spelling, for example "TOWING_CRAVAN_ICON".
     */
    TOWING_CRAVAN_ICON(R.drawable.ic_towing_caravan_icon),
    MULTIPLE_CRAVAN_ICON(R.drawable.ic_multiple_caravan),
    TOWING_MEASURE_ICON(R.drawable.ic_towing_measure),
    TOWING_TOWBALL(R.drawable.ic_towing_towball),
    TOWING_PLUG(R.drawable.ic_towing_plug),
    TOWING_AXLE(R.drawable.ic_towing_axle),
    CALL_US(R.drawable.ic_call_us),
    LOGIN_BACK_MY_ACCOUNT_ICON(R.drawable.ic_login_back_account_icon),
    HORSE_BOX(R.drawable.ic_towing_horsebox_popup),
    VISIBILITY_TOGGLE_SHOW(R.drawable.ic_visibility_toggle_show),
    VISIBILITY_TOGGLE_HIDE(R.drawable.ic_visibility_toggle_hide),
    NOTIFICATION_BELL(R.drawable.ic_icon_notification_bell),
    MY_GARAGE_ICON(R.drawable.ic_my_garage_icon),
    ADD_REMINDER_CALENDAR_ICON(R.drawable.ic_add_reminder_calendar_icon),
    VIEW_REMINDER_CALENDAR_ICON(R.drawable.ic_view_reminder_calendar_icon),
    EXPIRY_SOON(R.drawable.ic_expiring_soon),
    AUTO_GEARBOX(R.drawable.ic_auto_gearbox),
    BONNET(R.drawable.ic_bonnet),
    BOOT(R.drawable.ic_boot),
    BRAKE_LIGHTS(R.drawable.ic_brake_lights),
    BRAKES(R.drawable.ic_brakes),
    CARAVAN(R.drawable.ic_caravan),
    DASH_LIGHTS(R.drawable.ic_dash_lights),
    DOOR(R.drawable.ic_door),
    /**
     * Uses the same ic_vehicle drawable as NATURE_OF_THE_FAULT.
     */
    DOOR_BOOT_BONNET_MIRRORS(R.drawable.ic_vehicle),
    ELECTRIC_VEHICLE(R.drawable.ic_electric_vehicle),
    ENGINE_CRANK_TURN_OVER(R.drawable.ic_engine_crank_turn_over),
    ENGINE_CUTS_OUT(R.drawable.ic_engine_cuts_out),
    ENGINE_RESTART(R.drawable.ic_engine_restart),
    ENGINE_TURNING_OVER_NORMALLY(R.drawable.ic_engine_turning_over_normally),
    FLAT_TYRE(R.drawable.ic_flat_tyre),
    FLUID_LEAKING(R.drawable.ic_fluid_leaking),
    FUEL(R.drawable.ic_fuel),
    FUEL_CAP(R.drawable.ic_fuel_cap),
    FUEL_CAP_KEY(R.drawable.ic_fuel_cap_key),
    FUEL_LEVER(R.drawable.ic_fuel_lever),
    HANDBRAKE(R.drawable.ic_handbrake),
    HEADLIGHTS(R.drawable.ic_headlights),
    INDICATORS(R.drawable.ic_indicators),
    KEY_TURN(R.drawable.ic_key_turn),
    KEYS(R.drawable.ic_keys),
    LIGHTS(R.drawable.ic_lights),
    LOCKING(R.drawable.ic_locking),
    MANUAL_GEARBOX(R.drawable.ic_manual_gearbox),
    MIRROR(R.drawable.ic_mirror),
    MIRROR_FOLDING(R.drawable.ic_mirror_folding),
    MOTORCYCLE(R.drawable.ic_motorcycle),
    MOTORCYCLE_ENGINE_TURN_OVER(R.drawable.ic_motorcycle_engine_turn_over),
    /**
     * Shares ic_vehicle with DOOR_BOOT_BONNET_MIRRORS, so only the constant tells these two cases
     * apart.
     */
    NATURE_OF_THE_FAULT(R.drawable.ic_vehicle),
    OTHER_ISSUES(R.drawable.ic_other_issues),
    SIDELIGHTS(R.drawable.ic_sidelights),
    SPARE_WHEEL(R.drawable.ic_spare_wheel),
    SUSPENSION_STEERING(R.drawable.ic_suspension_steering),
    VEHICLE_NOISE(R.drawable.ic_vehicle_noise),
    VEHICLE_WILL_NOT_DRIVE(R.drawable.ic_vehicle_will_not_drive),
    WINDOW_SMASHED(R.drawable.ic_window_smashed),
    WINDSCREEN_WIPERS_FROST(R.drawable.ic_windscreen_wipers_frost),
    WINDSCREEN_WIPERS_MOVING(R.drawable.ic_windscreen_wipers_moving),
    WINDSCREEN_WIPERS_NOISE(R.drawable.ic_windscreen_wipers_noise),
    PHONE_ICON(R.drawable.ic_phone_icon),
    /**
     * Same drawable as CIRCLE_EXCLAMATION_RED, which gives a second name for that red exclamation
     * image.
     */
    EXCLAMATION_ICON(R.drawable.ic_circle_exclamation_red),
    EXCLAMATION_AMBER_ICON(R.drawable.ic_circle_exclamation_amber),
    COMMENT_ICON(R.drawable.ic_comment_icon),
    POLICY_NUMBER(R.drawable.ic_policy_number),
    RESCUE_STATUS_TICK_GREEN(R.drawable.ic_rescue_status_tick_green),
    RESCUE_STATUS_TICK_GRAY(R.drawable.ic_rescue_status_tick_gray),
    RESCUE_STATUS_REFRESH_SPINNER(R.drawable.ic_rescue_status_refresh_spinner),
    /**
     * This is the only entry whose resource name lacks the ic_ prefix, so whatever loads it must
     * accept the drawable type that resource actually is.
     */
    RESCUE_STATUS_SPINNER_ANIMATION(R.drawable.refresh_spinner_animation),
    SSP_TRUCK(R.drawable.ic_tow_truck),
    CALL_HANDLER(R.drawable.ic_call_handler),
    LARGE_PHONE(R.drawable.ic_large_phone),
    MY_ACCOUNT_ICON(R.drawable.ic_account_icon),
    SERVICE_MOT_REPAIRS(R.drawable.ic_services_mots_repairs),
    VEHICLE_HISTORY_CHECK(R.drawable.ic_vehicle_history_check),
    CURRENT_LOCATION(R.drawable.ic_icon_current_location),
    DIRECT_LINE_CAR_INSURANCE(R.drawable.ic_dl_car_insurance),
    EV_CHARGING(R.drawable.ic_ev_charging),
    GREENFLAG_SHOP(R.drawable.ic_icon_shop),
    BLOG(R.drawable.ic_blog),
    CHAT(R.drawable.ic_chat),
    TECHNICIAN(R.drawable.ic_technician);

    /**
     * Lookup lives in the companion so it can be called as GFItemImage.getImage without an
     * instance.
     */
    companion object {
        /**
         * getImage("BOOT") returns BOOT. Matching is case-sensitive, so getImage("boot") finds
         * nothing, and single then throws NoSuchElementException instead of returning null.
         * Callers must pass an exact constant name or catch that exception.
         */
        fun getImage(name: String): GFItemImage {
            // values() builds a fresh array on each call, and the scan is linear over every
            // constant. Enum names are unique, so single never hits its more-than-one-match error
            // here.
            return values().single { name == it.name }
        }
    }
}
