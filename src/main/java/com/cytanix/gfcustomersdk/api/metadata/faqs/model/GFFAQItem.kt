package com.cytanix.gfcustomersdk.api.metadata.faqs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A single FAQ item containing a question and a response.
 *
 * @param question the question
 * @param answer optional answer
 */
@Parcelize
data class GFFAQItem (
    val question: String?,
    val answer: String?
): Parcelable
