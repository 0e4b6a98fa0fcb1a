/*
 * Names the outcomes setUpErrorView uses to choose which email error views show.
 */
package com.cytanix.uikit.formdoubleinputemailfield

enum class GFDoubleFieldErrorState {
    NONE, FIRST_FIELD_VALID, SECOND_FIELD_VALID, FIRST_FIELD_INVALID, SECOND_FIELD_INVALID, BOTH_FIELD_INVALID, NOT_MATCHING
}
