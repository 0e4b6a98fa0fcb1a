// Stand-in server (not part of the app): stands in for the live-chat service's participant
// websocket, which the gfconnect chat client opens. A small websocket server (RFC 6455) on a
// ServerSocket: a client that subscribes to the "aws/chat" topic is greeted by an agent; each text
// it sends comes back as the customer's own message, followed a moment later by the agent's reply
// chosen by keywords from data/chat.json. Every frame it sends is
// {"topic":"aws/chat","contentType":"application/json","content":"<message JSON as a string>"}.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * Runs a loopback websocket server that plays the other side of a chat. start() opens the socket
 * and accepts each client on its own daemon thread as a Session, which does the HTTP upgrade and
 * then reads masked frames. Text frames are joined until the final fragment and passed to
 * received(), which records the subscription and answers through message(). Agent replies wait
 * replyDelayMillis on one shared timer thread. stop() closes the socket, which ends the accept
 * loop, and shuts the timer down, so queued replies are dropped.
 */
class ChatServer(dataDir: File = StandInData.dir()) {

    /** How long the agent "types" before a reply is sent. */
    var replyDelayMillis = 800L

    private val data = StandInData.read(dataDir, "chat.json").asJsonObject
    private val agent = data.str("agent")!!
    private var serverSocket: ServerSocket? = null
    private var timer: ScheduledExecutorService? = null

    /** Sessions whose handshake is done and that neither side has closed yet. */
    val openSessions = AtomicInteger()

    val port: Int get() = serverSocket?.localPort ?: 0
    val url: String get() = "ws://127.0.0.1:$port/"

    /** Starts on the port given (0 picks a free one) and returns the websocket URL. */
    fun start(port: Int = 0): String {
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        serverSocket = socket
        timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "chat-agent").apply { isDaemon = true } }
        thread(isDaemon = true, name = "chat") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "chat-session") { Session(client).run() }
            }
        }
        return url
    }

    fun stop() {
        serverSocket?.close()
        timer?.shutdownNow()
        serverSocket = null
        timer = null
    }

    /** The agent's answer to a customer's message: the first reply whose keyword it contains. */
    fun replyTo(text: String): String {
        val lower = text.lowercase()
        val rule = data.getAsJsonArray("replies").map { it.asJsonObject }.firstOrNull { rule ->
            rule.getAsJsonArray("keywords").any { Regex("\\b" + Regex.escape(it.asString) + "\\b").containsMatchIn(lower) }
        }
        return (rule?.str("reply") ?: data.str("fallback")!!).replace("{message}", text.trim()).replace("{agent}", agent)
    }

    private inner class Session(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream().buffered())
        private val output: OutputStream = socket.getOutputStream()
        private val contactId = UUID.randomUUID().toString()
        private val customerId = UUID.randomUUID().toString()
        private val agentId = UUID.randomUUID().toString()
        private var subscribed = false

        fun run() {
            socket.use {
                try {
                    if (!handshake()) return
                    println("[chat] session $contactId opened")
                    openSessions.incrementAndGet()
                    try { serve() } finally { openSessions.decrementAndGet() }
                } catch (e: IOException) {
                    // The client went away.
                }
                println("[chat] session $contactId closed")
            }
        }

        private fun handshake(): Boolean {
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.readUnsignedByte().toChar())
            val headers = head.lines().drop(1).filter { ":" in it }
                .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
            val key = headers["sec-websocket-key"]
            // Only the Upgrade header and the key are checked; RFC 6455 also requires Connection:
            // Upgrade and Sec-WebSocket-Version 13, which this server accepts unchecked.
            if (!headers["upgrade"].equals("websocket", ignoreCase = true) || key == null) {
                output.write("HTTP/1.1 426 Upgrade Required\r\nSec-WebSocket-Version: 13\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return false
            }
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            output.flush()
            return true
        }

        private fun serve() {
            val text = StringBuilder()
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                val opcode = first and 0x0F
                var length = (second and 0x7F).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong()
                if (length == 127L) length = input.readLong()
                // Frames longer than MAX_FRAME (1 MiB) are refused with close code 1002, a cap RFC
                // 6455 does not set; unmasked client frames get the same code.
                if (second and 0x80 == 0 || length > MAX_FRAME) return close(1002)
                val mask = ByteArray(4).also { input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (opcode) {
                    OP_TEXT, OP_CONTINUATION -> {
                        text.append(String(payload, Charsets.UTF_8))
                        if (first and 0x80 != 0) {
                            received(text.toString())
                            text.setLength(0)
                        }
                    }
                    OP_PING -> send(OP_PONG, payload)
                    OP_CLOSE -> return send(OP_CLOSE, payload.take(2).toByteArray())
                    OP_PONG -> Unit
                    else -> return close(1003)
                }
            }
        }

        private fun received(frame: String) {
            val json = try {
                JsonParser.parseString(frame).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: JsonParseException) {
                null
            }
            if (json?.str("topic") == "aws/subscribe") {
                val topics = json.obj("content")?.getAsJsonArray("topics")?.map { it.asString }.orEmpty()
                if (!subscribed && "aws/chat" in topics) {
                    subscribed = true
                    later { message("AGENT", agent, agentId, data.str("greeting")!!.replace("{agent}", agent)) }
                }
                return
            }
            val text = json?.let { it.str("content") ?: it.str("Content") ?: it.str("message") } ?: frame
            // Messages reach only a subscribed participant, as on the real service.
            if (text.isBlank() || !subscribed) return
            message("CUSTOMER", "Customer", customerId, text)
            later { message("AGENT", agent, agentId, replyTo(text)) }
        }

        private fun later(action: () -> Unit) {
            timer?.schedule({
                try { action() } catch (e: IOException) { /* the session has ended */ }
            }, replyDelayMillis, TimeUnit.MILLISECONDS)
        }

        private fun message(role: String, name: String, participantId: String, text: String) {
            val content = JsonObject().apply {
                addProperty("AbsoluteTime", Instant.now().toString())
                addProperty("Content", text)
                addProperty("ContentType", "text/plain")
                addProperty("Id", UUID.randomUUID().toString())
                addProperty("Type", "MESSAGE")
                addProperty("ParticipantId", participantId)
                addProperty("DisplayName", name)
                addProperty("ParticipantRole", role)
                addProperty("InitialContactId", contactId)
                addProperty("ContactId", contactId)
            }
            val frame = JsonObject().apply {
                addProperty("topic", "aws/chat")
                addProperty("contentType", "application/json")
                addProperty("content", content.toString())
            }
            send(OP_TEXT, frame.toString().toByteArray())
        }

        private fun close(code: Int) = send(OP_CLOSE, byteArrayOf((code shr 8).toByte(), code.toByte()))

        private fun send(opcode: Int, payload: ByteArray) = synchronized(output) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> {
                    output.write(126)
                    output.write(payload.size shr 8)
                    output.write(payload.size and 0xFF)
                }
                else -> {
                    output.write(127)
                    for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xFF)
                }
            }
            output.write(payload)
            output.flush()
        }
    }

    private companion object {
        const val OP_CONTINUATION = 0x0
        const val OP_TEXT = 0x1
        const val OP_CLOSE = 0x8
        const val OP_PING = 0x9
        const val OP_PONG = 0xA
        const val MAX_FRAME = 1 shl 20
    }
}
