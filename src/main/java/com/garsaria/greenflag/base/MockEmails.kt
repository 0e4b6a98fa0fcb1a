/*
 * Maps each named outcome to a fixed email address held in text, so callers can pick an address by
 * its enum constant instead of writing the literal.
 */
package com.garsaria.greenflag.base

enum class MockEmails(val text: String) {
    SUCCESS("success@mockmail.example"),
    SERVER_ERROR("server_error@mockmail.example"),
    INVALID_CREDENTIALS("invalid_credentials@mockmail.example"),
    ACCOUNT_LOCKED("account_locked@mockmail.example"),
    PASSWORD_EXPIRED("password_expired@mockmail.example"),
    ACCOUNT_TAKEN("account_taken@mockmail.example"),
    INVALID_FORM("invalid_form@mockmail.example"),
    CREATE_ACCOUNT_SUCCESS("create_account_success@mockmail.example"),
    NOT_FOUND("email_not_found@mockmail.example"),
    EXPIRED_CODE("expired_code@mockmail.example"),
    LOGIN_WITH_NO_POLICIES_USER("no_policies@mockmail.example"),
    UNAUTHORIZED("unauthorized@mockmail.example")
}
