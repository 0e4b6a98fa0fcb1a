/*
 * A LinearLayout built from the given context and attributes, exposing both plus a constant
 * fieldOne.
 */
package com.cytanix.uikit.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class GFTwoEditTextFields(val mContext: Context, val attributeSet: AttributeSet?) :
    LinearLayout(mContext, attributeSet) {

    val fieldOne = ""


}
