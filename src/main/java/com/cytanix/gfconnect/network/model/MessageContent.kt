/*
 * One chat entry keyed by the server's JSON field names. Every field defaults to an empty string,
 * and EMPTY is the instance that keeps all these defaults.
 */
package com.cytanix.gfconnect.network.model

import com.google.gson.annotations.SerializedName

data class MessageContent(
    @SerializedName("AbsoluteTime")
    val absoluteTime: String = "",
    @SerializedName("Content")
    val content: String = "",
    @SerializedName("DisplayName")
    val displayName: String = "",
    @SerializedName("ParticipantRole")
    val participantRole: String = "",
    @SerializedName("Id")
    val id: String = ""
) {

    companion object {
        val EMPTY = MessageContent()
    }
}
