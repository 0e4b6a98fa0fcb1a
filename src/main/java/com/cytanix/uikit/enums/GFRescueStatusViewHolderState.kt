package com.cytanix.uikit.enums

/**
 * Added to Identify the Status of the rescue status items
 *
 * Types
 * 1. Waiting - the item which is not yet reached
 * 2. Off - the item which is not active
 * 3. On - the item which is in active state
 */

enum class GFRescueStatusViewHolderState {
    WAITING,
    OFF,
    ON
}
