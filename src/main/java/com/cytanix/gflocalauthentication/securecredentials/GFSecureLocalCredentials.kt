package com.cytanix.gflocalauthentication.securecredentials

/**
 * The user's sign-in details as kept in the credential vault.
 */
data class GFSecureLocalCredentials(
    val username: String,
    val password: String
)
