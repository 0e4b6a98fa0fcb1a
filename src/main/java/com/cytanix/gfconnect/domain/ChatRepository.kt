/*
 * Declares the chat operations: opening a socket connection to a URL and sending text over it.
 */
package com.cytanix.gfconnect.domain

interface ChatRepository {

    suspend fun sendMessage(message: String)

    fun createWebSocket(url: String)

}
