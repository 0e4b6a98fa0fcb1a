/*
 * Declares a top-level string value whose content matches its own name.
 */
package com.garsaria.greenflag.rescue.rmegetlocation.fragment

val NO_LOCATION_HEADER = "NO_LOCATION_HEADER"
