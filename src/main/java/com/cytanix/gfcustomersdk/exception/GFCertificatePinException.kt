/*
 * An IOException subclass with a fixed message for certificate pinning failures.
 */
package com.cytanix.gfcustomersdk.exception

import java.io.IOException

internal class GFCertificatePinException : IOException("Certificate Pinning Error")
