/*
 * Form field that shows a label, a date text field and an inline error, all configured from XML
 * attributes when the view is inflated. Tapping the text field opens GFUIDatePicker, capped at a
 * latest date built from those attributes, and the picked Calendar comes back through a callback
 * that stores it in mSelectedCalendar. That property's setter writes the locale-formatted date
 * into the text field and reruns validation, which toggles the error view and the field's style
 * state. Attribute parsing happens once in init, so the click listener and the cap it captures
 * stay fixed for the life of the view.
 */
package com.cytanix.uikit.formdatepickerfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.garsaria.dlfoundation.date.DateUtil
import com.garsaria.greenflag.validate.isNotEmpty
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormDatePickerFieldLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.uitextview.GFUITextView

import java.util.Calendar

class GFFormDatePickerInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: GfFormDatePickerFieldLayoutBinding =
        GfFormDatePickerFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val mTvDatePickerLabel: GFUITextView get() = binding.gfDatePickerLabelTv
    private val mETDatePickerTextField: GFEditTextField get() = binding.gfDatePickerEditTextField
    private val mDatePickerFieldInlineError: GFFieldErrorInfoView get() = binding.gfDatePickerFieldErrorInfoView


    /**
     * Holds the last picked date and is also passed back to the picker so the dialog reopens on
     * it; assigning null stores null but leaves the displayed text and validation state untouched.
     */
    private var mSelectedCalendar: Calendar? = null
        set(value) {
            field = value

            value?.let {
                mETDatePickerTextField.setText(DateUtil.getAndroidFormattedDateByLocale(context, it.time))
                checkDatePickerSelected()
            }
        }

    private var nextFocusField: View? = null

    /**
     * Optional callback that receives the label text each time the date field is tapped; it is not
     * called when no label attribute was set.
     */
    var track: ((String) -> Unit)? = null

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attributeSet: AttributeSet?) {
        attributeSet?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.GFFormDatePickerField
            )
            var hintText: String? = null
            // Read as an absolute year, not a span: zero or a negative value leaves the cap at the
            // current moment.
            var maxYearRange = 0
            var errorMessage: String? = null

            // Only attributes actually present in the XML are visited, so any missing ones keep
            // the defaults above.
            for (index in 0 until typedArray.indexCount) {
                when (typedArray.getIndex(index)) {
                    R.styleable.GFFormDatePickerField_date_picker_label -> {
                        hintText = typedArray.getString(R.styleable.GFFormDatePickerField_date_picker_label)
                    }

                    R.styleable.GFFormDatePickerField_date_picker_max_year_range -> {
                        maxYearRange = typedArray.getInteger(R.styleable.GFFormDatePickerField_date_picker_max_year_range, 0)
                    }

                    R.styleable.GFFormDatePickerField_date_picker_invalid_message -> {
                        errorMessage = typedArray.getString(R.styleable.GFFormDatePickerField_date_picker_invalid_message)
                    }
                }
            }

            hintText?.let {
                mTvDatePickerLabel.text = it
                mTvDatePickerLabel.tag = it
            }

            // The error text is assigned even when it is null, which leaves the message view
            // empty.
            mDatePickerFieldInlineError.mGFTvMessage.text = errorMessage
            mDatePickerFieldInlineError.mGFTvMessage.tag = errorMessage

            // Cap passed to the picker as its latest selectable date. Example: a value of N moves
            // it to January 1 of year N, because MONTH is zero-based, and it keeps the current
            // time of day because the hour fields are not reset.
            val calendar: Calendar = Calendar.getInstance()
            if (maxYearRange > 0) {
                calendar.set(Calendar.YEAR, maxYearRange)

                calendar.set(Calendar.MONTH, 0)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
            }

            // The formatted date string is ignored here; the setter of mSelectedCalendar formats
            // the Calendar again itself.
            val printDate: (String, Calendar) -> Unit = { date: String, calendar: Calendar ->
                mSelectedCalendar = calendar

                // go to next field
                nextFocusField?.requestFocus()
            }

            mETDatePickerTextField.setOnClickListener {
                hintText?.let { track?.invoke(it) }

                // Requires the view's context to be a FragmentActivity; any other context makes
                // this cast throw ClassCastException on tap.
                val activity = context as FragmentActivity
                GFUIDatePicker.showDatePicker(
                    activity,
                    calendar,
                    printDate,
                    mSelectedCalendar
                )
            }

            // Recycled right after setup; the click listener captures only the values read above,
            // not the typed array.
            typedArray.recycle()
        }
    }

    /**
     * Runs only after a date is picked, so the error view keeps its layout-defined visibility
     * until then. A non-empty field hides the error and sets the success style; otherwise the
     * error shows and the field takes the error style.
     */
    private fun checkDatePickerSelected() {
        val isValidField = isNotEmpty(mETDatePickerTextField)

        val visibility = if (isValidField) {
            GONE
        } else {
            VISIBLE
        }

        mDatePickerFieldInlineError.visibility = visibility

        if (isValidField) {
            mDatePickerFieldInlineError.visibility = GONE
            mETDatePickerTextField.state = GFInputStyleState.SUCCESS_WITHOUT_TICK
        } else {
            mDatePickerFieldInlineError.visibility = VISIBLE
            mETDatePickerTextField.state = GFInputStyleState.ERROR_WITHOUT_CROSS
        }
    }
}
