package com.cytanix.uikit.util

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

/**
 * Returns a filter that keeps only ASCII letters and spaces. Digits, punctuation, accented letters
 * and emoji are dropped from each edit.
 */
fun getEditTextFilter(): InputFilter {
    return object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val output = StringBuilder(end - start)
            var allAlphabetsAndSpaceWord: Boolean = true
            for (index in start until end) {
                val ch = source[index]
                // Check if the character is an alphabet or space
                if (isCharAllowed(ch)) {
                    output.append(ch)
                } else {
                    // Character is not an alphabet or space, do not allow it
                    allAlphabetsAndSpaceWord = false

                }
            }

            // Returning null tells the framework to keep the typed text unchanged. An empty edit
            // range leaves the flag true, so it also returns null. For "ab1c" the replacement is
            // "abc".
            return if (allAlphabetsAndSpaceWord) {
                // If all characters are alphabets or space, return null to accept the entire input
                null
            } else {
                // If the input has modified characters, return the modified content
                if (source is Spanned) {
                    // A styled source gets its spans carried onto the filtered copy.
                    val sp = SpannableString(output)
                    for (span in source.getSpans(start, end, Any::class.java)) {
                        val spanStart = mapIndex(source, start, maxOf(source.getSpanStart(span), start))
                        val spanEnd = mapIndex(source, start, minOf(source.getSpanEnd(span), end))
                        sp.setSpan(span, spanStart, spanEnd, source.getSpanFlags(span))
                    }
                    sp
                } else {
                    output
                }
            }
        }

        // Maps a source index to its position in the filtered copy
        private fun mapIndex(source: CharSequence, start: Int, index: Int): Int {
            var count = 0
            for (i in start until index) if (isCharAllowed(source[i])) count++
            return count
        }

        // Helper function to check if the character is an alphabet or space
        private fun isCharAllowed(ch: Char): Boolean {
            // Each call tests a single character, so the pattern only ever sees one letter or one
            // space.
            val pattern = Pattern.compile("^[a-zA-Z ]+$") // Regex to allow only alphabets and spaces
            val matcher = pattern.matcher(ch.toString())
            return matcher.matches()
        }
    }
}
