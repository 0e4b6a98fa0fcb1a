/*
 * Helpers that wrap a whole string in spans, either for size, color and style or as an underlined
 * clickable link that runs a callback.
 */
package com.cytanix.uikit.ext

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorRes

/**
 * textSize is a multiplier of the current size, for example 1.5f draws text at 150%; typeface is a
 * Typeface style constant passed to StyleSpan.
 */
fun String.buildSpannableString(textSize: Float, color: Int, typeface: Int): CharSequence {
    return SpannableString(this).also { span ->
        span.setSpan(
            RelativeSizeSpan(textSize),
            0,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(ForegroundColorSpan(color), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // span.length equals this.length here, so all three spans cover the whole text.
        span.setSpan(StyleSpan(typeface), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * textColor is a color resource id, resolved through the context each time the span is drawn.
 */
fun String.buildClickableAppLink(context: Context, @ColorRes textColor: Int, action: () -> Unit): SpannableString {
    return SpannableString(this).also { string ->
        string.setSpan(UnderlineSpan(), 0, this.length, 0)
        string.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = context.getColor(textColor)
                    // Sets the underline in the paint as well as the UnderlineSpan, so the link is
                    // always drawn underlined.
                    textPaint.isUnderlineText = true
                }

                override fun onClick(mView: View) {
                    action()
                }
            },
            0,
            this.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}
