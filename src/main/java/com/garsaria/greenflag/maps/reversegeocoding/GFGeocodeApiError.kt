/*
 * Common type for every error kind carried by GFGeocodeApiResult.Error.
 */
package com.garsaria.greenflag.maps.reversegeocoding

interface GFGeocodeApiError
