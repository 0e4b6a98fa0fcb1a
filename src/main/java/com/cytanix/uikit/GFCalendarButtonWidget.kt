/*
 * A custom RelativeLayout that inflates its calendar button layout into itself and exposes the
 * root, label and icon views through getters on the view binding. Clicks are routed to onClick,
 * which only logs an event, and setViewEnabled toggles the enabled state.
 */
package com.cytanix.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.fullstory.FS
import com.cytanix.uikit.databinding.GfCalendarButtonLayoutBinding
import com.cytanix.uikit.uitextview.GFUITextView

class GFCalendarButtonWidget @JvmOverloads constructor(
    context:Context,
    attrs:AttributeSet? = null
):RelativeLayout(context,attrs), View.OnClickListener
{

    private val binding:GfCalendarButtonLayoutBinding

    init {
        setBackgroundResource(R.drawable.calendar_button_background_selector)
        // Inflating with attachToRoot true returns this widget, so the binding is bound to the
        // widget itself and mView is this view.
        binding = GfCalendarButtonLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.gf_calendar_button_layout,this,true))
        // This call must follow the binding assignment, because mView reads binding.
        mView.setOnClickListener(this)
    }

    val mView:View
        get() = this.binding.root

    val mTvButtonLabel:GFUITextView
        get() = this.binding.tvCalendarButtonLabel

    val mIvButtonIcon:ImageView
        get() = this.binding.ivCalendarButtonIcon


    // A setOnClickListener call from outside replaces this listener, so the log call then stops.
    override fun onClick(v: View?) {
        FS.log_v("CalendarButton","Clicked")
    }

    // Setting isEnabled on a ViewGroup does not change its children, so the label and icon keep
    // their own state.
    fun setViewEnabled(state:Boolean){
        isEnabled = state
    }

}
