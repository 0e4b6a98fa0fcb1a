/*
 * Values passed to makeToast after an event is added or removed.
 */
package com.cytanix.mygarage.calendar

enum class GFReminderAction {
    ADD, REMOVE
}
