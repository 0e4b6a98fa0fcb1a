/*
 * Maps each kind of list row to a fixed integer code, and looks a kind up again from that code.
 */
package com.cytanix.uikit.recyclerview.collection

enum class GFViewHolderType(val type: Int) {
    BUTTON(0),
    HEADING_WITH_CHEVRON(1),
    CONTENT(2),
    HEADER_IMAGE_HORIZONTAL_ORIENTATION(3),
    IMAGE_CONTENT(4),
    HEADER_IMAGE_VERTICAL_ORIENTATION(5),
    PENDING_POLICY(6),
    CUSTOMER_POLICY_OVERVIEW(7),
    BULLET_POINT(8),
    SUB_TITLE(9),
    DIALOG_SPINNERS(10),
    DROPDOWN_SPINNERS(11),
    INFORMATION_VIEW(12),
    CUSTOMER_INFORMATION_BANNER(13),
    YES_NO_RADIO_BUTTON(14),
    TIMESLOT_OPTION_RADIO_BUTTON(15),
    RESCUE_STATUS_INFORMATION(16),
    CUSTOMER_VEHICLE(17),
    HEADING(18),
    INJECT_VIEWHOLDER(19),
    RESCUE_STATUS(20),
    TRACK_TECHNICIAN(21),
    PHONE_FIX(22),
    TECHNICIAN_ARRIVED(23),
    NOTE_CENTER_GREY(24),
    ACCOUNT_VIEWHOLDER(25),
    FOOTER_LINK_VIEWHOLDER(26),
    MENU_ITEM_VIEWHOLDER(27),
    SPACER(28),
    ACTION_NEEDED_BANNER(29),
    BUTTON_ICON(30);
    companion object {
        /**
         * Codes run 0 to 30, each used once and equal to the constant's ordinal; for example, 14
         * returns YES_NO_RADIO_BUTTON. Since single throws when no constant matches, 31 throws
         * NoSuchElementException.
         */
        fun getViewHolderType(id: Int) = values().single { it.type == id }
    }
}
