/*
 * Enum names serve as storage keys; the IV for each value is stored under the key name plus _iv.
 */
package com.cytanix.gfcognito.cache

internal enum class GFKeystoreAliasKeys {

    USER_SUB, USERNAME, USER_EMAIL, USER_PASSWORD, REFRESH_TOKEN,
    ACCESS_TOKEN, ID_TOKEN, ACCESS_TOKEN_VALID_DATE_TIME,
    LAST_LOGIN_EXPIRY_DATE_TIME, SECURE_USERNAME, SECURE_PASSWORD

}
