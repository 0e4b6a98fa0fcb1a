/*
 * Builds bottom navigation menu lists from four shared menu item objects and records, in
 * SharedPreferences, which menus each user has tapped. start must run before any preference
 * method, because mSharedPreferences is lateinit. bottomNavigationMenus writes menuOrder onto
 * those same shared objects, so each call changes the order seen through lists returned earlier.
 * tappedMenu and isTapped share one key scheme, and invalidateTappedCached clears keys by menu
 * name suffix.
 */
package com.cytanix.uikit.bottomnavigation.menu

import android.content.Context
import android.content.SharedPreferences
import com.cytanix.uikit.ext.defaultSharedPreferences

/**
 * To be used for adding/removing bottom menu items.
 *
 *
 * Usage:
 * ```
 * GFBottomNavigationMenu.bottomNavigationMenus(
 *     rescueMenuOrder = 1,
 *     mycoverMenuOrder = 2,
 *     moreMenuOrder = 0,
 *     myGarageMenuOrder = 3
 * )
 * ```
 */
object GFBottomNavigationMenu {

	/**
	 * Reading this before start has run throws UninitializedPropertyAccessException.
	 */
	internal lateinit var mSharedPreferences: SharedPreferences
	const val menuItemKey = "menuitems"
	fun start(context: Context) {
		mSharedPreferences = context.defaultSharedPreferences(menuItemKey)
	}

	/**
	 * Default menu items allowed to be shown on bottom navigation bar
	 */
	val rescueMenu = GFMenuItems(
		menuItemId = GFMenu.RESCUE,
		menuTitle = "Rescue",
		menuIconSelector = GFMenuIconSelector.RESCUE
	)
	val myCoverMenu = GFMenuItems(
		menuItemId = GFMenu.MYCOVER,
		menuTitle = "My cover",
		menuIconSelector = GFMenuIconSelector.MYCOVER
	)
	val myGarageMenu = GFMenuItems(
		menuItemId = GFMenu.MYGARAGE,
		menuTitle = "My Garage",
		menuIconSelector = GFMenuIconSelector.MYGARAGE
	)
	val moreMenu = GFMenuItems(
		menuItemId = GFMenu.MORE, menuTitle = "More",
		menuIconSelector = GFMenuIconSelector.MORE
	)

	/**
	 * Only menus given a non-null order are included, always in rescue, cover, garage, more
	 * sequence whatever the numbers are; the usage example yields rescue 1, cover 2, garage 3,
	 * more 0.
	 */
	fun bottomNavigationMenus(
		rescueMenuOrder: Int? = null,
		mycoverMenuOrder: Int? = null,
		moreMenuOrder: Int? = null,
		myGarageMenuOrder: Int? = null
	): List<GFMenuItems> {
		val mMenus = mutableListOf<GFMenuItems>()
		rescueMenuOrder?.let {
			rescueMenu.menuOrder = rescueMenuOrder
			mMenus.add(rescueMenu)
		}
		mycoverMenuOrder?.let {
			myCoverMenu.menuOrder = mycoverMenuOrder
			mMenus.add(myCoverMenu)
		}
		myGarageMenuOrder?.let {
			myGarageMenu.menuOrder = myGarageMenuOrder
			mMenus.add(myGarageMenu)
		}
		moreMenuOrder?.let {
			moreMenu.menuOrder = moreMenuOrder
			mMenus.add(moreMenu)
		}
		return mMenus
	}

	/**
	 * The key is the user plus the menu name, so user "u1" and RESCUE store "RESCUE" under
	 * "u1RESCUE".
	 */
	fun tappedMenu(user: String, menu : GFMenu) = mSharedPreferences.edit().putString(user+menu.name, menu.name).apply()

	fun isTapped(user: String, menu : GFMenu) : Boolean {
		val isTapped = mSharedPreferences.getString(user+menu.name, null)
		// A missing key gives false.
		return isTapped?.equals(menu.name) ?: false
	}

	fun invalidateTappedCached()  {
		listOf("RESCUE", "MYCOVER", "MYGARAGE", "MORE").forEach {
			mSharedPreferences.edit().remove(it).apply()
			mSharedPreferences.edit().remove(it+"_iv").apply()
			// The suffix match removes every per-user key that tappedMenu wrote for this menu.
			mSharedPreferences.all.keys.filter { key -> key.endsWith(it) || key.endsWith(it+"_iv") }
				.forEach { key -> mSharedPreferences.edit().remove(key).apply() }
		}
	}

}
