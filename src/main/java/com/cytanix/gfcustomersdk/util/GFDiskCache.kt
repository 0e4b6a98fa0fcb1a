/*
 * Implements IDiskCache by Java-serializing objects into private files in the app's internal
 * storage, one file per filename. saveObject and loadObject catch any exception, print its stack
 * trace and return false or null. deleteObject returns Context.deleteFile's result. An object must
 * be loaded with the same filename and type it was saved with.
 */
package com.cytanix.gfcustomersdk.util

import android.content.Context

import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object GFDiskCache : IDiskCache {
    override fun <T : Serializable> saveObject(context: Context,
                                               objectToCache: T, filename: String): Boolean {
        try {
            // MODE_PRIVATE replaces any existing file of that name.
            val fos: FileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)
            fos.use {
                val os = ObjectOutputStream(fos)
                os.use {
                    os.writeObject(objectToCache)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun <T : Serializable> loadObject(context: Context, filename: String): T? {
        var objectToLoad: T?
        try {
            // A missing file throws here and is caught, so the result is null.
            val fis = context.openFileInput(filename)
            fis.use {
                val inputStream = ObjectInputStream(fis)
                inputStream.use {
                    // The cast to T is unchecked because of type erasure, so a type mismatch
                    // surfaces at the caller, not inside this try.
                    objectToLoad = inputStream.readObject() as T
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return objectToLoad
    }

    override fun deleteObject(context: Context, filename: String): Boolean {
        return context.deleteFile(filename)
    }
}
