/*
 * Extends IOException, and handleException always maps it to NO_NETWORK.
 */
package com.garsaria.greenflag.maps.reversegeocoding.apiclient

import java.io.IOException

class GFNetworkException : IOException("Please check Network Connection")
