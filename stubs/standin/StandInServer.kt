// Stand-in servers (not part of the app): the shared HTTP plumbing of the small servers that stand in
// for the outside services (customer API, sign-in service, reverse geocoding), on the JDK's
// com.sun.net.httpserver, with JSON through Gson; plus the data-file loader and the defaults that
// res/values/settings.xml points the app at.
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The values the app's settings point at; each server takes others through its constructor. */
object StandInDefaults {
    const val CUSTOMER_API_PORT = 8181
    const val SIGN_IN_PORT = 8182
    const val GEOCODING_PORT = 8183
    const val CHAT_PORT = 8184
    const val API_KEY = "standin-metadata-key"
    const val CLIENT_ID = "standin-client-id"
    const val CLIENT_SECRET = "standin-client-secret"
    const val MAPS_API_KEY = "standin-map-key"
    /** Key the sign-in stand-in signs its tokens with and the customer API checks them with. */
    const val TOKEN_KEY = "standin-token-signing-key"
}

/** The seed files in stubs/standin/data (or the directory named by -Dstandin.data). */
object StandInData {
    fun dir(): File = System.getProperty("standin.data")?.let(::File)
        ?: generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/standin/data") }
            .firstOrNull { it.isDirectory }
        ?: error("stubs/standin/data not found; set -Dstandin.data")

    fun read(dir: File, name: String): JsonElement = JsonParser.parseString(File(dir, name).readText())
}

class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: String) {
    fun header(name: String): String? = headers.getFirst(name)

    /** The body as a JSON object, or null when it is not one. */
    fun json(): JsonObject? = try {
        JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: JsonParseException) {
        null
    }
}

class Reply(val status: Int, val body: String = "", val contentType: String = "application/json")

fun reply(status: Int, body: JsonElement) = Reply(status, body.toString())

fun message(status: Int, text: String) = reply(status, JsonObject().apply { addProperty("message", text) })

/** A string member, or null when it is absent, null or not a string. */
fun JsonObject.str(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

abstract class StandInServer(private val name: String) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: 0
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Starts on the port given (0 picks a free one) and returns the base URL. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool { Thread(it, name).apply { isDaemon = true } }
        http.createContext("/") { serve(it) }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    protected abstract fun handle(request: Request): Reply

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val parts = it.split("=", limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }
        val request = Request(exchange.requestMethod, uri.path, query, exchange.requestHeaders,
            exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val answer = try {
            handle(request)
        } catch (e: Exception) {
            e.printStackTrace()
            message(500, "Internal server error")
        }
        println("[$name] ${request.method} $uri -> ${answer.status}")
        val bytes = answer.body.toByteArray()
        exchange.responseHeaders.set("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")
}
