/*
 * Builds a labelled field with two radio options by inflating its layout into this LinearLayout
 * and exposing the label, label icon, group and both buttons for callers to configure directly.
 * When created from XML, the field label and both button captions are read from styled attributes
 * once during construction.
 */
package com.cytanix.uikit.formradiobuttonfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfFormRadioButtonFieldLayoutBinding
import com.cytanix.uikit.uiradiobutton.GFUIRadioButton
import com.cytanix.uikit.uiradiobutton.GFUIRadioGroup
import com.cytanix.uikit.uitextview.GFUITextView

class GFFormTwoRadioButtonField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Attaching to this view makes the layout's views its children before the public properties
     * below read them from the binding.
     */
    private val binding = GfFormRadioButtonFieldLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val mTvLabel: GFUITextView = binding.gfLabelTv
    val mIvLabelIcon: ImageView = binding.gfLabelIcon
    val mRadioGroup: GFUIRadioGroup = binding.radioButtonGroup
    val mLeftRadioButton: GFUIRadioButton = binding.leftRadioButton
    val mRightRadioButton: GFUIRadioButton = binding.rightRadioButton


    init{
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GFFormRadioButtonField)
            val radioButtonLabel =
                typedArray.getString(R.styleable.GFFormRadioButtonField_radio_button_field_label)
            val leftRadioButtonLabel =
                typedArray.getString(R.styleable.GFFormRadioButtonField_left_radio_button_label)
            val rightRadioButtonLabel =
                typedArray.getString(R.styleable.GFFormRadioButtonField_right_radio_button_label)

            // An absent attribute yields null, which leaves the layout's default text in place.
            radioButtonLabel?.let { mTvLabel.text = it }
            leftRadioButtonLabel?.let { mLeftRadioButton.text = it }
            rightRadioButtonLabel?.let { mRightRadioButton.text = it }
            typedArray.recycle()
        }
    }
}
