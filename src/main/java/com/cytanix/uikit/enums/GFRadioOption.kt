package com.cytanix.uikit.enums

/**
 * All radio button options
 * Note: action is used to identify action id of button.
 */
enum class GFRadioOption(val action: Int) {
    DEFAULT(0),
    YES(1),
    NO(2),
    ASAP(3),
    BOOK(4);

    /**
     * Each constant is one shared instance, so actionId set here is seen by every user of that
     * constant for the life of the process.
     */
    var actionId = 0
    fun GFRadioAction(id: Int) {
        actionId = id
    }

    companion object {
        fun getAction(id: Int): GFRadioOption {
            // Matches on action, not actionId. Any id outside 0 to 4 throws
            // NoSuchElementException.
            return values().single { it.action == id }
        }
    }

}
