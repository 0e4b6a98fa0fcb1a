/*
 * Kinds of vehicle reminder that saveCalendarEvent can create.
 */
package com.cytanix.mygarage.calendar

enum class GFEventType {
    MOT, TAX
}
