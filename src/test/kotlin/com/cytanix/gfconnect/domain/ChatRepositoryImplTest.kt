/*
 * Checks ChatRepositoryImpl's web-socket chat against a ChatServer, reading results only through
 * the repository's messageState and errorState. awaitMessage polls those states every 20 ms for up
 * to 10 seconds, so the test can wait for the socket's asynchronous updates without callbacks.
 */
package com.cytanix.gfconnect.domain

import com.cytanix.gfconnect.network.model.MessageContent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ChatServer

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryImplTest {
    /**
     * replyDelayMillis is 0 so replies arrive well within awaitMessage's 10-second limit.
     */
    private val server = ChatServer().apply { replyDelayMillis = 0 }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun ChatRepositoryImpl.awaitMessage(matches: (MessageContent) -> Boolean): MessageContent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Returns the first state value that matches; earlier messages that no longer sit in
            // messageState are never seen.
            messageState.value?.takeIf(matches)?.let { return it }
            // A socket error fails at once instead of waiting out the deadline.
            errorState.value?.let { throw AssertionError("socket failed: $it") }
            Thread.sleep(20)
        }
        throw AssertionError("no matching message; last was ${messageState.value}")
    }

    @Test
    fun subscribesAndShowsTheAgentsReplies() = runBlocking<Unit> {
        val chat = ChatRepositoryImpl()
        chat.createWebSocket(server.start())

        val greeting = chat.awaitMessage { it.participantRole == "AGENT" }
        assertEquals("Hi, I'm Morgan. How can I help you today?", greeting.content)

        chat.sendMessage("My car has broken down")
        // The greeting's id is excluded, so the first AGENT message is not taken for the reply.
        val reply = chat.awaitMessage { it.participantRole == "AGENT" && it.id != greeting.id }
        assertEquals(server.replyTo("My car has broken down"), reply.content)
    }
}
