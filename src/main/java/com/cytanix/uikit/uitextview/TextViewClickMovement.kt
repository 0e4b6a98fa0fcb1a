/*
 * Extends LinkMovementMethod to report taps on URLSpans to callbacks. On finger up it maps the
 * touch to a character offset and looks for a ClickableSpan there. Web URLs go to onWebURLTapped
 * and then to the normal link handling. Other URLSpans go only to onLinkTapped, and ClickableSpans
 * that are not URLSpans are left to LinkMovementMethod.
 */
package com.cytanix.uikit.uitextview

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.MotionEvent
import android.widget.TextView

class TextViewClickMovement : LinkMovementMethod() {

    companion object {
        /**
         * Sets only onLinkTapped; onWebURLTapped stays null.
         */
        fun instance(onLinkTapped:(String, String)->Unit):TextViewClickMovement {
            val textViewClickMovement = TextViewClickMovement()
            textViewClickMovement.onLinkTapped = onLinkTapped
            return textViewClickMovement
        }
    }

    var onLinkTapped:((String, String)->Unit)? = null
    var onWebURLTapped:((String, String)->Unit)? = null

    override fun onTouchEvent(widget:TextView, buffer:Spannable, event:MotionEvent):Boolean {
        val action = event.action

        return if (action == MotionEvent.ACTION_DOWN || action==MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(widget, buffer, event)
        }
        else if (action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Removing padding and adding scroll turns view coordinates into layout coordinates;
            // for example, x 50 with left padding 10 and scrollX 0 gives 40.
            val validX = x - widget.totalPaddingLeft
            val validY = y - widget.totalPaddingTop

            val validRegionX = validX + widget.scrollX
            val validRegionY = validY + widget.scrollY

            val layout = widget.layout

            val lineNumber = layout.getLineForVertical(validRegionY)
            val offsetX = layout.getOffsetForHorizontal(lineNumber, validRegionX.toFloat())

            val spans = buffer.getSpans(offsetX, offsetX, ClickableSpan::class.java)

            if (spans.isNotEmpty()) {
                // When spans overlap, only the first one returned is reported.
                val clickedText = buffer.subSequence(
                    buffer.getSpanStart(spans[0]),
                    buffer.getSpanEnd(spans[0])
                ).toString()

                // A ClickableSpan that is not a URLSpan runs its own onClick through
                // LinkMovementMethod.
                val urlSpan = spans.first() as? URLSpan ?: return super.onTouchEvent(widget, buffer, event)
                if (Patterns.WEB_URL.matcher(urlSpan.url)
                                .matches()) {
                    onWebURLTapped?.invoke(clickedText, urlSpan.url)
                    super.onTouchEvent(widget, buffer, event)
                    return false // Tells the widget that it did nothing.
                }

                // Super is not called here, so the URLSpan's own onClick does not run and only the
                // callback handles the link.
                onLinkTapped?.invoke(clickedText, urlSpan.url)
            }
            // Also reached when no span is under the touch; super is skipped then too.
            return false
        }
        else {
            super.onTouchEvent(widget, buffer, event)
        }
    }

}
