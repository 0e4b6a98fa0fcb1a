/*
 * Builds a password field from an inflated layout with a label, an optional sub label, a show/hide
 * toggle and an inline error view. A ShowHidePasswordInputValidator watches the text field as a
 * TextWatcher and holds a reference back to this widget. Several public properties forward their
 * values to that validator in their setters. The mState property decides the field's background
 * drawable and whether the inline error is visible. The constructor must inflate the binding
 * before anything else, because every view accessor reads it, and it applies XML attributes last.
 */
package com.cytanix.uikit.showhidepassswordfield

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.fullstory.FS
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfShowHidePasswordLayoutBinding

class GFShowHidePasswordWidget : LinearLayout {

    /**
     * Setting this also copies the callback to the validator, so the widget and the validator hold
     * the same one.
     */
    var performEditAction: ((TextView?, Int, KeyEvent?) -> Unit)? = null
        set(value) {
            field = value
            validator.performEditAction = value
        }
    var mParentScrollView: ScrollView? = null
        set(value) {
            field = value
            validator.mParentScrollView = value
        }
    /**
     * This is assigned only in the two-argument constructor; each view getter below dereferences
     * it, so none of them can be used before inflation.
     */
    private val binding: GfShowHidePasswordLayoutBinding
    private val mTvPasswordLabel get() = binding.tvShowHidePasswordLabel
    private val mTvPasswordSubLabel get() = binding.tvShowHidePasswordSubLabel
    private val mShowHideInputView get() = binding.showHidePasswordConstraintView
    private val mShowHideIconView get() = binding.viewShowHideIcon
    val mETShowHidePasswordTextField get() = binding.etShowHidePassword
    private val mTvShowHideIconLabel get() = binding.tvShowHideIconLabel
    private val mIvShowHideIcon get() = binding.ivShowHideIcon
    val mPasswordInlineErrorInfoView get() = binding.showHidePasswordInlineErrorView
    val validator = ShowHidePasswordInputValidator()
    /**
     * The initializer does not run the setter, so the validator receives this flag only on a later
     * assignment, such as in configureAttribute.
     */
    private var isSingleFormField = true
        set(value) {
            field = value
            validator.isSingleFormField = value
        }
    /**
     * The setter runs on every assignment, even to the same value, and reapplies the drawable. The
     * initial NONE does not run it, so the layout's own background stays until the first
     * assignment. Only ERROR makes the inline error view visible.
     */
    var mState: PasswordInputState = PasswordInputState.NONE
        set(value) {
            field = value
            when (value) {
                PasswordInputState.NONE -> {
                    mShowHideInputView.setBackgroundResource(R.drawable.show_hide_password_state_none)
                    mPasswordInlineErrorInfoView.visibility = View.GONE
                }
                PasswordInputState.ERROR -> {
                    mShowHideInputView.setBackgroundResource(R.drawable.show_hide_password_state_error)
                    mPasswordInlineErrorInfoView.visibility = View.VISIBLE
                }
                PasswordInputState.SUCCESS -> {
                    mShowHideInputView.setBackgroundResource(R.drawable.show_hide_password_state_success)
                    mPasswordInlineErrorInfoView.visibility = View.GONE
                }
            }
        }

    /**
     * Passing null attrs means configureAttribute is skipped, so the label, sub label and error
     * message keep the layout's values.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = GfShowHidePasswordLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        FS.Resources_setImageResource(mIvShowHideIcon, R.drawable.ic_visibility_toggle_show_eye)
        // The field starts masked, which matches the show-eye icon set just above.
        togglePasswordField(false)
        validator.mShowHidePasswordWidget = this
        mETShowHidePasswordTextField.addTextChangedListener(validator)
        mShowHideIconView.setOnClickListener { performShowHidePasswordFunctionality() }
        attrs?.let { configureAttribute(context, it) }
    }

    /**
     * This method can only choose SUCCESS (true) or ERROR (false); returning to NONE requires
     * assigning mState directly.
     */
    fun setPasswordFieldState(validPasswordField: Boolean) {
        if (validPasswordField) mState = PasswordInputState.SUCCESS
        else mState = PasswordInputState.ERROR
    }

    private fun configureAttribute(context: Context, attrs: AttributeSet) {
        val obtainedAttr = context.obtainStyledAttributes(attrs, R.styleable.GFShowHidePasswordWidget)
        // This defaults to true when the attribute is absent.
        isSingleFormField = obtainedAttr.getBoolean(R.styleable.GFShowHidePasswordWidget_show_hide_password_widget_single_form_field, true)
        val mFieldLabel = obtainedAttr.getString(R.styleable.GFShowHidePasswordWidget_show_hide_password_widget_label)
        val mFieldSubLabel = obtainedAttr.getString(R.styleable.GFShowHidePasswordWidget_show_hide_password_widget_sub_label)
        val mErrorMessage = obtainedAttr.getString(R.styleable.GFShowHidePasswordWidget_show_hide_password_widget_error_message)
        mFieldLabel?.let { mTvPasswordLabel.text = mFieldLabel }
        // The sub label is made visible only when the attribute supplies text; otherwise it keeps
        // whatever visibility the layout gives it.
        mFieldSubLabel?.let { mTvPasswordSubLabel.text = mFieldSubLabel ; mTvPasswordSubLabel.visibility = View.VISIBLE }
        mErrorMessage?.let { mPasswordInlineErrorInfoView.mGFTvMessage.text = mErrorMessage; mPasswordInlineErrorInfoView.mGFTvMessage.tag = "password_invalid_error_label" }
        obtainedAttr.recycle()
    }

    private fun performShowHidePasswordFunctionality() {
        // The label text doubles as the toggle state. "Show" means the field is masked, so the
        // text is revealed and the label becomes "Hide". Any other label text takes the else
        // branch and masks the field.
        if (mTvShowHideIconLabel.text == "Show") {
            mTvShowHideIconLabel.text = "Hide"
            FS.Resources_setImageResource(mIvShowHideIcon, R.drawable.ic_visibility_toggle_hide_eye)
            togglePasswordField(true)
        } else {
            mTvShowHideIconLabel.text = "Show"
            FS.Resources_setImageResource(mIvShowHideIcon, R.drawable.ic_visibility_toggle_show_eye)
            togglePasswordField(false)
        }
    }

    private fun togglePasswordField(toggleShow: Boolean) {
        // The selection is saved before the transformation swap and restored after it, so the
        // cursor and any selected range stay where the user left them.
        val start: Int = mETShowHidePasswordTextField.selectionStart
        val end: Int = mETShowHidePasswordTextField.selectionEnd
        // HideReturnsTransformationMethod shows the characters in plain text, while
        // PasswordTransformationMethod masks them.
        if (toggleShow) mETShowHidePasswordTextField.transformationMethod =
            HideReturnsTransformationMethod.getInstance()
        else mETShowHidePasswordTextField.transformationMethod =
            PasswordTransformationMethod.getInstance()
        mETShowHidePasswordTextField.setSelection(start, end)
    }

}
