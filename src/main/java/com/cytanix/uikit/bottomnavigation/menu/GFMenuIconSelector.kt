package com.cytanix.uikit.bottomnavigation.menu

import android.annotation.SuppressLint
import com.cytanix.uikit.R

/**
 * Menu icon selector
 *
 */
enum class GFMenuIconSelector(val drawableResource: Int) {
	/**
	 * The menu icon selector for rescue in bottom navigation bar
	 */
	RESCUE(R.drawable.selector_menu_rescue),
	/**
	 * The menu icon selector for my cover in bottom navigation bar
	 */
	MYCOVER(R.drawable.selector_menu_my_cover),
	/**
	 * The menu icon selector for my garage in bottom navigation bar
	 */
	MYGARAGE(R.drawable.selector_menu_mygarage),
	/**
	 * The menu icon selector for more in bottom navigation bar
	 */
	@SuppressLint("PrivateResource")
	MORE(R.drawable.selector_menu_more)

}
