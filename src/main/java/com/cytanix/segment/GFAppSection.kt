/*
 * App areas named in analytics, each holding a lowercase section name; blank lines group general,
 * rescue, cover, more-menu and chat areas.
 */
package com.cytanix.segment

enum class GFAppSection(val sectionName: String) {
    WINDOW("window"),
    ACCOUNT("account"),
    ONBOARDING("onboarding"),

    RESCUE_ME("rescue me"),
    BOOK_RESCUE("book rescue"),
    MOTORWAY("motorway"),
    TOWING("towing"),
    SMARTSYMPTOMS("smart symptoms"),
    RESCUE_STATUS("rescue status"),

    MY_COVER("my cover"),
    ADD_POLICY("add policy"),
    RENEWALS("renewals"),

    MORE_MENU("more"),
    MY_GARAGE("my garage"),

    CHAT("chat")
}
