/*
 * Names the validation outcomes of two paired fields, including their mismatch.
 */
package com.cytanix.uikit.formdoubleinputpasswordfield

enum class GFDoubleFieldErrorState {
    NONE,
    FIRST_FIELD_VALID,
    SECOND_FIELD_VALID,
    FIRST_FIELD_INVALID,
    SECOND_FIELD_INVALID,
    BOTH_FIELD_INVALID,
    NOT_MATCHING
}
