/*
 * Parses a chat frame in two passes. The outer JSON is read as Message, and its content field is
 * itself a JSON string that is parsed again into MessageContent. Malformed input throws an
 * exception.
 */
package com.cytanix.gfconnect.domain.mapper

import com.google.gson.Gson
import com.cytanix.gfconnect.network.model.Message
import com.cytanix.gfconnect.network.model.MessageContent
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

class MessageMapper {

    fun mapTo(text: String): MessageContent {
        val gson = Gson()
        // The outer message carries the actual content as a JSON string
        val messageString: String =
            GsonInstrumentation.fromJson(gson, text, Message::class.java).content
        return GsonInstrumentation.fromJson(gson, messageString, MessageContent::class.java)
    }
}
