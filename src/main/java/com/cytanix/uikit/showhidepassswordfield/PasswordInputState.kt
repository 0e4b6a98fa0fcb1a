package com.cytanix.uikit.showhidepassswordfield

/**
 * Each state carries a fixed integer: NONE 0, ERROR 1, SUCCESS 2.
 */
enum class PasswordInputState(val value : Int) {

    /**
     * Default state, the inline error view is hidden.
     */
    NONE(0),

    /**
     * Error state, shows the error background and the inline error view.
     */
    ERROR(1),

    /**
     * Success state, shows the success background and hides the inline error view.
     */
    SUCCESS(2)

} // end class
