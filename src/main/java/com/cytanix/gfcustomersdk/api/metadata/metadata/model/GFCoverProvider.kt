/*
 * Describes a cover provider whose raw type string is mapped to an enum when read, parcelable and
 * serializable.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GFCoverProvider(
    val providerType: String,
    val title: String,
    val eligibleForRescueQuestion: String?
) : Parcelable, Serializable {

    /**
     * The match is exact and case-sensitive: "bank" gives BANK, "direct" gives DIRECT, and
     * anything else, such as "Bank", gives null.
     */
    val provider: GFCoverProviderType?
        get() = if (this.providerType == "bank") GFCoverProviderType.BANK else
            if (this.providerType == "direct") GFCoverProviderType.DIRECT else
                null

}
