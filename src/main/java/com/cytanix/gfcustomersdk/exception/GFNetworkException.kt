/*
 * An IOException subclass with a fixed message for network connectivity failures.
 */
package com.cytanix.gfcustomersdk.exception

import java.io.IOException

internal class GFNetworkException : IOException("Please check Network Connection")
