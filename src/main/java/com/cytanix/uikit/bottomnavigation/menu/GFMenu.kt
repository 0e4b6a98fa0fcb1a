/*
 * Lists the four menus, whose menuId getMenu maps back; getMenu throws for an unknown id such as
 * 4.
 */
package com.cytanix.uikit.bottomnavigation.menu

/**
 * Menu names
 *
 */
enum class GFMenu(val menuId : Int) {
	RESCUE(0), MYCOVER(1), MYGARAGE(2), MORE(3);
	var menuOrderId: Int = 0
	fun GFMenu(id: Int) {
		menuOrderId = id
	}
	companion object {
		fun getMenu(id: Int): GFMenu = values().single { menu -> menu.menuId == id }
	}
}
