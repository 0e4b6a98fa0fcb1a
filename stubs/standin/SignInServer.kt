// Stand-in server (not part of the app): stands in for the sign-in service (a user pool speaking
// the JSON 1.1 protocol: POST with an X-Amz-Target header naming the operation). Keeps users in
// memory, seeded from data/users.json; checks client id, secret hash, passwords and codes; prints
// each code it "sends" to stdout; issues signed ID/access tokens and refresh tokens.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignInServer(
    dataDir: File = StandInData.dir(),
    private val clientId: String = StandInDefaults.CLIENT_ID,
    private val clientSecret: String = StandInDefaults.CLIENT_SECRET,
    private val signer: TokenSigner = TokenSigner(),
) : StandInServer("sign-in") {

    /** Lifetime of the ID and access tokens it issues. */
    var accessTokenSeconds = 3600L
    var clock: () -> Long = System::currentTimeMillis

    private class User(var email: String, var password: String, val sub: String, var status: String) {
        var emailVerified = status != "UNCONFIRMED"
        var pendingEmail: String? = null
        var failures = 0
        var lockedUntil = 0L
    }

    private class Code(val value: String, val expiresAt: Long, var misses: Int = 0)
    private class Grant(val sub: String, val expiresAt: Long)
    private class Failure(val type: String, message: String) : Exception(message)

    private val seed = StandInData.read(dataDir, "users.json").asJsonObject
    private val policy = seed.getAsJsonObject("passwordPolicy")
    private val lockAfter = seed.get("lockAfterFailures").asInt
    private val lockMillis = seed.get("lockMinutes").asLong * 60_000
    private val users = seed.getAsJsonArray("users").map { it.asJsonObject }.associateTo(LinkedHashMap()) {
        it.str("sub")!! to User(it.str("email")!!, it.str("password")!!, it.str("sub")!!, it.str("status")!!)
    }
    private val codes = HashMap<String, Code>()
    private val refreshTokens = HashMap<String, Grant>()
    private val random = SecureRandom()

    /** The last code sent to this user for the purpose ("signup", "reset" or "email"). */
    @Synchronized
    fun lastCode(email: String, purpose: String): String? =
        userByEmail(email)?.let { codes["${it.sub}/$purpose"]?.value }

    @Synchronized
    override fun handle(request: Request): Reply {
        val operation = request.header("X-Amz-Target")?.substringAfter("AWSCognitoIdentityProviderService.", "")
        return try {
            if (request.method != "POST" || operation.isNullOrEmpty()) throw Failure("UnknownOperationException", "Unknown operation")
            val body = request.json() ?: throw Failure("SerializationException", "Request body is not a JSON object")
            reply(200, operate(operation, body))
        } catch (failure: Failure) {
            reply(400, JsonObject().apply {
                addProperty("__type", failure.type)
                addProperty("message", failure.message)
            })
        }
    }

    private fun operate(operation: String, body: JsonObject): JsonObject = when (operation) {
        "InitiateAuth" -> initiateAuth(body)
        "SignUp" -> signUp(body)
        "ConfirmSignUp" -> confirmSignUp(body)
        "ResendConfirmationCode" -> resendConfirmationCode(body)
        "ForgotPassword" -> forgotPassword(body)
        "ConfirmForgotPassword" -> confirmForgotPassword(body)
        "ChangePassword" -> changePassword(body)
        "UpdateUserAttributes" -> updateUserAttributes(body)
        "GetUserAttributeVerificationCode" -> getUserAttributeVerificationCode(body)
        "VerifyUserAttribute" -> verifyUserAttribute(body)
        "DeleteUser" -> deleteUser(body)
        else -> throw Failure("UnknownOperationException", "Unknown operation $operation")
    }

    private fun initiateAuth(body: JsonObject): JsonObject {
        checkClient(body.str("ClientId"))
        val parameters = body.obj("AuthParameters") ?: throw Failure("InvalidParameterException", "Missing required parameter AUTH_PARAMETERS")
        return when (body.str("AuthFlow")) {
            "USER_PASSWORD_AUTH" -> {
                val username = parameters.str("USERNAME") ?: throw Failure("InvalidParameterException", "Missing required parameter USERNAME")
                checkSecretHash(parameters.str("SECRET_HASH"), username)
                val user = userByEmail(username) ?: throw Failure("UserNotFoundException", "User does not exist.")
                if (user.lockedUntil > clock()) throw Failure("TooManyRequestsException", "Password attempts exceeded")
                if (user.status == "UNCONFIRMED") throw Failure("UserNotConfirmedException", "User is not confirmed.")
                if (user.status == "RESET_REQUIRED") throw Failure("PasswordResetRequiredException", "Password reset required for the user")
                checkPassword(user, parameters.str("PASSWORD"))
                tokens(user, newRefreshToken(user))
            }
            "REFRESH_TOKEN_AUTH" -> {
                // A refresh token here is a random opaque string, found only by lookup in the
                // in-memory map. Cognito's refresh tokens are encrypted JWTs, so code that
                // inspects or decodes them would see something different here.
                val grant = parameters.str("REFRESH_TOKEN")?.let { refreshTokens[it] } ?: throw Failure("NotAuthorizedException", "Invalid Refresh Token")
                if (grant.expiresAt <= clock()) throw Failure("NotAuthorizedException", "Refresh Token has expired")
                val user = users[grant.sub] ?: throw Failure("NotAuthorizedException", "User does not exist.")
                // The hash may be keyed by the user name the ID token carries (the sub) or the e-mail.
                if (parameters.str("SECRET_HASH") != secretHash(user.sub)) checkSecretHash(parameters.str("SECRET_HASH"), user.email)
                tokens(user, null)
            }
            else -> throw Failure("InvalidParameterException", "Unsupported AuthFlow ${body.str("AuthFlow")}")
        }
    }

    private fun signUp(body: JsonObject): JsonObject {
        val (email, _) = clientRequest(body)
        if (!email.matches(EMAIL)) throw Failure("InvalidParameterException", "Username should be an email.")
        if (userByEmail(email) != null) throw Failure("UsernameExistsException", "An account with the given email already exists.")
        val password = body.str("Password").orEmpty()
        checkPolicy(password)
        val user = User(email, password, UUID.randomUUID().toString(), "UNCONFIRMED")
        users[user.sub] = user
        return JsonObject().apply {
            add("CodeDeliveryDetails", sendCode(user, "signup", email, DAY))
            addProperty("UserConfirmed", false)
            addProperty("UserSub", user.sub)
        }
    }

    private fun confirmSignUp(body: JsonObject): JsonObject {
        val (_, user) = clientRequest(body)
        val found = user ?: throw Failure("UserNotFoundException", "Username/client id combination not found.")
        if (found.status != "UNCONFIRMED") throw Failure("NotAuthorizedException", "User cannot be confirmed. Current status is CONFIRMED")
        useCode(found, "signup", body.str("ConfirmationCode"))
        found.status = "CONFIRMED"
        found.emailVerified = true
        return JsonObject()
    }

    private fun resendConfirmationCode(body: JsonObject): JsonObject {
        val user = clientRequest(body).second ?: throw Failure("UserNotFoundException", "Username/client id combination not found.")
        if (user.status != "UNCONFIRMED") throw Failure("InvalidParameterException", "User is already confirmed.")
        return delivery(sendCode(user, "signup", user.email, DAY))
    }

    private fun forgotPassword(body: JsonObject): JsonObject {
        val user = clientRequest(body).second ?: throw Failure("UserNotFoundException", "Username/client id combination not found.")
        if (!user.emailVerified) {
            throw Failure("InvalidParameterException", "Cannot reset password for the user as there is no registered/verified email or phone_number")
        }
        return delivery(sendCode(user, "reset", user.email, HOUR))
    }

    private fun confirmForgotPassword(body: JsonObject): JsonObject {
        val user = clientRequest(body).second ?: throw Failure("UserNotFoundException", "Username/client id combination not found.")
        val password = body.str("Password").orEmpty()
        checkPolicy(password)
        useCode(user, "reset", body.str("ConfirmationCode"))
        user.password = password
        if (user.status == "RESET_REQUIRED") user.status = "CONFIRMED"
        user.failures = 0
        user.lockedUntil = 0
        return JsonObject()
    }

    private fun changePassword(body: JsonObject): JsonObject {
        val user = userByAccessToken(body)
        checkPassword(user, body.str("PreviousPassword"))
        val proposed = body.str("ProposedPassword").orEmpty()
        checkPolicy(proposed)
        user.password = proposed
        return JsonObject()
    }

    private fun updateUserAttributes(body: JsonObject): JsonObject {
        val user = userByAccessToken(body)
        val attributes = body.get("UserAttributes")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw Failure("InvalidParameterException", "Missing required parameter UserAttributes")
        val details = JsonArray()
        for (attribute in attributes.map { it.asJsonObject }) {
            if (attribute.str("Name") != "email") throw Failure("InvalidParameterException", "Attribute does not exist in the schema.")
            val email = attribute.str("Value").orEmpty().trim()
            if (!email.matches(EMAIL)) throw Failure("InvalidParameterException", "Invalid email address format.")
            if (email.equals(user.email, ignoreCase = true)) continue
            if (userByEmail(email) != null) throw Failure("AliasExistsException", "An account with the given email already exists.")
            // The current address stays in use until the new one is verified.
            user.pendingEmail = email
            details.add(sendCode(user, "email", email, DAY))
        }
        return JsonObject().apply {
            details.firstOrNull()?.let { add("CodeDeliveryDetails", it) }
            add("CodeDeliveryDetailsList", details)
        }
    }

    private fun getUserAttributeVerificationCode(body: JsonObject): JsonObject {
        val user = userByAccessToken(body)
        if (body.str("AttributeName") != "email") throw Failure("InvalidParameterException", "Attribute does not exist in the schema.")
        return delivery(sendCode(user, "email", user.pendingEmail ?: user.email, DAY))
    }

    private fun verifyUserAttribute(body: JsonObject): JsonObject {
        val user = userByAccessToken(body)
        if (body.str("AttributeName") != "email") throw Failure("InvalidParameterException", "Attribute does not exist in the schema.")
        useCode(user, "email", body.str("Code"))
        user.pendingEmail?.let { email ->
            if (userByEmail(email) != null) throw Failure("AliasExistsException", "An account with the given email already exists.")
            user.email = email
        }
        user.pendingEmail = null
        user.emailVerified = true
        return JsonObject()
    }

    private fun deleteUser(body: JsonObject): JsonObject {
        val user = userByAccessToken(body)
        users.remove(user.sub)
        codes.keys.removeAll { it.startsWith(user.sub + "/") }
        refreshTokens.values.removeAll { it.sub == user.sub }
        return JsonObject()
    }

    /** Checks ClientId and SecretHash of a request naming a user, and finds that user. */
    private fun clientRequest(body: JsonObject): Pair<String, User?> {
        checkClient(body.str("ClientId"))
        val username = body.str("Username") ?: throw Failure("InvalidParameterException", "Missing required parameter USERNAME")
        checkSecretHash(body.str("SecretHash"), username)
        return username to userByEmail(username)
    }

    private fun checkClient(id: String?) {
        if (id != clientId) throw Failure("ResourceNotFoundException", "User pool client $id does not exist.")
    }

    private fun checkSecretHash(hash: String?, username: String) {
        if (hash != secretHash(username)) throw Failure("NotAuthorizedException", "Unable to verify secret hash for client $clientId")
    }

    private fun secretHash(username: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(clientSecret.toByteArray(), "HmacSHA256"))
        Base64.getEncoder().encodeToString(doFinal((username + clientId).toByteArray()))
    }

    private fun checkPassword(user: User, password: String?) {
        if (user.lockedUntil > clock()) throw Failure("TooManyRequestsException", "Password attempts exceeded")
        if (password != user.password) {
            user.failures++
            if (user.failures >= lockAfter) {
                user.failures = 0
                user.lockedUntil = clock() + lockMillis
            }
            throw Failure("NotAuthorizedException", "Incorrect username or password.")
        }
        user.failures = 0
    }

    /**
     * Only minimumLength and the uppercase, lowercase and number flags are read. A Cognito
     * password policy can also require symbols, and this stub never checks for them, so a password
     * lacking symbols can pass here and be refused by the real pool.
     */
    private fun checkPolicy(password: String) {
        val fails = password.length < policy.get("minimumLength").asInt ||
            policy.get("requireUppercase").asBoolean && password.none { it.isUpperCase() } ||
            policy.get("requireLowercase").asBoolean && password.none { it.isLowerCase() } ||
            policy.get("requireNumbers").asBoolean && password.none { it.isDigit() }
        if (fails) throw Failure("InvalidPasswordException", "Password did not conform with policy")
    }

    private fun userByEmail(email: String): User? =
        users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private fun userByAccessToken(body: JsonObject): User {
        val token = body.str("AccessToken")
        if (token.isNullOrEmpty()) throw Failure("InvalidParameterException", "Missing required parameter AccessToken")
        val claims = signer.verify(token)?.takeIf { it.str("token_use") == "access" }
            ?: throw Failure("NotAuthorizedException", "Invalid Access Token")
        if (claims.expiredAt(clock())) throw Failure("NotAuthorizedException", "Access Token has expired")
        return users[claims.str("sub")] ?: throw Failure("NotAuthorizedException", "User does not exist.")
    }

    private fun sendCode(user: User, purpose: String, destination: String, lifetime: Long): JsonObject {
        val code = (100000 + random.nextInt(900000)).toString()
        codes["${user.sub}/$purpose"] = Code(code, clock() + lifetime)
        println("[sign-in] code $code sent to $destination ($purpose)")
        return JsonObject().apply {
            addProperty("AttributeName", "email")
            addProperty("DeliveryMedium", "EMAIL")
            addProperty("Destination", destination.take(1) + "***@" + destination.substringAfter("@").take(1) + "***")
        }
    }

    private fun useCode(user: User, purpose: String, given: String?) {
        val key = "${user.sub}/$purpose"
        val code = codes[key]
        if (code == null || code.expiresAt <= clock()) throw Failure("ExpiredCodeException", "Invalid code provided, please request a code again.")
        if (given?.trim() != code.value) {
            if (++code.misses >= MAX_CODE_MISSES) {
                codes.remove(key)
                throw Failure("TooManyFailedAttemptsException", "Too many failed attempts, please request a code again.")
            }
            throw Failure("CodeMismatchException", "Invalid verification code provided, please try again.")
        }
        codes.remove(key)
    }

    private fun delivery(details: JsonObject) = JsonObject().apply { add("CodeDeliveryDetails", details) }

    private fun newRefreshToken(user: User): String {
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(48).also(random::nextBytes))
        refreshTokens[token] = Grant(user.sub, clock() + 30 * DAY)
        return token
    }

    private fun tokens(user: User, refreshToken: String?): JsonObject {
        val now = clock() / 1000
        // This runs on every call, including REFRESH_TOKEN_AUTH, so a refresh gets a new
        // origin_jti and event_id and sets auth_time to the refresh moment. Cognito instead
        // carries the original sign-in's origin_jti and auth_time into refreshed tokens.
        val session = UUID.randomUUID().toString()
        fun claims(use: String) = JsonObject().apply {
            addProperty("sub", user.sub)
            addProperty("token_use", use)
            addProperty("auth_time", now)
            addProperty("iss", baseUrl)
            addProperty("exp", now + accessTokenSeconds)
            addProperty("iat", now)
            addProperty("jti", UUID.randomUUID().toString())
            addProperty("origin_jti", session)
            addProperty("event_id", session)
        }
        val idToken = claims("id").apply {
            addProperty("aud", clientId)
            addProperty("cognito:username", user.sub)
            addProperty("email", user.email)
            addProperty("email_verified", user.emailVerified)
        }
        val accessToken = claims("access").apply {
            addProperty("client_id", clientId)
            addProperty("username", user.sub)
            addProperty("scope", "aws.cognito.signin.user.admin")
        }
        val result = JsonObject().apply {
            addProperty("AccessToken", signer.sign(accessToken))
            addProperty("ExpiresIn", accessTokenSeconds)
            addProperty("IdToken", signer.sign(idToken))
            refreshToken?.let { addProperty("RefreshToken", it) }
            addProperty("TokenType", "Bearer")
        }
        return JsonObject().apply {
            add("AuthenticationResult", result)
            add("ChallengeParameters", JsonObject())
        }
    }

    private companion object {
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
        const val MAX_CODE_MISSES = 5
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
