/*
 * Inflates the six code inputs into this LinearLayout and connects them to one
 * CodesEntryValidator, which callers reach through validator to receive results. The init block
 * reads the single_form_field attribute, wires the validator to the fields and registers it as the
 * text watcher of each. The getters expose the fields so the validator can pull them in.
 */
package com.cytanix.uikit.codeentryfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormCodeEntryFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField

class GFFormCodeEntryField @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private val binding: GfFormCodeEntryFieldLayoutBinding =
        GfFormCodeEntryFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val mETFirstField: GFEditTextField = binding.etFirstCodeInput
    private val mETSecondField: GFEditTextField = binding.etSecondCodeInput
    private val mETThirdField: GFEditTextField = binding.etThirdCodeInput
    private val mETFourthField: GFEditTextField = binding.etFourthCodeInput
    private val mETFifthField: GFEditTextField = binding.etFifthCodeInput
    private val mETSixthField: GFEditTextField = binding.etSixthCodeInput

    val validator: CodesEntryValidator = CodesEntryValidator()
    /**
     * Forwarded to the validator, which moves focus there once the code is completed when
     * single_form_field is false.
     */
    var nextFocusField: GFEditTextField? = null
        set(value) {
            field = value
            validator.nextFocusField = value
        }
    private var isSingleFormField: Boolean = true

    init {
        // Fresh ids keep several instances in one hierarchy from sharing the layout's ids.
        mETFirstField.id = View.generateViewId()
        mETSecondField.id = View.generateViewId()
        mETThirdField.id = View.generateViewId()
        mETFourthField.id = View.generateViewId()
        mETFifthField.id = View.generateViewId()
        mETSixthField.id = View.generateViewId()
        // Validator wiring always happens. A view built from a Context alone reads the attribute
        // defaults.
        run {
            val styledAttrs =
                context.obtainStyledAttributes(attributeSet, R.styleable.GFFormCodeEntryField)
            setSingleFormField(
                styledAttrs.getBoolean(
                    R.styleable.GFFormCodeEntryField_single_form_field,
                    true
                )
            )
            // The keyboard then shows a next action on the sixth field.
            if (!isSingleFormField) mETSixthField.imeOptions = EditorInfo.IME_ACTION_NEXT
            // Assigned before the text watchers are added, so the validator already holds every
            // field and its listeners when text first arrives.
            validator.mGFFormCodeEntryField = this
            mETFirstField.addTextChangedListener(validator)
            mETSecondField.addTextChangedListener(validator)
            mETThirdField.addTextChangedListener(validator)
            mETFourthField.addTextChangedListener(validator)
            mETFifthField.addTextChangedListener(validator)
            mETSixthField.addTextChangedListener(validator)
            // Recycled only after the attribute value has been read, as TypedArray requires.
            styledAttrs.recycle()
        }
    }

    fun getMETFirstField(): GFEditTextField = mETFirstField
    fun getMETSecondField(): GFEditTextField = mETSecondField
    fun getMETThirdField(): GFEditTextField = mETThirdField
    fun getMETFourthField(): GFEditTextField = mETFourthField
    fun getMETFifthField(): GFEditTextField = mETFifthField
    fun getMETSixthField(): GFEditTextField = mETSixthField

    /**
     * Keeps this view and the validator in agreement on the mode.
     */
    private fun setSingleFormField(isSingleFormField: Boolean) {
        this.isSingleFormField = isSingleFormField
        this.validator.isSingleFormField = isSingleFormField
    }
}
