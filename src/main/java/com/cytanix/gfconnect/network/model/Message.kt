package com.cytanix.gfconnect.network.model

import com.google.gson.annotations.SerializedName

/**
 * One frame of the chat websocket: the topic it belongs to and its content, itself a JSON string
 * (a [MessageContent] for chat messages).
 */
data class Message(
    @SerializedName("topic")
    val topic: String = "",
    @SerializedName("contentType")
    val contentType: String = "",
    @SerializedName("content")
    val content: String = ""
)
