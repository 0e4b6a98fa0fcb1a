/*
 * Network failure kinds carried by GFCHTTPError.Network.
 */
package com.cytanix.gfcognito.error

enum class GFCNetworkError {
    NoNetwork,
    NetworkTimeout,
    Unknown
}
