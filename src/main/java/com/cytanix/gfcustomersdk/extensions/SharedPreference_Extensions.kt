/*
 * Stores a Double as the raw bit pattern of a Long so it reads back exactly; a missing key reads
 * as 0.0.
 */
package com.cytanix.gfcustomersdk.extensions

import android.content.SharedPreferences

fun SharedPreferences.Editor.putDouble(key: String, double: Double): SharedPreferences.Editor {
    return putLong(key, java.lang.Double.doubleToRawLongBits(double))
}
fun SharedPreferences.getDouble(key: String): Double {
    return java.lang.Double.longBitsToDouble(getLong(key, 0))
}
