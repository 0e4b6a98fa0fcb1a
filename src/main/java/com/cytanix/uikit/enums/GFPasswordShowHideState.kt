/*
 * Two password visibility toggle states, with Int codes 1 and 2.
 */
package com.cytanix.uikit.enums

enum class GFPasswordShowHideState(val state: Int) {
    PASSWORD_VISIBILITY_TOGGLE_SHOW(1),
    PASSWORD_VISIBILITY_TOGGLE_HIDE(2)
}
