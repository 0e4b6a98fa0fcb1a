package com.cytanix.gfcognito.error

import java.io.IOException

/**
 * Thrown by the client's network interceptor when the device has no connection.
 */
class GFCNetworkException : IOException("Please check Network Connection")
