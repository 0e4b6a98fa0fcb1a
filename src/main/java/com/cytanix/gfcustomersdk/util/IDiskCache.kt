/*
 * Contract for saving, loading and deleting Serializable objects by filename, with Boolean results
 * and a nullable load.
 */
package com.cytanix.gfcustomersdk.util

import android.content.Context

import java.io.Serializable

interface IDiskCache {
    fun <T : Serializable> saveObject(context: Context, objectToCache: T, filename: String): Boolean
    fun <T : Serializable> loadObject(context: Context, filename: String): T?
    fun deleteObject(context: Context, filename: String): Boolean
}
