/*
 * The two ways the map can be used: choosing an address or dragging the map.
 */
package com.garsaria.greenflag.maps.enums

enum class MapState {
    SELECT_ADDRESS,
    DRAG_MAP;
}
