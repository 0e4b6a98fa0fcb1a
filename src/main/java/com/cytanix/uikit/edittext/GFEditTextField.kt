/*
 * Extends AppCompatEditText with an input style state that both swaps the end compound drawable
 * and adds a custom drawable state. Every constructor calls init, which sets state to NONE. Each
 * non-null assignment updates the drawables and then posts refreshDrawableState, so
 * onCreateDrawableState rereads state and merges R.attr.none, error or success into the view's
 * state set for selector resources.
 */
package com.cytanix.uikit.edittext

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import com.cytanix.uikit.R
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.CompoundDrawableLocation
import com.cytanix.uikit.ext.clearDrawables
import com.cytanix.uikit.ext.setDrawable

class GFEditTextField : AppCompatEditText {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Never assigned in this class; reading it before some caller assigns it throws.
     */
    lateinit var params: ViewGroup.MarginLayoutParams

    fun init(context: Context, attrs: AttributeSet?) {
        state = GFInputStyleState.NONE
    }

    private val NONE = intArrayOf(R.attr.none)
    private val ERROR = intArrayOf(R.attr.error)
    private val SUCCESS = intArrayOf(R.attr.success)

    var state : GFInputStyleState? = null
        set(value) {
            field = value
            // A null state is stored without touching the drawables or refreshing the drawable
            // state.
            value?.let { state ->

                when(value){
                    GFInputStyleState.NONE -> clearDrawables()

                    GFInputStyleState.ERROR_WITHOUT_CROSS -> clearDrawables()

                    GFInputStyleState.ERROR_WITH_CROSS -> setDrawable(
                        context,
                        R.drawable.ic_field_red_tick,
                        CompoundDrawableLocation.END
                    )

                    GFInputStyleState.SUCCESS_WITH_TICK -> setDrawable(
                        context,
                        R.drawable.ic_field_green_tick,
                        CompoundDrawableLocation.END
                    )

                    GFInputStyleState.SUCCESS_WITHOUT_TICK -> clearDrawables()
                }

                // Handler() binds to the current thread's looper, so the refresh runs as a later
                // message rather than inside this setter.
                Handler().post {
                    refreshDrawableState()
                }

            }
        }


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Three extra slots are requested, enough room for the custom attribute merged below; at
        // most one of the three checks matches a given state.
        val drawableState = super.onCreateDrawableState(extraSpace + 3)
        if (state == GFInputStyleState.NONE) mergeDrawableStates(drawableState, NONE)
        if (state == GFInputStyleState.ERROR_WITH_CROSS || state == GFInputStyleState.ERROR_WITHOUT_CROSS)
            mergeDrawableStates(drawableState, ERROR)
        if (state == GFInputStyleState.SUCCESS_WITH_TICK || state == GFInputStyleState.SUCCESS_WITHOUT_TICK)
            mergeDrawableStates(drawableState, SUCCESS)
        return drawableState!!
    }



}
