/*
 * User trait keys; only EMAIL, keyed by the string "email".
 */
package com.cytanix.segment

enum class GFTraits(val key: String) {
    EMAIL("email")
}
