/*
 * Shared Parcelable supertype, so the error enums below can be returned and parcelled as one type.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcelable

interface GFAPIError : Parcelable
