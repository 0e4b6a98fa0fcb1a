package com.cytanix.uikit.formsingleinputpasswordfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormSingleInputPasswordFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.textview.GFTextView

/**
 * [GFFormSingleInputPasswordField] is a Compound Component which combines a [GFTextView] label
 * and a password EditText field within one element
 */
class GFFormSingleInputPasswordField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: GfFormSingleInputPasswordFieldLayoutBinding

    val validator: SinglePasswordInputValidator

    private var errorMessage: String? = null

    /*
     * GF label shown above the password field
     */
    private val tvPasswordLabel: GFTextView
        get() = binding.tvPasswordLabel

    /**
     * GF EditText field where the password of the [GFFormSingleInputPasswordField] is entered
     */
    val mETPasswordTextField: GFEditTextField
        get() = binding.etPasswordTextField

    /**
     * Field Info View showing the invalid password message below the text field.
     */
    val mPasswordFieldInlineError: GFFieldErrorInfoView
        get() = binding.passwordInlineErrorMessage

    init {
        //Setting Binding Instance
        binding =
            GfFormSingleInputPasswordFieldLayoutBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        this.validator = SinglePasswordInputValidator()
        // When attrs is null, the label and error text stay as inflated, and the validator is
        // neither linked to this field nor listening for text changes.
        attrs?.let { attrsSet: AttributeSet ->
            val attributesArray =
                context.obtainStyledAttributes(attrsSet, R.styleable.GFFormSingleInputPasswordField)

            val mPasswordLabel =
                attributesArray.getString(R.styleable.GFFormSingleInputPasswordField_single_password_label)

            errorMessage =
                attributesArray.getString(R.styleable.GFFormSingleInputPasswordField_single_password_invalid_message)

            mPasswordLabel?.let {
                tvPasswordLabel.text = it
                tvPasswordLabel.tag = "tv_password_label"
            }

            // A missing invalid-message attribute leaves the error view's text null.
            mPasswordFieldInlineError.mGFTvMessage.text = errorMessage
            mPasswordFieldInlineError.mGFTvMessage.tag = "password_invalid_error_label"


            // This must run before addTextChangedListener. The setter hands the edit text and
            // error view to the validator, and afterTextChanged reads the lateinit error view.
            validator.mSingleInputField = this
            mETPasswordTextField.addTextChangedListener(validator)

            // Recycled only after every attribute has been read from the array.
            attributesArray.recycle()
        }
    }

}
