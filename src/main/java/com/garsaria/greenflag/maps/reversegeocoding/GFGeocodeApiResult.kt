/*
 * A geocoding outcome: Success carries the data, Error carries a GFGeocodeApiError.
 */
package com.garsaria.greenflag.maps.reversegeocoding

sealed class GFGeocodeApiResult<out T : Any> {
  class Success<out T : Any>(val data: T) : GFGeocodeApiResult<T>()
  class Error(val error: GFGeocodeApiError) : GFGeocodeApiResult<Nothing>()
}
