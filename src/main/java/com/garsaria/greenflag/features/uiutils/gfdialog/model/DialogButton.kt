/*
 * Mutable dialog button holding a title, a style and a click action that invokeAction runs;
 * subclasses may override invokeAction.
 */
package com.garsaria.greenflag.features.uiutils.gfdialog.model

import com.garsaria.greenflag.features.uiutils.gfdialog.builder.ButtonStyle

open class DialogButton(
        var title: String,
        var style: ButtonStyle,
        var action: () -> Unit
){
    open fun invokeAction(){
        action.invoke()
    }
}
