/*
 * Extends AppCompatSpinner so callers can be told when its dropdown opens and closes. A tap
 * through performClick marks the spinner open and fires the opened callback before the popup is
 * shown. When its window regains focus while the spinner is still marked open, that counts as the
 * close: the flag is cleared and the closed callback fires. While performClick runs, a shared flag
 * forces the reported selected position to 0.
 */
package com.cytanix.uikit.uispinner

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

class GFUISpinner : AppCompatSpinner {

    private var toggleFlag = false
    private var isOpen = false

    private var onSpinnerOpenedListener: ((GFUISpinner) -> Unit)? = null
    private var onSpinnerClosedListener: ((GFUISpinner) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs:AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs:AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs : AttributeSet?) {

    }

    fun getToggleFlag(): Boolean {
        return toggleFlag
    }

    fun setToggleFlag(value: Boolean) {
        toggleFlag = value
    }

    fun isOpen(): Boolean {
        return isOpen
    }

    fun setOpen(value: Boolean) {
        isOpen = value
    }

    fun getOnSpinnerOpenedListener(): ((GFUISpinner) -> Unit)? {
        return onSpinnerOpenedListener
    }

    fun setOnSpinnerOpenedListener(value: ((GFUISpinner) -> Unit)?) {
        onSpinnerOpenedListener = value
    }

    fun getOnSpinnerClosedListener(): ((GFUISpinner) -> Unit)? {
        return onSpinnerClosedListener
    }

    fun setOnSpinnerClosedListener(value: ((GFUISpinner) -> Unit)?) {
        onSpinnerClosedListener = value
    }

    /**
     * True when the selection sits one past the adapter's count. With GFUISpinnerArrayAdapter that
     * is the trailing hint: for example, items A, B and the hint give a count of 2 and a hint
     * position of 2.
     */
    fun isHintElementSelected(): Boolean {
        return this.selectedItemPosition == this.adapter.count
    }

    // Reports position 0 while the popup is being opened from performClick
    override fun getSelectedItemPosition(): Int {
        if(toggleFlag) {
            return 0
        }
        return super.getSelectedItemPosition()
    }

    override fun performClick(): Boolean {

        isOpen = true
        onSpinnerOpenedListener?.invoke(this)

        // The flag is set only around the super call, so any code that call triggers reads
        // position 0. It is cleared afterwards so later reads return the real selection.
        toggleFlag = true
        val ret = super.performClick()
        toggleFlag = false

        return ret
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (isOpen && hasWindowFocus) {
            isOpen = false
            onSpinnerClosedListener?.invoke(this)
        }
    }
}
