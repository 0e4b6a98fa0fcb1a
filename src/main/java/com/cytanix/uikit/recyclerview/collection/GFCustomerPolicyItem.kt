/*
 * Policy card model: the base item fields plus policy number, holder name, coverage end, an active
 * flag that defaults to true, two optional buttons and a status.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

/**
 * Only isActivePolicy is non-null, so every other field may be left unset by callers.
 */
open class GFCustomerPolicyItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    open var policyNumber: String? = null,
    open var policyHolderName: String? = null,
    open var coveredUntil: String? = null,
    open var isActivePolicy : Boolean = true,
    open var moreInfoButton : ViewHolderButton? = null,
    open var renewPolicyButton : ViewHolderButton? = null,
    var policyItemStatus: GFRenewalItemStatus? = null,
) : GFItem()
