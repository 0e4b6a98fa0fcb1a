/*
 * Builds a password-and-repeat field pair with labels, an optional criteria hint and an inline
 * error view under each field, configured from XML attributes. Construction inflates the layout
 * and creates a PasswordFieldInputValidator. configureAttributes then fills labels and messages,
 * places the criteria hint, gives the validator a back-reference to this view and registers it as
 * the text watcher on both fields. A parent ScrollView assigned later is forwarded to the
 * validator.
 */
package com.cytanix.uikit.formdoubleinputpasswordfield

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormDoubleInputPasswordFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.textview.GFTextView

class GFFormDoubleInputPasswordField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * binding and validator sit above init because Kotlin runs initializers in declaration order;
     * the getters at the end read binding on each access and need no initialization of their own.
     */
    private val binding: GfFormDoubleInputPasswordFieldLayoutBinding =
        GfFormDoubleInputPasswordFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    val validator = PasswordFieldInputValidator()
    var invalidPasswordErrorLabelString: String? = null
    var passwordNotMatchErrorLabelString: String? = null
    /**
     * Every assignment, null included, is copied into the validator.
     */
    var mParentScrollView: ScrollView? = null
        set(value) {
            field = value
            validator.mParentScrollView = value
        }

    init {
        configureAttributes(attrs, context)
    }

    private fun configureAttributes(attrs: AttributeSet?, context: Context) {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GFFormDoubleInputPasswordField)
            val passwordLabel = typedArray.getString(R.styleable.GFFormDoubleInputPasswordField_password_label)
            val reEnterPasswordLabel = typedArray.getString(R.styleable.GFFormDoubleInputPasswordField_re_password_label)
            val passwordCriteriaLabel = typedArray.getString(R.styleable.GFFormDoubleInputPasswordField_password_criteria)
            // Expected to be "middle" or "end"; any other value, or a missing attribute, leaves
            // both criteria labels as the layout defines them.
            val passwordCriteriaPosition = typedArray.getString(R.styleable.GFFormDoubleInputPasswordField_password_criteria_position)
            invalidPasswordErrorLabelString = typedArray.getString(R.styleable.GFFormDoubleInputPasswordField_password_invalid_message)
            passwordNotMatchErrorLabelString = typedArray.getString(R.styleable.GFFormDoubleInputPasswordField_password_not_match_error_message)

            passwordLabel?.let {
                mTvPasswordLabel.text = it
            }

            reEnterPasswordLabel?.let {
                mTvRePasswordLabel.text = it
            }

            // These tags are set whenever attrs is present, whether or not any label strings were
            // supplied.
            mPasswordFieldInlineError.mGFTvMessage.tag = "password_invalid_error_label"
            mRePasswordFieldInlineError.mGFTvMessage.tag = "repeat_password_invalid_error_label"

            // Only the invalid-password text is pre-filled; the not-matching message is just kept
            // in its property here.
            invalidPasswordErrorLabelString?.let {
                mPasswordFieldInlineError.mGFTvMessage.text = it
            }


            // Example: criteria "8+ chars" with position "end" sets the end label to that text and
            // makes it visible; with position "start", neither label changes.
            passwordCriteriaLabel?.let {
                when (passwordCriteriaPosition) {
                    "middle" -> {
                        mTvPasswordCriteriaMiddleLabel.text = it
                        mTvPasswordCriteriaMiddleLabel.visibility = View.VISIBLE
                    }
                    "end" -> {
                        mTvPasswordCriteriaEndLabel.text = it
                        mTvPasswordCriteriaEndLabel.visibility = View.VISIBLE
                    }
                }
            }

            // The validator is linked and registered only when attrs is non-null.
            validator.mDoubleInputField = this
            mETPasswordTextField.addTextChangedListener(validator)
            mETRePasswordTextField.addTextChangedListener(validator)

            typedArray.recycle()

        }
    }

    private val mTvPasswordLabel: GFTextView get() = binding.tvPasswordLabel
    private val mTvPasswordCriteriaMiddleLabel: GFTextView get() = binding.tvPasswordCriteriaLabelMiddle
    private val mTvPasswordCriteriaEndLabel: GFTextView get() = binding.tvPasswordCriteriaLabelEnd
    private val mTvRePasswordLabel: GFTextView get() = binding.tvRePasswordLabel
    val mETPasswordTextField: GFEditTextField get() = binding.etPasswordField
    val mETRePasswordTextField: GFEditTextField get() = binding.etRePasswordField
    val mPasswordFieldInlineError: GFFieldErrorInfoView get() = binding.passwordInlineErrorMessage
    val mRePasswordFieldInlineError: GFFieldErrorInfoView get() = binding.rePasswordInlineErrorMessage
}
