/*
 * Error meaning the lookup gave no usable address for the coordinate.
 */
package com.garsaria.greenflag.maps.reversegeocoding

enum class GFGeocodingError : GFGeocodeApiError {
    ADDRESS_NOT_FOUND
}
