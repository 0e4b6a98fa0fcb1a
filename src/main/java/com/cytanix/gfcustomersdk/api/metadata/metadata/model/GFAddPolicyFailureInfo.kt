/*
 * Holds the title, message, button title and call-button flag for an add-policy failure,
 * parcelable and serializable.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GFAddPolicyFailureInfo(
    val title: String,
    val message: String,
    val button1Title: String,
    val showsCallButton: Boolean) : Parcelable, Serializable
