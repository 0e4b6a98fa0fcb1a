package com.cytanix.gfcognito.error

/**
 * Errors shared by every endpoint.
 */
enum class GFCCommonError : GFCServerError {
    Unauthorized,
    ResponseDecodingError,
    CertificatePinError,
    UnknownError
}
