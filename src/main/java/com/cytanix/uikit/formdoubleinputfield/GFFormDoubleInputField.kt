/*
 * Builds a composite view of two labelled text fields that share one error view, with labels and
 * three error messages read from XML attributes. Construction inflates the layout into this
 * LinearLayout. When attributes are present, it then fills the labels, stores the messages and
 * hands this view to one DoubleInputValidator. That validator is registered as the text watcher on
 * both fields, so edits in either field reach the same object.
 */
package com.cytanix.uikit.formdoubleinputfield

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormDoubleInputFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.textview.GFTextView

class GFFormDoubleInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout;
     * it must stay declared before init, which reads it through the getters below.
     */
    private val binding: GfFormDoubleInputFieldLayoutBinding =
        GfFormDoubleInputFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val mGFTvFirstLabel: GFTextView get() = binding.gfFirstLabelTv
    private val mGFTvSecondLabel: GFTextView get() = binding.gfSecondLabelTv
    val mGFETFirstField: GFEditTextField get() = binding.gfFirstEditTextField
    val mGFETSecondField: GFEditTextField get() = binding.gfSecondEditTextField
    val mGFFieldErrorInfoView: GFFieldErrorInfoView get() = binding.gfDoubleFieldErrorInfoView
    val validator = DoubleInputValidator()
    var firstFieldErrorMessage: String? = null
    var secondFieldErrorMessage: String? = null
    var bothFieldsErrorMessages: String? = null
    /**
     * Assigning null stores null here but leaves the validator's earlier callback in place.
     */
    var configureButtonState: (() -> Unit)? = null
        set(value) {
            field = value
            value?.let {
                validator.configureButtonState = it
            }
        }

    init {
        // Label text, stored messages and validator wiring all happen only when attrs is non-null;
        // a view built in code alone gets none of them.
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.GFFormDoubleInputField)
            val firstLabel = typedArray.getString(R.styleable.GFFormDoubleInputField_first_label)
            val secondLabel = typedArray.getString(R.styleable.GFFormDoubleInputField_second_label)
            firstFieldErrorMessage = typedArray.getString(R.styleable.GFFormDoubleInputField_first_field_error_message)
            secondFieldErrorMessage = typedArray.getString(R.styleable.GFFormDoubleInputField_second_field_error_message)
            bothFieldsErrorMessages = typedArray.getString(R.styleable.GFFormDoubleInputField_both_field_error_message)

            firstLabel?.let {
                mGFTvFirstLabel.text = it
            }

            secondLabel?.let {
                mGFTvSecondLabel.text = it
            }

            validator.mDoubleInputField = this
            mGFETFirstField.addTextChangedListener(validator)
            mGFETSecondField.addTextChangedListener(validator)

            // Recycled last, after every attribute has been read.
            typedArray.recycle()
        }
    }
}
