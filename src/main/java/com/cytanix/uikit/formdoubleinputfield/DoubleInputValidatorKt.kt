/*
 * Extension that writes an error message, possibly null, into the error view's text.
 */
@file:JvmName("DoubleInputValidatorKt")

package com.cytanix.uikit.formdoubleinputfield

import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

fun GFFieldErrorInfoView.setMessage(errorMessage:String?){
    mGFTvMessage.text = errorMessage
}
