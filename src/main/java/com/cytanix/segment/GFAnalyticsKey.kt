/*
 * Property keys for analytics payloads, each holding the snake_case key string.
 */
package com.cytanix.segment

enum class GFAnalyticsKey(val key: String) {
    OBJECT_TYPE("object_type"),
    OBJECT_TEXT("object_text"),
    OBJECT_QUESTION("object_question"),
    SCREEN("screen"),
    APP_SECTION("app_section"),
    NEW_PAGE_URL("new_page_url")

}
