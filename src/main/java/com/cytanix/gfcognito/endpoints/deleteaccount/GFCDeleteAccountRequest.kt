/*
 * The request body deleteAccount builds from the session's access token and passes to deleteUser.
 */
package com.cytanix.gfcognito.endpoints.deleteaccount

data class GFCDeleteAccountRequest(
    val AccessToken: String
)
