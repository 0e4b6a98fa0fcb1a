/*
 * Three focus stages an input field can be in: default, started and out.
 */
package com.cytanix.uikit.enums

enum class GFFieldFocus {
    DEFAULT_FOCUS,
    FOCUS_STARTED,
    FOCUS_OUT
}
