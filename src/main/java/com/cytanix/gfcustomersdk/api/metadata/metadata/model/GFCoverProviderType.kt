/*
 * Lists the two kinds of cover provider, bank and direct.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

enum class GFCoverProviderType {
    BANK,
    DIRECT,
}
