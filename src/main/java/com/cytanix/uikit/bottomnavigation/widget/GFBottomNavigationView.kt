/*
 * Extends the Material bottom navigation view with a fixed style and helpers keyed by GFMenu ids.
 * Each constructor runs init after the superclass has read the XML attributes, so init's label
 * mode, background and text appearances override the layout's.
 */
package com.cytanix.uikit.bottomnavigation.widget

import android.content.Context
import android.util.AttributeSet
import com.fullstory.FS
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytanix.uikit.R
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.bottomnavigation.menu.GFMenuItems

class GFBottomNavigationView : BottomNavigationView {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun removeMenuItem(menu: GFMenu) {
        this.menu.removeItem(menu.menuId)
    }

    /**
     * Clears the menu first, so each call replaces all items. Each entry's group, id, order and
     * title go to Menu.add, and its icon selector supplies the drawable.
     */
    fun setMenuItems(menuItems: List<GFMenuItems>) {
        menu.clear()
        menuItems.forEach {
            menu.add(it.menuGroupId, it.menuItemId.menuId, it.menuOrder, it.menuTitle)
                .setIcon(it.menuIconSelector.drawableResource)
        }
    }

    private fun init(context: Context) {
        labelVisibilityMode = LABEL_VISIBILITY_LABELED
        itemBackground = FS.Resources_getDrawable(context, R.drawable.gf_bottom_navigation_background)
        setItemTextAppearanceActive(R.style.GF_UITextView_Navigation_Tab)
        setItemTextAppearanceInactive(R.style.GF_UITextView_Navigation_Tab)
    }

    fun showBadge(menuId: GFMenu) {
        val badgeDrawable = getOrCreateBadge(menuId.menuId)
        // Set the background color
        badgeDrawable.backgroundColor = context.getColor(R.color.gf_green)
        // Set the visibility of the badge
        badgeDrawable.isVisible = true
    }

    /**
     * Only hides the badge. If none existed, getOrCreateBadge creates one, which then stays
     * attached for a later showBadge.
     */
    fun removeBadge(menuId: GFMenu) {
        val badgeDrawable = getOrCreateBadge(menuId.menuId)
        badgeDrawable.backgroundColor = context.getColor(R.color.gf_green)
        // Set the visibility of the badge
        badgeDrawable.isVisible = false
    }
}
