/*
 * Holds a button's title, style, visibility flag and optional action.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFButtonStyle

open class ViewHolderButton(open var title: String? = null,
                            open var style: GFButtonStyle? = null,
                            open val visibility: Boolean = false,
                            open var action: (Any.() -> Unit)? = null) {

    /**
     * Runs the action with data as its receiver; does nothing when the action is null.
     */
    open fun invokeAction(data: Any) {
        action?.invoke(data)
    }
}
