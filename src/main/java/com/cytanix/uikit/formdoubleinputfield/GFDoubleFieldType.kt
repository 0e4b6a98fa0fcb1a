/*
 * Names which field the shared error message refers to, or none.
 */
package com.cytanix.uikit.formdoubleinputfield

enum class GFDoubleFieldType{
    NONE, FIRST_FIELD, SECOND_FIELD, BOTH_FIELD
}
