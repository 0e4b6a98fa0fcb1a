/*
 * Lists the warning levels, each mapped by Gson to a lowercase JSON name.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import com.google.gson.annotations.SerializedName

enum class GFWarningLevel {
    @SerializedName("critical")
    CRITICAL,
    
    @SerializedName("info")
    INFO,
    
    @SerializedName("warning")
    WARNING
}
