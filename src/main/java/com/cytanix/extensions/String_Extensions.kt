/*
 * Parses JWT-shaped strings and date text.
 */
package com.cytanix.extensions

import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date

fun String.jwtTokenDecode(): String {
    val parts = this.split(".")
    // Fewer than two dot-separated parts throws here.
    return parts[1].let {
        String(Base64.decode(it, Base64.URL_SAFE), Charsets.UTF_8)
    }
}

fun String.parseStringToDate(): Date {
    // Pattern mirrors gfSimpleDateFormat.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)!!
}

fun String.isJWT(): Boolean {
    return this.split(".").size == 3
}
