/*
 * Names the six code-entry positions, first to sixth, in field order.
 */
package com.cytanix.uikit.codeentryfield

enum class CodeEntryFieldIndex {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX
}
