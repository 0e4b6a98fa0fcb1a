package com.garsaria.greenflag.navigation

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.uikit.bottomnavigation.menu.GFBottomNavigationMenu
import com.cytanix.uikit.bottomnavigation.menu.GFMenu

/**
 * This Extension is used to set up the Bottom Navigation View Menus and select one of them
 */
fun NavigationControllerActivity.configureBottomNavigationMenus(rescueMenuOrder: Int? = null,
                                                                mycoverMenuOrder: Int? = null,
                                                                moreMenuOrder: Int? = null,
                                                                myGarageMenuOrder: Int? = null,
                                                                selectMenuItem: GFMenu = GFMenu.RESCUE) {
    // Null orders are passed straight through. The items are set before the selection so that the
    // selected menu id exists in the menu.
    val menuItems  = GFBottomNavigationMenu.bottomNavigationMenus(rescueMenuOrder = rescueMenuOrder, mycoverMenuOrder = mycoverMenuOrder, moreMenuOrder = moreMenuOrder, myGarageMenuOrder = myGarageMenuOrder)
    // If bottomNavigationView is null, both calls are skipped.
    bottomNavigationView?.setMenuItems(menuItems)
    bottomNavigationView?.setSelectedItemId(selectMenuItem.menuId)
}

/**
 * This Extension is used to Show the Bottom Navigation View Menu Badge while the menu has not been tapped
 */
fun NavigationControllerActivity.showMenuItemBadge(menu: GFMenu) {
    // Tapped state is looked up per signed-in uuid. A different user still sees the badge until
    // they tap it.
    if(!GFBottomNavigationMenu.isTapped(user = GFCAPIClient.authSession.uuid, menu = menu)) {
        bottomNavigationView?.showBadge(menuId = menu)
    }
}
