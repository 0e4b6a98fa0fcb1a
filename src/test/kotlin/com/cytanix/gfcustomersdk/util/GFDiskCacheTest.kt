/*
 * Checks GFDiskCache's round trip for one key: saveObject returns true, loadObject reads back an
 * equal list, and deleteObject returns true, after which a load returns null. The steps must run
 * in this order, because each assertion depends on the state the previous call left.
 */
package com.cytanix.gfcustomersdk.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GFDiskCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun savedObjectLoadsBackUntilDeleted() {
        assertTrue(GFDiskCache.saveObject(context, arrayListOf("AB12CDE"), "gf_vehicles_cache"))
        assertEquals(arrayListOf("AB12CDE"), GFDiskCache.loadObject<ArrayList<String>>(context, "gf_vehicles_cache"))
        assertTrue(GFDiskCache.deleteObject(context, "gf_vehicles_cache"))
        assertNull(GFDiskCache.loadObject<ArrayList<String>>(context, "gf_vehicles_cache"))
    }
}
