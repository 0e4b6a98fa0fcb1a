/*
 * Transport error kinds; handleException only ever produces NO_NETWORK.
 */
package com.garsaria.greenflag.maps.reversegeocoding

enum class GFNetworkError : GFGeocodeApiError {
  TIMEOUT,
  NO_NETWORK,
  UNKNOWN
}
