package com.cytanix.uikit.bottomnavigation.menu

/**
 * Bottom navigation menu DataClass
 *
 * @property menuGroupId group Id
 * @property menuItemId item Id
 * @property menuTitle item title
 * @property menuIconSelector icon selector drawable
 */
data class GFMenuItems(
  val menuGroupId: Int = 0,
  val menuItemId: GFMenu,
  val menuTitle: CharSequence,
  val menuIconSelector: GFMenuIconSelector
) {
  /**
   * Declared in the body, so equals, hashCode and copy() ignore it; a copy starts at 0.
   */
  var menuOrder = 0
}
