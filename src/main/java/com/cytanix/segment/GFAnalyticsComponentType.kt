/*
 * Component kinds for tap events, each holding the lowercase text used as type.
 */
package com.cytanix.segment

enum class GFAnalyticsComponentType(val type: String) {
    BUTTON("button"),
    LIST_ITEM("list item"),
    DROP_DOWN("drop down"),
    DROP_DOWN_SELECTION("drop down selection"),
    RADIO_BUTTON("radio button"),
    DATE_PICKER("date picker"),
    LINK("link")
}
