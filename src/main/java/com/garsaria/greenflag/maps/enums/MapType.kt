/*
 * Four kinds of map, named for rescue, technician and location uses.
 */
package com.garsaria.greenflag.maps.enums

enum class MapType {
    RESCUE,
    TECHNICIAN,
    MY_LOCATION,
    RESCUE_ME_VEHICLE_LOCATION;
}
