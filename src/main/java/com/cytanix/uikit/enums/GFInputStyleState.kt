/*
 * Input field style states, each with an Int code; the codes run 0 and then 2 to 5, skipping 1.
 */
package com.cytanix.uikit.enums

enum class GFInputStyleState(val value: Int) {
    NONE(0),
    ERROR_WITH_CROSS(2),
    ERROR_WITHOUT_CROSS(3),
    SUCCESS_WITH_TICK(4),
    SUCCESS_WITHOUT_TICK(5)
}
