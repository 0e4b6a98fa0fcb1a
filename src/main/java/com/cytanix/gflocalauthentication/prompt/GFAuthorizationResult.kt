/*
 * Outcomes passed to the completion callback of an authorization prompt.
 */
package com.cytanix.gflocalauthentication.prompt

enum class GFAuthorizationResult {
    BACK_BUTTON,
    CANCEL,
    UNAUTHORIZED,
    SUCCESS;
}
