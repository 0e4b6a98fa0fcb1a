/*
 * Keeps a single OkHttp WebSocket chat connection and exposes what arrives as state flows.
 * createWebSocket must run first, because sendMessage and closeWebSocket do nothing while the
 * socket reference is null. Once the connection opens, the listener sends a subscription frame.
 * Each later text frame is parsed by MessageMapper into messageState, and a connection failure's
 * message is stored in errorState.
 */
package com.cytanix.gfconnect.domain

import com.fullstory.FS
import com.cytanix.gfconnect.domain.mapper.MessageMapper
import com.cytanix.gfconnect.network.model.MessageContent
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Subscription frame sent as soon as the connection opens; it asks the server for the aws/chat
 * topic.
 */
private const val TEST =
    "{\"topic\": \"aws/subscribe\", \"content\": {\"topics\": [\"aws/chat\"]}}"

/**
 * WebSocket close code for a normal closure.
 */
private const val NORMAL_CLOSURE = 1000

class ChatRepositoryImpl(
    private val messageMapper: MessageMapper = MessageMapper(),
    private val client: OkHttpClient = OkHttpClient.Builder()
        .also { FS.okhttp_addInterceptors(it) }
        .pingInterval(60, TimeUnit.SECONDS)
        .build()
) : ChatRepository {

    // Holds only the latest parsed message. Because MessageContent is a data class, StateFlow
    // skips an update equal to the current value, so an identical repeated message is not emitted
    // again.
    private val _messageState = MutableStateFlow<MessageContent?>(null)
    val messageState: StateFlow<MessageContent?> get() = _messageState

    private val _errorState = MutableStateFlow<String?>(null)
    val errorState: StateFlow<String?> get() = _errorState

    private var webSocket: WebSocket? = null

    override fun createWebSocket(url: String) {
        val request = OkHttp3Instrumentation.build(
            Request.Builder()
                .url(url)
        )
        webSocket = client.newWebSocket(
            request,
            object : WebSocketListener() {

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    // Subscribe to the chat topic once the connection is open
                    webSocket.send(
                        TEST
                    )
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    try {
                        _messageState.value = messageMapper.mapTo(text)
                    } catch (e: Exception) {
                        // Frames of another shape, such as subscription acknowledgements, are skipped.
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {

                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    // A failure without a message still sets a non-null error, so collectors see a
                    // change.
                    _errorState.value = t.message ?: "Unknown Error"
                }
            }
        )
    }

    override suspend fun sendMessage(message: String) {
        // Nothing is sent when no socket exists, and the result returned by OkHttp's send is
        // ignored.
        webSocket?.send(message)
    }

    fun closeWebSocket() {
        webSocket?.close(NORMAL_CLOSURE, null)
    }
}
