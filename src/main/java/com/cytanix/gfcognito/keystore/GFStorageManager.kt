/*
 * Stores and retrieves string values by alias, reporting save success.
 */
package com.cytanix.gfcognito.keystore

interface GFStorageManager {
    fun saveValue(alias: String, value: String): Boolean
    fun getValue(alias: String): String?
}
