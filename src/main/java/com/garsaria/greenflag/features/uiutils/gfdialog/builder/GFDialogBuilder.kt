package com.garsaria.greenflag.features.uiutils.gfdialog.builder

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.garsaria.greenflag.features.uiutils.gfdialog.fragment.GFDialog
import com.garsaria.greenflag.features.uiutils.gfdialog.model.DialogButton
import com.garsaria.greenflag.ui.R
import com.cytanix.gfcustomersdk.extensions.buildSpannableString
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource

/**
 * Each setter returns this for chaining. Nothing is created until build() runs, which stores the
 * result in dialog.
 */
open class GFDialogBuilder(val mActivity: FragmentActivity) {
    private var mIconResource: Int? = null
    private var mHeader: CharSequence? = null
    private var mContent: CharSequence? = null
    private var mButtonList: List<Button>? = null
    private var mCancelDialog: Boolean = false
    private var isSelfDismissDialog: Boolean = false
    var dialog: GFDialog? = null
    private var dialogTag: String? = null
    private var mButtonViewOrientation: Int? = null
    private var action: (() -> Unit)? = null

    fun addTag(tag:String) = apply {
        dialogTag = tag
    }

    fun isSelfDismissDialog(isSelfDismissDialog: Boolean) = apply {
        this.isSelfDismissDialog = isSelfDismissDialog
    }

    /**
     * [cancel] set as true if you want the dialog to be cancellable
     */
    fun isCancellable(cancel: Boolean) = apply {
        mCancelDialog = cancel
    }

    /**
     * [icon] must be a valid icon drawable resource
     */
    fun addIcon(icon: Int) = apply {
        mIconResource = icon
    }

    /**
     * [header] must be a valid non-empty string
     */
    fun addHeader(header: String) = apply {
        mHeader = header.buildSpannableString(1.1f, Color.BLACK, Typeface.BOLD)
    }

    /**
     * [contentList] must be a valid non-empty list of strings
     */
    fun addContent(contentList: List<String>) = apply {
        // joinToString separates entries with ", ", so ["a", "b"] becomes the single line "a, b".
        // An empty list gives an empty string.
        mContent =  contentList.joinToString().buildSpannableString(1.0f, Color.BLACK, Typeface.NORMAL)
    }

    /**
     * [buttonList] must be a valid non empty list of DialogButton structures
     * if you'd like no button view then simply pass null
     * [buttonViewOrientation] is passed on to the dialog for laying out the buttons
     */
    fun addButtons(buttonList: List<DialogButton>?, buttonViewOrientation: Int?) = apply {
        // Buttons are inflated now from mActivity. A null list leaves mButtonList null, meaning no
        // button view.
        mButtonList = buttonList?.run { buildButtons() }
        mButtonViewOrientation = buttonViewOrientation
    }

    /**
     * [delayTask] must be a valid piece of code in the form of lambda function
     * which is handed to the dialog as its action
     */
    fun addDelayTask(delayTask: () -> Unit) = apply {
        this.action = delayTask
    }

    open fun build() {
        // Each call replaces dialog, so closeDialog only reaches the most recently built one.
        this.dialog = GFDialog.dialogBuilder(
            dialogTag, mActivity = mActivity,
            iconDrawable = mIconResource, header = mHeader,
            subTextList = mContent, btnList = mButtonList,
            viewButtonOrientation = mButtonViewOrientation,
            mCancelDialog = mCancelDialog, isSelfDismissDialog = isSelfDismissDialog, action
        )
    }

    fun closeDialog() {
        // Does nothing if build() has not run yet.
        this.dialog?.run { dismiss() }
    }

    fun List<DialogButton>.buildButtons(): List<Button> {
        val buttonList = ArrayList<Button>()

        forEach {
            // The id is the list position, so the third button gets id 2. indexOf returns the
            // first equal element, so equal entries share an id.
            val buttonIndex = indexOf(it)

            (LayoutInflater.from(mActivity).inflate(R.layout.gf_dialog_btn_layout, null) as Button).apply {
                when(it.style) {
                    ButtonStyle.GREEN -> backgroundResource = R.drawable.selector_button_animation
                    ButtonStyle.WHITE -> backgroundResource = R.drawable.selector_button_animation_white_with_black
                    ButtonStyle.BORDERED_BLACK -> {
                        backgroundResource = R.drawable.selector_button_animation_black
                        textColorResource = R.color.white
                    }
                }
                text = it.title
                id = buttonIndex
                onClick { _ ->
                    it.invokeAction()
                }
                buttonList.add(this)
            }
        }

        return buttonList
    }
}
