package com.cytanix.gfnotification

enum class GFPushCategory(val category: String) {
    RESCUE("RESCUE"),
    SUBMIT_PENDING_POLICY("SUBMIT_PENDING_POLICY"),
    ADD_POLICY_SUCCESS("ADD_POLICY_SUCCESS"),
    ADD_POLICY_FAILURE("ADD_POLICY_FAILURE"),
    REFRESH_RESCUE("REFRESH_RESCUE");
    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown value gives null.
         */
        infix fun from(value: String): GFPushCategory? = GFPushCategory.values().firstOrNull { it.category == value }
    }
}
