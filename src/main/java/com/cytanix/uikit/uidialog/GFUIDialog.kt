/*
 * The chainable setters only store values, and onViewCreated reads them once to fill the inflated
 * layout, so they take effect only when set before the view is created. Content comes either as a
 * Spanned or as HTML paragraphs, and buttons are laid out in rows of the chosen size. For a
 * self-dismissing dialog, a runnable on the main looper is posted in onResume and removed in
 * onPause and closeDialog, so leaving the screen restarts the full delay.
 */
package com.cytanix.uikit.uidialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfUiDialogLayoutBinding
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.ext.setStyle
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A popup with an optional icon, header, content and rows of buttons, set up through the chainable
 * add* calls before show(). A self-dismissing dialog closes itself after SELF_DISMISS_DELAY_MS and
 * then runs its delay task.
 */
open class GFUIDialog : DialogFragment() {

    companion object {
        const val SELF_DISMISS_DELAY_MS = 3000L
    }

    private var _binding: GfUiDialogLayoutBinding? = null

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTvDialogContent: GFUITextView

    private var mIcon: Int? = null
    private var mHeader: String? = null
    private var mContent: List<String> = emptyList()
    private var mSpannedContent: Spanned? = null
    private var mButtons: List<GFUIButtonItem> = emptyList()
    private var mNumberOfButtonInARow = 1
    private var mCancellable = true
    private var mSelfDismiss = false
    private var mDelayTask: (() -> Unit)? = null

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread; it dismisses first and only then calls the delay task.
     */
    private val mSelfDismissRunnable = Runnable {
        closeDialog()
        mDelayTask?.invoke()
    }

    fun addIcon(icon: Int): GFUIDialog {
        mIcon = icon
        return this
    }

    fun addHeader(header: String): GFUIDialog {
        mHeader = header
        return this
    }

    /** Each entry is one paragraph of HTML text. */
    fun addContent(content: List<String>): GFUIDialog {
        mContent = content
        return this
    }

    /** Content with its own spans (links, bold parts), shown as given. */
    fun addContent(content: Spanned): GFUIDialog {
        mSpannedContent = content
        return this
    }

    fun addButtons(buttons: List<GFUIButtonItem>, numberOfButtonInARow: Int = 1): GFUIDialog {
        mButtons = buttons
        // chunked throws for sizes below 1, so 0 or a negative count becomes 1, which puts one
        // button on each line.
        mNumberOfButtonInARow = numberOfButtonInARow.coerceAtLeast(1)
        return this
    }

    /** Whether back and a tap outside close the dialog. */
    fun isCancellable(cancellable: Boolean): GFUIDialog {
        mCancellable = cancellable
        return this
    }

    fun isSelfDismissDialog(selfDismiss: Boolean): GFUIDialog {
        mSelfDismiss = selfDismiss
        return this
    }

    /** Runs once a self-dismissing dialog has closed itself. */
    fun addDelayTask(task: () -> Unit): GFUIDialog {
        mDelayTask = task
        return this
    }

    fun closeDialog() {
        // Removing the pending runnable first keeps the self-dismiss timer from firing after a
        // manual close, and the isAdded check skips dismissing a fragment that is not attached.
        mHandler.removeCallbacks(mSelfDismissRunnable)
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content, buttons and delay task live only in memory, so a recreated popup is closed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GfUiDialogLayoutBinding.inflate(inflater, container, false)
        _binding = binding
        mTvDialogContent = binding.tvUiDialogContent
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        // isCancelable governs the back button and setCanceledOnTouchOutside governs taps outside;
        // both follow the one flag.
        isCancelable = mCancellable
        dialog?.setCanceledOnTouchOutside(mCancellable)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // let sets the image and yields VISIBLE, while a null icon falls through to GONE; the
        // header below works the same way.
        binding.ivGfUiDialogIcon.visibility = mIcon?.let {
            binding.ivGfUiDialogIcon.setImageResource(it)
            View.VISIBLE
        } ?: View.GONE

        binding.tvUiDialogHeader.visibility = mHeader?.let {
            binding.tvUiDialogHeader.text = it
            View.VISIBLE
        } ?: View.GONE

        val spanned = mSpannedContent
        // Spanned content wins when both kinds were set, and with neither the content view is
        // hidden. LinkMovementMethod makes the links in the spans respond to taps.
        when {
            spanned != null -> {
                mTvDialogContent.text = spanned
                mTvDialogContent.movementMethod = LinkMovementMethod.getInstance()
            }
            mContent.isNotEmpty() -> {
                // Paragraphs are separated by a blank line, e.g. ["A", "B"] becomes "A\n\nB".
                mTvDialogContent.addText(mContent.joinToString("\n\n"))
                mTvDialogContent.isLink = true
            }
            else -> mTvDialogContent.visibility = View.GONE
        }

        addButtonViews(binding.uiDialogButtonView)
    }

    private fun addButtonViews(buttonView: LinearLayout) {
        // Clearing first keeps a repeated onViewCreated from adding the buttons twice.
        buttonView.removeAllViews()
        buttonView.visibility = if (mButtons.isEmpty()) View.GONE else View.VISIBLE
        // E.g. 5 buttons at 2 per row give chunks of 2, 2 and 1, so three horizontal rows. Each
        // button there has width 0 and weight 1, so the lone last button spans its row. With 1 per
        // row, the buttons go straight into buttonView.
        mButtons.chunked(mNumberOfButtonInARow).forEach { rowItems ->
            val row = if (mNumberOfButtonInARow == 1) {
                buttonView
            } else {
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    buttonView.addView(this, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
            rowItems.forEach { item ->
                val button = layoutInflater.inflate(R.layout.gf_ui_dialog_button_layout, row, false) as GFUIButton
                button.text = item.itemTitle
                // A button without a style is green.
                button.setStyle(item.buttonStyle ?: GFButtonStyle.GREEN)
                button.setOnClickListener { invokeDialogButtonAction(item, it) }
                if (row !== buttonView) {
                    row.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                } else {
                    row.addView(button)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mSelfDismiss) {
            mHandler.postDelayed(mSelfDismissRunnable, SELF_DISMISS_DELAY_MS)
        }
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(mSelfDismissRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
