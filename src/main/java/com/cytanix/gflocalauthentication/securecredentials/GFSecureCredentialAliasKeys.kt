/*
 * Names the two credential entries that removal asks the storage manager to delete.
 */
package com.cytanix.gflocalauthentication.securecredentials

enum class GFSecureCredentialAliasKeys{
    SECURE_USERNAME,
    SECURE_PASSWORD
}
