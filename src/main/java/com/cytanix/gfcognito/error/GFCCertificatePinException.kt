package com.cytanix.gfcognito.error

import java.io.IOException

/**
 * Thrown when the server's certificates match none of the known pins.
 */
class GFCCertificatePinException : IOException("Certificate Pinning Error")
