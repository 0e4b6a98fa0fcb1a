package com.cytanix.gfcustomersdk.api.metadata.faqs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An FAQ containing a list of FAQ items.
 *
 * @param title section title
 * @param items list of QA items
 */
@Parcelize
data class GFFAQ(
    val title: String,
    val items: List<GFFAQItem>
): Parcelable
