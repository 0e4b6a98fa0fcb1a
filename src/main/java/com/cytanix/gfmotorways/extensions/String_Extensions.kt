/*
 * String helpers that read a UTF-8 asset whose path is the receiver, or change word case.
 */
package com.cytanix.gfmotorways.extensions

import android.content.Context
import kotlin.text.Charsets

fun String.readFromJsonResource(context: Context): String =
    context.assets.open(this).bufferedReader(Charsets.UTF_8).use { it.readText() }

/**
 * Capitalises every word, so "HELLO WORLD" becomes "Hello World"; inner runs of spaces stay.
 */
fun String.formatCapitalizeToSentenceCase(): String {
    var text = ""
    this.split(" ").forEach { words ->
        text += words.toLowerCase().capitalize() + " "
    }
    return text.trim()
}
