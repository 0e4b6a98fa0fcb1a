/*
 * dialogBuilder sets the content on a new instance's fields and then shows it. onCreateView builds
 * the layout in code from those fields, adding only the parts that were set. onResume starts the
 * self-dismiss timer and onPause cancels it, so paused time never counts and the countdown starts
 * over on each resume. When the timer fires, the popup closes and the delay task runs.
 */
package com.garsaria.greenflag.features.uiutils.gfdialog.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garsaria.greenflag.features.uiutils.gfdialog.model.DelayTask
import com.cytanix.uikit.ext.convertDpToPixel

/**
 * The older popup: an icon, a header, the text and the buttons GFDialogBuilder inflated, laid out
 * in the orientation it asks for. A self-dismissing popup closes after a few seconds and then runs
 * its delay task.
 */
class GFDialog : DialogFragment() {

    private var iconDrawable: Int? = null
    private var header: CharSequence? = null
    private var subText: CharSequence? = null
    private var buttons: List<Button> = emptyList()
    private var buttonOrientation: Int = LinearLayout.VERTICAL
    private var selfDismiss = false
    private var delayTask: DelayTask? = null

    /**
     * Bound to the main looper, so the runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val selfDismissRunnable = Runnable {
        // Closes even if the activity has already saved its state, without throwing.
        dismissAllowingStateLoss()
        // Runs right after closing, and only when a task was given.
        delayTask?.action?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content, buttons and delay task live only in memory, so a recreated popup is closed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = context.convertDpToPixel(20.0f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            // Parts are stacked top down as icon, header, text, buttons; a null part adds no view.
            iconDrawable?.let { icon ->
                addView(ImageView(context).apply { setImageResource(icon) })
            }
            header?.let { addView(TextView(context).apply { text = it; gravity = Gravity.CENTER }) }
            subText?.let { addView(TextView(context).apply { text = it; gravity = Gravity.CENTER }) }
            if (buttons.isNotEmpty()) {
                addView(LinearLayout(context).apply {
                    orientation = buttonOrientation
                    buttons.forEach { button ->
                        (button.parent as? ViewGroup)?.removeView(button)
                        // Horizontal rows give each button width 0 and weight 1, so two buttons
                        // each take half the row; vertical rows give each the full width.
                        val params = if (buttonOrientation == LinearLayout.HORIZONTAL) {
                            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        } else {
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        }
                        // Half the padding: if 20 dp comes to 60 px on this screen, each button
                        // gets a 30 px top margin.
                        params.topMargin = padding / 2
                        addView(button, params)
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (selfDismiss) {
            // Example: paused 2 s into the countdown and resumed later, the popup waits the full
            // 3000 ms again.
            handler.postDelayed(selfDismissRunnable, SELF_DISMISS_DELAY_MS)
        }
    }

    override fun onPause() {
        handler.removeCallbacks(selfDismissRunnable)
        super.onPause()
    }

    companion object {
        const val SELF_DISMISS_DELAY_MS = 3000L

        /**
         * Builds the popup and shows it over mActivity under tag.
         */
        fun dialogBuilder(
            tag: String?,
            mActivity: FragmentActivity,
            iconDrawable: Int?,
            header: CharSequence?,
            subTextList: CharSequence?,
            btnList: List<Button>?,
            viewButtonOrientation: Int?,
            mCancelDialog: Boolean,
            isSelfDismissDialog: Boolean,
            action: (() -> Unit)?
        ): GFDialog {
            val dialog = GFDialog()
            dialog.iconDrawable = iconDrawable
            dialog.header = header
            dialog.subText = subTextList
            dialog.buttons = btnList.orEmpty()
            // A null orientation leaves the buttons stacked vertically.
            dialog.buttonOrientation = viewButtonOrientation ?: LinearLayout.VERTICAL
            dialog.selfDismiss = isSelfDismissDialog
            dialog.delayTask = action?.let { DelayTask(it) }
            // When false, back presses and taps outside do not close the popup.
            dialog.isCancelable = mCancelDialog
            dialog.show(mActivity.supportFragmentManager, tag)
            return dialog
        }
    }
}
