/*
 * Wraps a labelled email edit text and an inline error view in one layout and pairs them with an
 * EmailInputValidator. Several property setters forward their values to the validator, so callers
 * can configure it through this view. mState lets callers force a style on the edit text and
 * matches the error view's visibility to it. When built from XML, construction applies the label
 * and error texts, hands this view to the validator and registers the validator as the text
 * watcher.
 */
package com.cytanix.uikit.formsingleinputemailfield

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormSingleInputEmailFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.textview.GFTextView

class GFFormSingleInputEmailField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: GfFormSingleInputEmailFieldLayoutBinding = GfFormSingleInputEmailFieldLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    val validator = EmailInputValidator()
    var errorMessage : String? = null
    private val mTvEmailAddressLabel : GFTextView = binding.tvEmailAddressLabel
    val mETEmailTextField : GFEditTextField  = binding.etEmailAddressTextField
    val mEmailFieldInlineError : GFFieldErrorInfoView = binding.emailAddressInlineErrorMessage

    var nextFocusField : EditText? = null
        set(value) {
            field = value
            validator.nextFocusField = value
        }

    /**
     * A null value is stored here but not forwarded, so the validator keeps its previous callback.
     */
    var requestNextFocus: (() -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                validator.requestNextFocus = value
            }
        }

    var performEditAction : ((TextView, Int, KeyEvent?) -> Unit)? = null
        set(value) {
            field = value
            validator.performEditAction = value
        }

    var mState: GFInputStyleState = GFInputStyleState.NONE
        set(value) {
            field = value
            mETEmailTextField.state = field
            // Error states show the inline message and the other listed states hide it; any other
            // state leaves its visibility unchanged.
            when (field) {
                GFInputStyleState.NONE,
                GFInputStyleState.SUCCESS_WITH_TICK,
                GFInputStyleState.SUCCESS_WITHOUT_TICK -> {
                    mEmailFieldInlineError.visibility = View.GONE
                }

                GFInputStyleState.ERROR_WITH_CROSS,
                GFInputStyleState.ERROR_WITHOUT_CROSS -> {
                    mEmailFieldInlineError.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

    var isLastFieldOfForm : Boolean = false
        set(value) {
            field = value
            // The IME action is set here directly, because the validator applies DONE only at the
            // moment its edit text is assigned.
            mETEmailTextField.setImeOptions(if (value) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT)
            validator.isLastFieldOfForm = field
        }

    init {
        // The validator is wired only inside this block, so a view built without attributes gets
        // no automatic validation.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GFFormSingleInputEmailField)
            val emailAddressLabel =
                typedArray.getString(R.styleable.GFFormSingleInputEmailField_email_label)
            errorMessage =
                typedArray.getString(R.styleable.GFFormSingleInputEmailField_email_invalid_message)

            emailAddressLabel?.let {
                mTvEmailAddressLabel.text = it
                mTvEmailAddressLabel.setTag("tv_email_address_label")
            }
            // This runs even when the attribute is missing, in which case the message text is set
            // to null.
            mEmailFieldInlineError.mGFTvMessage.text = errorMessage
            mEmailFieldInlineError.mGFTvMessage.setTag("email_invalid_error_label")

            // This must come before the listener is added, because it sets the validator's error
            // view, which validateEmail reads on the first text change.
            validator.mSingleInputField = this
            mETEmailTextField.addTextChangedListener(validator)
            typedArray.recycle()
        }
    }
}
