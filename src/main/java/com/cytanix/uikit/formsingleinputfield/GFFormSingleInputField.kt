/*
 * Builds a labelled form input from XML attributes. It inflates its layout into itself, picks one
 * of three edit fields by the requested size, and fills in the label, sub-label, icon and error
 * text. It then hands the chosen field to a SingleInputValidator. Validation, button-state,
 * inline-error, last-field and scroll-view values set on this view are forwarded to that
 * validator, which drives field state and error visibility. Tapping the field can scroll a parent
 * ScrollView after a short delay.
 */
package com.cytanix.uikit.formsingleinputfield

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormSingleInputFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.uitextview.GFUITextView

import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class GFFormSingleInputField @JvmOverloads constructor(
    context: Context,
    @SuppressLint("UnknownNullness") attrs: AttributeSet? = null
) :
    LinearLayout(
        context,
        attrs
    ) {

    private val binding: GfFormSingleInputFieldLayoutBinding = GfFormSingleInputFieldLayoutBinding
        .inflate(
            LayoutInflater.from(
                context
            ),
            this,
            true
        )

    val mGFTvLabel: GFUITextView = binding.gfLabelTv
    private val mGFTvSubLabel: GFUITextView = binding.gfSubLabelTv
    val mGFIvSubLabelIcon: ImageView = binding.gfSubLabelIcon
    /**
     * Target view whose top is scrolled to the bottom of the visible area when the field is
     * tapped; while it is null, a tap causes no scroll.
     */
    var mOnTouchScrollViewTill: View? = null

    val mGFFieldErrorInfoView: GFFieldErrorInfoView = binding.gfFieldErrorInfoView

    private var errorMessage: String? = null
    private val mGFViewSubLabel: RelativeLayout = binding.viewSubLabel
    lateinit var mGFETField: GFEditTextField
    var showFieldInlineErrorMessage = true
        set(value) {
            field = value
            validator.showFieldInlineErrorMessage = value
        }
    /**
     * Only a non-null function is passed on, so assigning null here leaves the validator's
     * previous function active.
     */
    var fieldValidation: ((String) -> Boolean)? = null
        set(value) {
            field = value
            if (value != null) {
                validator.fieldValidation = value
            }
        }

    var configureButtonState: (() -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                validator.configureButtonState = value
            }
        }
    val validator = SingleInputValidator()

    /**
     * The validator reads this flag on every editor action, but it applies the DONE IME option
     * only when it receives the edit field, which happens during attribute setup.
     */
    var isLastFieldOfForm: Boolean = false
        set(value) {
            field = value
            validator.isLastFieldOfForm = field
        }

    var mParentScrollView: ScrollView? = null
        set(value) {
            field = value
            validator.mParentScrollView = value
        }

    /**
     * Without attributes mGFETField is never assigned, so clear or any other access to it would
     * throw.
     */
    init {
        if (attrs != null) {
            configureAttributes(attrs)
        }
    }

    /**
     * Clearing focus and text can trigger the validator's focus and text listeners, so the neutral
     * state, hidden error and default focus are set afterwards and override whatever that
     * validation showed; later edits stay neutral until the field loses focus again.
     */
    fun clear() {
        mGFETField.clearFocus()
        mGFETField.text?.clear()
        mGFETField.state = GFInputStyleState.NONE
        mGFFieldErrorInfoView.visibility = View.GONE
        validator.mFieldFocus = GFFieldFocus.DEFAULT_FOCUS
    }

    private fun configureAttributes(attributeSet: AttributeSet) {
        with(context.obtainStyledAttributes(attributeSet, R.styleable.GFFormSingleInputField)) {
            // Both ids default to a random integer when the attribute is absent, so each inflation
            // can give the field and the error text a different id.
            val fieldId =
                this.getInteger(
                    R.styleable.GFFormSingleInputField_field_id,
                    Random.nextInt()
                )
            val errorViewId = this.getInteger(
                R.styleable.GFFormSingleInputField_error_message_id,
                Random.nextInt()
            )
            val labelText = this.getString(R.styleable.GFFormSingleInputField_label)
            val subLabelText = this.getString(R.styleable.GFFormSingleInputField_sub_label)
            val subLabelIcon = this.getDrawable(
                R.styleable.GFFormSingleInputField_sub_label_icon
            )
            errorMessage = this.getString(R.styleable.GFFormSingleInputField_error_message)

            val fieldSize = this.getString(R.styleable.GFFormSingleInputField_input_field_size)
            // Any value other than half or quarter, including a missing one, selects the full-size
            // field.
            mGFETField = when (fieldSize) {
                "half" -> binding.gfHalfSizeEditTextField
                "quarter" -> binding.gfQuarterSizeEditTextField
                else -> binding.gfFullSizeEditTextField
            }
            mGFETField.visibility = VISIBLE
            mGFETField.id = fieldId
            mGFFieldErrorInfoView.mGFTvMessage.id = errorViewId

            labelText?.also { mGFTvLabel.text = it }
            subLabelText?.also {
                mGFViewSubLabel.visibility = View.VISIBLE
                mGFTvSubLabel.text = it
            }
            subLabelIcon?.also {
                mGFViewSubLabel.visibility = View.VISIBLE
                // The view's tag and the icon's content description both take the label text, and
                // both are null when no label is given.
                tag = labelText
                mGFIvSubLabelIcon.setImageDrawable(it)
                mGFIvSubLabelIcon.contentDescription = labelText
            }
            mGFFieldErrorInfoView.mGFTvMessage.text = errorMessage
            // Must follow the mGFETField assignment, because the validator copies this field and
            // the error view here and installs its focus and editor-action listeners on them.
            validator.mSingleInputField = this@GFFormSingleInputField
            configureInputTextField()
            mGFETField.addTextChangedListener(validator)
            this.recycle()
        }
    }

    companion object {
        const val delay = 200L
    }

    private fun configureInputTextField() {
        mGFETField.setOnClickListener {
            mParentScrollView?.apply {
                postDelayed(
                    {
                        mOnTouchScrollViewTill?.also { view ->
                            // Bring the target view's top (plus bottom padding) to the bottom of the visible area
                            val scrollAmount = (view.top + paddingBottom) -
                                    (scrollY + height)
                            // For example, top 1200, bottom padding 40, scrollY 300 and height 800
                            // give 1240 - 1100 = 140, so the view scrolls down 140 pixels; a
                            // negative result scrolls up.
                            smoothScrollBy(0, scrollAmount)
                        }
                    },
                    delay
                )
            }
        }
    }
}
