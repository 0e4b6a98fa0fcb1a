// Stand-in servers (not part of the app): signs and checks the JSON Web Tokens (HS256) that the
// sign-in stand-in issues in place of the sign-in service's tokens, and that the customer-API
// stand-in accepts as the Authorization header.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class TokenSigner(private val key: String = StandInDefaults.TOKEN_KEY) {
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    fun sign(claims: JsonObject): String {
        val header = JsonObject().apply {
            addProperty("kid", "standin")
            addProperty("alg", "HS256")
        }
        val unsigned = encode(header.toString().toByteArray()) + "." + encode(claims.toString().toByteArray())
        return unsigned + "." + encode(mac(unsigned))
    }

    /** The claims of a token signed with this key, or null for any other string. */
    fun verify(token: String?): JsonObject? {
        val parts = token?.split(".")?.takeIf { it.size == 3 } ?: return null
        return try {
            val signature = Base64.getUrlDecoder().decode(parts[2])
            if (!MessageDigest.isEqual(signature, mac(parts[0] + "." + parts[1]))) return null
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)).asJsonObject
        } catch (e: RuntimeException) {
            null
        }
    }

    private fun encode(bytes: ByteArray) = encoder.encodeToString(bytes)

    private fun mac(text: String): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray())
    }
}

/** True when the claims' exp (seconds since the epoch) is not after the given moment. */
fun JsonObject.expiredAt(millis: Long): Boolean = (get("exp")?.asLong ?: 0L) * 1000 <= millis
