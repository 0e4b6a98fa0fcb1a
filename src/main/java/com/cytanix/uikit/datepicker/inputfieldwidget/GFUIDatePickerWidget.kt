/*
 * Builds a compound date entry from three text fields for day, month and year, plus a label,
 * sub-label, error view and status icon inflated through view binding. Construction reads the
 * styleable attributes, copies the single-form flag into a DatePickerEntryValidator and registers
 * that validator as the text watcher of all three fields. Reading mSelectedCalendar parses the
 * field texts into a Calendar, and writing it fills the fields and reruns validation. mState
 * switches the background, icon and error view between the none, error and success looks, and
 * clear() empties the fields and resets the validator's focus-out flag.
 */
package com.cytanix.uikit.datepicker.inputfieldwidget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fullstory.FS
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfUiDatePickerWidgetBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.ext.textValueToInt
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.uitextview.GFUITextView
import java.util.Calendar

/**
 * The init block at the bottom runs after every property initializer above, so binding already
 * exists when configureAttributes touches the views.
 */
class GFUIDatePickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    // View binding
    private val binding: GfUiDatePickerWidgetBinding = GfUiDatePickerWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * One watcher is shared by all three fields; it receives this widget, nextFocusField and the
     * single-form flag from the code below.
     */
    val validator = DatePickerEntryValidator()
    val mETDayField: GFUIDateEditTextField
        get() = binding.etDay
    val mETMonthField: GFUIDateEditTextField
        get() = binding.etMonth
    val mETYearField: GFUIDateEditTextField
        get() = binding.etYear
    val mTvDatePickerLabel: GFUITextView
        get() = binding.tvGfDatePickerLabel
    private val MTvDatePickerSubLabel: GFUITextView
        get() = binding.tvGfDatePickerSubLabel
    private val MDatePickerErrorInfoView: GFFieldErrorInfoView
        get() = binding.datePickerErrorView
    private val MIvErrorIcon: ImageView
        get() = binding.ivFieldError

    private var mSelectedCalendarValue: Calendar? = null

    private var isSingleFormField = false

    private var isValidatorIndicatorIconRequired = false

    private val mDatePickerInputView: ConstraintLayout? get() = binding.gfUiDatePickerWidgetConstraintView

    /**
     * Forwarded to the validator on every assignment so both hold the same field, including null.
     */
    var nextFocusField: GFEditTextField? = null
        set(value) {
            field = value
            validator.nextFocusField = value
        }

    /**
     * Keeps the local flag and the validator's copy in step.
     */
    private fun setSingleFormField(value: Boolean) {
        isSingleFormField = value

        validator.isSingleFormField = value

    }

    var mSelectedCalendar: Calendar?
        get() {
            // Computed from the field texts on every read, not from mSelectedCalendarValue; null
            // comes back if any of the three does not convert to an int.
            val vars = arrayOf(
                mETYearField.textValueToInt,
                mETMonthField.textValueToInt,
                mETDayField.textValueToInt
            )

            if (vars.any { it == null }) {
                return null
            }

            // The null check above guarantees all three values survive filterNotNull, so
            // destructuring in year, month, day order cannot fail.
            val (year, month, day) = vars.filterNotNull()

            // Starts from the current instant, so the time of day is now; only the date parts are
            // replaced.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            // Calendar months are zero-based, so texts converting to 2024, 3 and 15 give YEAR
            // 2024, MONTH 2 (March) and DAY_OF_MONTH 15.
            calendar.set(Calendar.MONTH, month - MONTH_ADD_SUB)
            // A default Calendar is lenient, so an out-of-range day rolls over, e.g. day 31 with
            // MONTH 1 (February) lands in early March.
            calendar.set(Calendar.DAY_OF_MONTH, day)

            return calendar
        }
        set(value) {
            // The cached value is stored even when null, but a null value leaves the fields and
            // the validator untouched.
            mSelectedCalendarValue = value

            if (value != null) {
                val year = value.get(Calendar.YEAR)
                val month = value.get(Calendar.MONTH) + MONTH_ADD_SUB // Months are zero-based, so add 1
                val day = value.get(Calendar.DAY_OF_MONTH)

                // Format the month as "01", "02", ..., "12"
                val formattedMonth = if (month < MONTH_VALUE) "0$month" else month.toString()

                // Each setText fires the validator's watcher for that field in turn; validateField
                // then runs once all three hold the new date.
                mETDayField.setText(day.toString())
                // Month 3 is written as "03", while 11 stays "11".
                mETMonthField.setText(formattedMonth)
                mETYearField.setText(year.toString())

                validator.validateField()
            }
        }

    /**
     * The setter applies a look for NONE, ERROR and SUCCESS only; any other style is stored
     * without a visible change.
     */
    var mState: DatePickerInputStyle = DatePickerInputStyle.NONE
        set(value) {
            field = value

            when (value) {
                DatePickerInputStyle.NONE -> {
                    mDatePickerInputView?.setBackgroundResource(R.drawable.date_picker_widget_state_none)
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    MIvErrorIcon.visibility = View.INVISIBLE
                    MDatePickerErrorInfoView.visibility = View.GONE
                }

                DatePickerInputStyle.ERROR -> {
                    mDatePickerInputView?.setBackgroundResource(R.drawable.date_picker_widget_state_error)
                    // The icon actually appears only when the validation-indicator attribute was
                    // true.
                    showFieldValidatorIcon(R.drawable.ic_field_red_tick)
                    MDatePickerErrorInfoView.visibility = View.VISIBLE
                }

                DatePickerInputStyle.SUCCESS -> {
                    mDatePickerInputView?.setBackgroundResource(R.drawable.date_picker_widget_state_success)
                    showFieldValidatorIcon(R.drawable.ic_field_green_tick)
                    MDatePickerErrorInfoView.visibility = View.GONE
                }

                else -> {}
            }
        }

    /**
     * Empties the fields through their Editables, which also fires the validator's watchers, then
     * hides the error view; mState and the icon keep their current look.
     */
    fun clear() {
        mETDayField.text?.clear()
        mETMonthField.text?.clear()
        mETYearField.text?.clear()

        MDatePickerErrorInfoView.visibility = View.GONE

        validator.isLastFieldFocusedOut = false
    }

    private fun configureAttributes(attributeSet: AttributeSet?, context: Context) {
        // With a null AttributeSet nothing here runs, so the validator is neither given this
        // widget nor registered as a watcher.
        attributeSet?.let { attrs ->
            val datePickerWidgetAttributes =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.GFUIDatePickerWidget
                )

            // The attribute defaults to true when absent.
            setSingleFormField(
                datePickerWidgetAttributes.getBoolean(
                    R.styleable.GFUIDatePickerWidget_widget_single_form_field,
                    true
                )
            )

            val hint = datePickerWidgetAttributes.getString(
                R.styleable.GFUIDatePickerWidget_date_picker_widget_label
            )

            val hintSub = datePickerWidgetAttributes.getString(
                R.styleable.GFUIDatePickerWidget_date_picker_widget_sub_label
            )

            val errorMessage = datePickerWidgetAttributes.getString(
                R.styleable.GFUIDatePickerWidget_date_picker_widget_error_message
            )

            isValidatorIndicatorIconRequired = datePickerWidgetAttributes.getBoolean(
                R.styleable.GFUIDatePickerWidget_date_picker_validation_indicator,
                false
            )

            // Only a multi-field form gets IME_ACTION_NEXT on the year field.
            if (!isSingleFormField) {
                mETYearField.imeOptions = EditorInfo.IME_ACTION_NEXT
            }

            hint?.let { hintValue ->
                mTvDatePickerLabel.text = hintValue
                // The tag holds the same text as the label.
                mTvDatePickerLabel.tag = hintValue
            }

            hintSub?.let { hintSubValue ->
                MTvDatePickerSubLabel.text = hintSubValue
                MTvDatePickerSubLabel.tag = hintSubValue
            }

            errorMessage?.let { errorMessageValue ->
                MDatePickerErrorInfoView.mGFTvMessage.text = errorMessageValue
                MDatePickerErrorInfoView.mGFTvMessage.tag = errorMessageValue
            }

            // The widget reference is set before the watchers are added, so any later text-change
            // callback can reach it.
            validator.mDatePickerWidget = this
            mETDayField.addTextChangedListener(validator as TextWatcher)
            mETMonthField.addTextChangedListener(validator as TextWatcher)
            mETYearField.addTextChangedListener(validator as TextWatcher)

            // Recycled only after every read; the TypedArray must not be used afterwards.
            datePickerWidgetAttributes.recycle()
        }
    }

    /**
     * Swaps the drawable through FS.Resources_setImageResource and shows it only if the indicator
     * attribute was true.
     */
    private fun showFieldValidatorIcon(iconResource: Int) {
        FS.Resources_setImageResource(this.MIvErrorIcon, iconResource)
        MIvErrorIcon.visibility =
            if (isValidatorIndicatorIconRequired) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Months below this get a leading zero, e.g. 9 becomes "09" and 10 stays "10".
         */
        const val MONTH_VALUE = 10

        /**
         * Offset between Calendar's zero-based months and the one-based months shown in the
         * fields.
         */
        const val MONTH_ADD_SUB = 1
    }

    init {
        // Stays true when attrs is null; otherwise configureAttributes overwrites it from the
        // attribute.
        isSingleFormField = true //by default it is always a single form field
        configureAttributes(attrs, context)
    }
}
