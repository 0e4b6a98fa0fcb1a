/*
 * Chooses which system prompt GFAuthorizationPrompt shows: device credential or biometrics.
 */
package com.cytanix.gflocalauthentication.prompt

enum class GFPromptStyle {
    PASSCODE,
    BIOMETRICS;
}
