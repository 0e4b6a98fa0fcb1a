/*
 * Adapts AdapterView selection callbacks to a suspend handler, which is registered through
 * onItemSelected(listener). Each selection launches a coroutine on the given context that runs the
 * handler and then sends a tracking event. The handler must be set before selections arrive,
 * because a coroutine already launched does not use a handler set later.
 */
package com.cytanix.analyticsviewcomponent

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.ext.textValueTrimLowerCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The listener built by onItemSelectedListener: each selection runs the onItemSelected handler in a
 * coroutine on the given context, then tracks the selected row's text as a drop-down selection.
 */
class __AdapterView_OnItemSelectedListener(
    private val context: CoroutineContext,
    private val extraParams: Map<String, Any?>?
) : AdapterView.OnItemSelectedListener {

    private var _onItemSelected: (suspend CoroutineScope.(AdapterView<*>?, View?, Int, Long) -> Unit)? = null

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The handler is read once, before launching, so each coroutine uses the handler that was
        // set at the time of its selection. With no handler set, only the event is tracked.
        val handler = _onItemSelected
        GlobalScope.launch(context) {
            handler?.invoke(this, parent, view, position, id)

            // The text comes from the row view's textValueTrimLowerCase when the view is a
            // TextView. Otherwise it is the adapter item's toString, lowercased. When both are
            // null, the coroutine returns and nothing is tracked.
            val text = (view as? TextView)?.textValueTrimLowerCase
                ?: parent?.getItemAtPosition(position)?.toString()?.lowercase()
                ?: return@launch
            SegmentAnalyticsManager.trackEvent(
                event = GFAnalyticsEventType.ObjectTapped,
                objectText = text,
                objectType = GFAnalyticsComponentType.DROP_DOWN_SELECTION,
                extraParams = extraParams
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Replaces any earlier handler, so only the last one set runs.
     */
    fun onItemSelected(listener: suspend CoroutineScope.(AdapterView<*>?, View?, Int, Long) -> Unit) {
        _onItemSelected = listener
    }
}
