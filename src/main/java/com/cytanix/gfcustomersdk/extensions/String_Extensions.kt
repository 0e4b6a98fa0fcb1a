/*
 * Small helpers for word casing, styled text, parsing coordinates and timestamps, and removing
 * whitespace, each working on the receiver string alone.
 */
package com.cytanix.gfcustomersdk.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCoordinates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Splits on single spaces, so runs of spaces keep empty words and survive the join.
 */
fun String.capitalizeWords(): String = split(" ").map { it.capitalize() }.joinToString(" ")
/**
 * typeface is passed to StyleSpan as a style, and textSize multiplies the inherited text size
 * rather than setting it.
 */
fun String.buildSpannableString(textSize: Float, color: Int, typeface: Int): CharSequence {
    val spannableString = SpannableString(this)
    spannableString.setSpan(RelativeSizeSpan(textSize), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(StyleSpan(typeface), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
/**
 * Expects "lat,lng": "51.5,-0.12" gives latitude 51.5 and longitude -0.12; a missing comma or a
 * non-number throws, and extra parts are ignored.
 */
fun String.parseToRescueStatusCoordinate(): GFRescueStatusCoordinates {
    val coordinates = this.split(",")
    return GFRescueStatusCoordinates(latitude = coordinates[0].toDouble(), longitude = coordinates[1].toDouble())
}

fun String.removeWhiteSpacesAndTrim(): String { return replace("\\s".toRegex(), "").trim() }

/**
 * Lowercases each word and then uppercases its first letter, so "hELLO wORLD" becomes "Hello
 * World".
 */
fun String.formatCapitalizeToSentenceCase(): String {
    var sentence = ""
    val split = split(" ").toMutableList()
    split.forEach {
        sentence = "$sentence${it.toLowerCase().capitalize()} "
    }
    return sentence.trim()
}
fun String?.convertStringToyyyyMMddHHmmssSSS(timeZone: TimeZone): Date? {
    if (this == null)
        return null
    // A new formatter is made per call, since SimpleDateFormat is not thread-safe; input that does
    // not parse throws ParseException.
    val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS").apply { setTimeZone(timeZone) }
    return dateFormat.parse(this)
}
