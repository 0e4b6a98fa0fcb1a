/*
 * Mutable holder for a banner's visibility, title, content, image and button; every field defaults
 * to false or null.
 */
package com.cytanix.mygarage.viewmodel

import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uidialog.GFUIButtonItem

class MyVehicleBannerInformation(
    var bannerVisibility: Boolean = false,
    var itemTitle: String? = null,
    var itemContent: String? = null,
    var itemImage: GFItemImage? = null,
    var bannerButton: GFUIButtonItem? = null
)
