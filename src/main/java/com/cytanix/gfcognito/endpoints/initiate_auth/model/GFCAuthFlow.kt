/*
 * Lists the two authentication flows an initiate auth request can select.
 */
package com.cytanix.gfcognito.endpoints.initiate_auth.model

enum class GFCAuthFlow {
    REFRESH_TOKEN_AUTH,
    USER_PASSWORD_AUTH,
}
