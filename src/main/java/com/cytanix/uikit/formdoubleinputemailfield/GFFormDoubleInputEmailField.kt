/*
 * Composite form view that inflates two labelled email inputs, each with its own inline error
 * view, and connects both to one shared EmailAddressesInputValidator. The two edit texts register
 * that same validator as their text watcher. The scroll view and the text-change callback set on
 * this view are passed to the validator through property setters. Labels and the two error strings
 * come from XML attributes read in the init block.
 */
package com.cytanix.uikit.formdoubleinputemailfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.withStyledAttributes
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormDoubleInputEmailFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.uitextview.GFUITextView

class GFFormDoubleInputEmailField @JvmOverloads constructor(context: Context, attrs:AttributeSet?=null) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout, and the properties below read from this binding on each access.
     */
    private val binding = GfFormDoubleInputEmailFieldLayoutBinding.inflate(LayoutInflater.from(context),this,true)

    private val mTvFirstEmailLabel: GFUITextView
        get() = binding.tvFirstEmailLabel
    private val mTvSecondEmailLabel: GFUITextView
        get() = binding.tvSecondEmailLabel
    val mETFirstEmailTextField : GFEditTextField
        get() = binding.etFirstEmailTextField
    val mETSecondEmailTextField : GFEditTextField
        get() = binding.etSecondEmailTextField
    val mFirstEmailFieldInlineError: GFFieldErrorInfoView
        get() = binding.firstEmailInlineErrorMessage
    val mSecondEmailFieldInlineError: GFFieldErrorInfoView
        get() = binding.secondEmailInlineErrorMessage

    val validator = EmailAddressesInputValidator()

    var invalidEmailErrorLabelString:String? = null
    var emailNotMatchErrorLabelString:String? = null

    /**
     * Assigning this property also assigns the validator's, so the two stay in step; setting the
     * validator's property directly does not update this one.
     */
    var mParentScrollView: ScrollView?=null
        set(value) {
            field = value
            validator.mParentScrollView = value
        }

    /**
     * Passed to the validator in the same way as the scroll view.
     */
    var performOnTextChange:(() -> Unit)? = null
        set(value) {
            field = value
            validator.performOnTextChange = value
        }


    init {
        // Everything below, including the validator hookup and watcher registration, runs only
        // when attributes are supplied; with null attrs the fields get no watcher.
        attrs?.let {
            context.withStyledAttributes(attrs, R.styleable.GFFormDoubleInputEmailField){
                val firstEmailLabel = getString(R.styleable.GFFormDoubleInputEmailField_first_email_label)
                val secondEmailLabel = getString(R.styleable.GFFormDoubleInputEmailField_second_email_label)
                invalidEmailErrorLabelString = getString(R.styleable.GFFormDoubleInputEmailField_invalid_email_error_message)
                emailNotMatchErrorLabelString = getString(R.styleable.GFFormDoubleInputEmailField_email_not_match_error_message)
                mTvFirstEmailLabel.setText(firstEmailLabel)
                mTvSecondEmailLabel.setText(secondEmailLabel)
                mFirstEmailFieldInlineError.mGFTvMessage.tag = "first_email_invalid_error_label"
                mSecondEmailFieldInlineError.mGFTvMessage.tag = "second_email_invalid_error_label"
                validator.mDoubleInputField = this@GFFormDoubleInputEmailField
                mETFirstEmailTextField.addTextChangedListener(validator)
                mETSecondEmailTextField.addTextChangedListener(validator)
            }
        }
    }
}
