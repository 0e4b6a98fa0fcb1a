package com.cytanix.analyticsviewcomponent

import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.ext.textValueTrimLowerCase
import com.cytanix.uikit.uispinner.GFUISpinner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Any additional parameters that you want to send along with the event.
 */
fun View.onClick(
    extraParams: Map<String, Any?>? = null,
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(View) -> Unit
) {
    // Each click starts its own coroutine. The handler runs first, so tracking waits until it
    // finishes, and it is skipped if the handler throws.
    setOnClickListener {
        GlobalScope.launch (context){
            handler(it)
            // Button is checked before TextView because it is a subclass. Views that match no
            // branch are all reported as "some view".
            val text = when(it){
                is Button -> {
                    it.textValueTrimLowerCase
                }
                is TextView ->{
                    it.textValueTrimLowerCase
                }
                is ImageView ->{
                    it.contentDescription?.toString()?.lowercase() ?: "some view"
                }
                is RelativeLayout ->{
                    it.contentDescription?.toString()?.lowercase() ?: "some view"
                }
                else -> "some view"
            }

            //track event here
            SegmentAnalyticsManager.trackEvent(
                event = GFAnalyticsEventType.ObjectTapped,
                objectText = text,
                objectType = GFAnalyticsComponentType.BUTTON,
                extraParams = extraParams
            )
        }
    }
}

/**
 * Any additional parameters that you want to send along with the event.
 */
fun RadioGroup.onCheckedChange(
    owner: LifecycleOwner,
    extraParams: Map<String, Any?>? = null,
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(RadioGroup, Int) -> Unit
) {

    // The coroutine runs in the owner's lifecycleScope, so tracking stops if the owner is
    // destroyed while the handler is still running.
    setOnCheckedChangeListener { radioGroup, i ->
        owner.lifecycleScope.launch(context) {
            handler(radioGroup, i)
            // -1 means the selection was cleared. The handler still receives it, but nothing is
            // tracked because there is no button to name.
            if (i != -1) {
                // i is the id of the checked button, looked up within this group.
                val findViewById = radioGroup.findViewById<RadioButton>(i)

                //track event here
                SegmentAnalyticsManager.trackEvent(
                    event = GFAnalyticsEventType.ObjectTapped,
                    objectText = findViewById.textValueTrimLowerCase,
                    objectType = GFAnalyticsComponentType.RADIO_BUTTON,
                    extraParams = extraParams
                )
            }
        }
    }
}

/**
 * Any additional parameters that you want to send along with the event.
 */
fun AdapterView<out Adapter>.onItemClick(
    extraParams: Map<String, Any?>? = null,
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(AdapterView<*>, View, Int, Long) -> Unit
) {
    // The tracked name comes from the clicked item's root view when it is a TextView; any other
    // view type is reported as "some view".
    setOnItemClickListener { adapterView, view, pos, value ->
        GlobalScope.launch(context) {
            handler(adapterView, view, pos, value)

            //track event here
            SegmentAnalyticsManager.trackEvent(
                event = GFAnalyticsEventType.ObjectTapped,
                objectText = (view as? TextView)?.textValueTrimLowerCase ?: "some view",
                objectType = GFAnalyticsComponentType.LIST_ITEM,
                extraParams = extraParams
            )
        }
    }
}

/**
 * Any additional parameters that you want to send along with the event.
 */
fun AdapterView<out Adapter>.onItemSelectedListener(
    extraParams: Map<String, Any?>? = null,
    context: CoroutineContext = Dispatchers.Main,
    init: __AdapterView_OnItemSelectedListener.() -> Unit
) {
    val listener = __AdapterView_OnItemSelectedListener(context, extraParams)
    // init configures the listener before it is attached, so its callbacks are in place before the
    // first selection arrives.
    listener.init()
    onItemSelectedListener = listener
}

/**
 * This default listener that you can set on spinner if you are not going to handle the event manually
 * Here we can pass the label which is tracked as the tapped object name
 */
fun GFUISpinner.onSpinnerTappedListener(
    label: String?=null,
    extraParams: Map<String, Any?>? = null
) {
    // This tracks the spinner opening, not an item choice. A null label is sent as an empty name.
    setOnSpinnerOpenedListener {
        //track event here
        SegmentAnalyticsManager.trackEvent(
            event = GFAnalyticsEventType.ObjectTapped,
            objectText = label ?: "",
            objectType = GFAnalyticsComponentType.DROP_DOWN,
            extraParams = extraParams
        )
    }
}
