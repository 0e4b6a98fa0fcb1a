/*
 * Holds a bank's code, title and whether account details are identifiable, parcelable and
 * serializable.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GFBank(
    val accountDetailsIdentifiable: Boolean,
    val code: String,
    val title: String
) : Parcelable, Serializable
