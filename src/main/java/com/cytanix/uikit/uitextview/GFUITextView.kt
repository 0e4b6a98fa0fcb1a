/*
 * Extends AppCompatTextView with two optional behaviours, switched on by the link and
 * mandatory_indicator layout attributes or by the matching properties. Marking the view mandatory
 * rebuilds its current text with a styled " *" appended. Marking it a link installs
 * TextViewClickMovement, whose tap callbacks send a local broadcast carrying the link text and
 * URL; for links that are not web URLs they also call onLinkTapped. addText shows HTML markup and
 * keeps newlines as line breaks.
 */
package com.cytanix.uikit.uitextview

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cytanix.uikit.R

class GFUITextView : AppCompatTextView {

    /**
     * Called with the link text and URL only for URLSpans that are not web URLs; web URLs are
     * reported only by broadcast.
     */
    var onLinkTapped:((String, String)->Unit)? = null

    var isLink:Boolean = false
        set(value) {
            field = value
            if (value) setupMovementMethod()
        }

    var mandatoryIndictor:Boolean = false
        set(value) {
            field = value
            // The marker is appended to whatever text is current, so setting true again adds a
            // second marker, and a later setText drops it.
            if (mandatoryIndictor) addRequiredFieldIcon()
        }

    companion object {
        const val BROADCAST_ACTION = "GFUITextView"

        const val LINK_BUNDLE_DATA = "link_bundle_data"
        const val LINK_TEXT = "link_text"
        const val LINK_URL = "link_url"
    }

    /**
     * Assigned after init runs, but read only when a tap sends a broadcast, which happens after
     * construction.
     */
    var mContext:Context? = null

    constructor(context:Context) : super(context) {
        init(null)
        mContext = context
    }

    constructor(context:Context, attrs:AttributeSet?) : super(context, attrs) {
        init(attrs)
        mContext = context
    }

    constructor(context:Context, attrs:AttributeSet?, defStyleAttr:Int) : super(context, attrs,
            defStyleAttr) {
        init(attrs)
        mContext = context
    }

    private fun init(attributeSet:AttributeSet?) {
        attributeSet?.let { attrSet ->
            val attrArray:TypedArray = context.obtainStyledAttributes(attrSet,
                    R.styleable.GFUITextView)
            // The superclass constructor has already set the XML text at this point, so the marker
            // is appended to it.
            mandatoryIndictor = attrArray.getBoolean(R.styleable
                    .GFUITextView_mandatory_indicator, false)
            isLink = attrArray.getBoolean(R.styleable.GFUITextView_link, false)
            attrArray.recycle()
        }
    }

    private fun setupMovementMethod() {
        val movementMethod = TextViewClickMovement()
        movementMethod.onLinkTapped = { linkText:String, url:String ->
            sendBroadcast(linkText, url)
            onLinkTapped?.invoke(linkText, url)
        }
        movementMethod.onWebURLTapped = { linkText:String, url:String ->
            sendBroadcast(linkText, url)
        }
        setMovementMethod(movementMethod)
    }

    private fun sendBroadcast(linkText:String, url:String) {

        // Dispatch Broadcast Intent so activity or fragment that received link broadcast
        // can manage it

        mContext?.let { context ->
            val intent = Intent(BROADCAST_ACTION)
            val bundle = Bundle()
            bundle.putString(LINK_TEXT, linkText)
            bundle.putString(LINK_URL, url)
            intent.putExtra(LINK_BUNDLE_DATA, bundle)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    fun buildMandatorySymbolSpan():SpannableString {
        val spannableString = SpannableString(" *")

        // Apply the TextAppearanceSpan to the portion you want to format
        spannableString.setSpan(TextAppearanceSpan(
                context, R.style.GF_UITextView_Label_Mandatory), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    fun addRequiredFieldIcon() {

        val spanBuilder = SpannableStringBuilder()

        val modifiedText = SpannableString(text)
        // Pinning the present text colour as a span keeps the label text at that colour regardless
        // of the marker's style.
        modifiedText.setSpan(ForegroundColorSpan(currentTextColor), 0, modifiedText.length, 0)
        val symbolSpan = buildMandatorySymbolSpan()
        spanBuilder.append(modifiedText)
        spanBuilder.append(symbolSpan)

        setText(spanBuilder, TextView.BufferType.SPANNABLE)
    }

    fun addText(text: String) {
        // Newlines become <br> because HTML parsing treats a raw newline as whitespace; for
        // example, "a\nb" shows on two lines.
        val spanned:Spanned = HtmlCompat.fromHtml(text.replace("\n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        setText(spanned)
    }
}
