package com.cytanix.gfcustomersdk.api.metadata.smartsymptoms

/**
 * GFSmartSymptomIcon used to represent all the icons that could be used/shown when users are viewing and selection smart symptoms.
 * ONLY ADD AND DON'T REMOVE ELEMENTS FROM THE ENUM - APPENDING THE > ZAPP - or any other brand identifier must always come first
 * e.g AUTO_GEARBOX will be displayed for > ZAPP - Automatic gearbox
**/
enum class GFSmartSymptomIcon {
    // region class properties
    AUTO_GEARBOX,
    /**
     * Java serialization stores enum constants by name, so renaming or removing an entry breaks
     * reading previously serialized GFSmartSymptom objects that hold it.
     */
    BONNET,
    BOOT,
    BRAKE_LIGHTS,
    BRAKES,
    CARAVAN,
    DASH_LIGHTS,
    DOOR,
    DOOR_BOOT_BONNET_MIRRORS,
    ELECTRIC_VEHICLE,
    ENGINE_CRANK_TURN_OVER,
    ENGINE_CUTS_OUT,
    ENGINE_RESTART,
    ENGINE_TURNING_OVER_NORMALLY,
    FLAT_TYRE,
    FLUID_LEAKING,
    FUEL,
    FUEL_CAP,
    FUEL_CAP_KEY,
    FUEL_LEVER,
    HANDBRAKE,
    HEADLIGHTS,
    INDICATORS,
    KEY_TURN,
    KEYS,
    LIGHTS,
    LOCKING,
    MANUAL_GEARBOX,
    MIRROR,
    MIRROR_FOLDING,
    MOTORCYCLE,
    MOTORCYCLE_ENGINE_TURN_OVER,
    NATURE_OF_THE_FAULT,
    OTHER_ISSUES,
    SIDELIGHTS,
    SPARE_WHEEL,
    SUSPENSION_STEERING,
    VEHICLE_NOISE,
    VEHICLE_WILL_NOT_DRIVE,
    WINDOW_SMASHED,
    WINDSCREEN_WIPERS_FROST,
    WINDSCREEN_WIPERS_MOVING,
    WINDSCREEN_WIPERS_NOISE,
    /**
     * These two entries are not part of the alphabetical run above.
     */
    EXCLAMATION_ICON,
    PHONE_ICON
}
// endregion
