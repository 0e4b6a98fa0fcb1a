package com.cytanix.gfcognito.error

/**
 * The failure of a Cognito request: the server answered with an error, the network failed, or the
 * session is not (or no longer) authorised.
 */
sealed class GFCHTTPError {
    data class Server(val error: GFCServerError) : GFCHTTPError()
    data class Network(val error: GFCNetworkError) : GFCHTTPError()
    data class Unauthorized(val error: GFCCommonError) : GFCHTTPError()
}
