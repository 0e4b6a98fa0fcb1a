// Stand-in server (not part of the app): stands in for the customer API the app's GFApiClient calls
// (policy, rescue, vehicle-registry, push-registration services and the static metadata files), all
// on one base URL, and for the privacy-policy page the app opens. Checks the x-api-key header and
// the sign-in stand-in's access token, keeps policies, rescues and push tokens in memory, seeded
// from data/policies.json, vehicles.json, rescue.json and the metadata files, and computes every
// answer from the request and that state.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class CustomerApiServer(
    dataDir: File = StandInData.dir(),
    private val apiKey: String = StandInDefaults.API_KEY,
    private val signer: TokenSigner = TokenSigner(),
) : StandInServer("customer-api") {

    private val metadata = StandInData.read(dataDir, "metadata.json").asJsonObject
    private val faqs = StandInData.read(dataDir, "faqs.json")
    private val smartSymptoms = StandInData.read(dataDir, "smart-symptoms.json")
    private val versionSupport = StandInData.read(dataDir, "version-support.json").asJsonObject
    private val catalog = StandInData.read(dataDir, "policies.json").asJsonObject
    private val vehicles = StandInData.read(dataDir, "vehicles.json").asJsonArray
        .associate { it.asJsonObject.str("registration")!! to it.asJsonObject }
    private val timeline = StandInData.read(dataDir, "rescue.json").asJsonObject
    private val privacyPolicy = File(dataDir, "privacy-policy.html").readText()

    private class Policy(val data: JsonObject, var owner: String?)
    private class Rescue(val id: String, val owner: String, val created: Long, val fault: List<Double>?,
                         val prebook: Boolean, val technician: JsonObject) {
        var cancelled = false
    }

    private val policies = catalog.getAsJsonArray("policies").map {
        Policy(it.asJsonObject, it.asJsonObject.str("owner"))
    }
    private val rescues = ArrayList<Rescue>()
    private val pushTokens = HashMap<String, String>()

    /** The lowest app version the version-support file accepts; the app (4.22.5) asks to update below it. */
    @Volatile
    var minSupportedVersion: String = versionSupport.str("minSupportedVersion")!!

    /** rescueApiStatus.version of the metadata, which also picks the path rescues are served on. */
    @Volatile
    var rescueApiVersion: String? = metadata.obj("rescueApiStatus")?.str("version")

    /** When set, every request is answered with this status (to exercise the client's error paths). */
    @Volatile
    var forcedStatus: Int? = null

    var clock: () -> Long = System::currentTimeMillis

    /** Marks a rescue cancelled by the rescue service; it then reports FULL CANCELLED. */
    @Synchronized
    fun cancelRescue(rescueIdentifier: String): Boolean =
        rescues.firstOrNull { it.id == rescueIdentifier }?.also { it.cancelled = true } != null

    /** The path rescues are served on, chosen from the metadata's version as the client chooses it. */
    val rescuePath: String
        get() = when (val version = rescueApiVersion) {
            "v1" -> "gfdtv-platform-ms-rescues-customer-service/v1/rescues"
            null -> "v2/rescues"
            else -> "$version/rescues"
        }

    @Synchronized
    override fun handle(request: Request): Reply {
        val path = request.path.trimStart('/')
        val get = request.method == "GET"
        // The privacy policy is a web page the app opens, not an API call.
        if (get && path == "privacy-policy.html") return Reply(200, privacyPolicy, "text/html; charset=utf-8")
        if (request.header("x-api-key") != apiKey) return message(403, "Forbidden")
        forcedStatus?.let { return message(it, "Forced status $it") }
        when {
            get && path == "metadata/v2/greenflag_metadata.json" -> return reply(200, metadataFile())
            get && path == "faqs/v1/greenflag_faqs.json" -> return reply(200, faqs)
            get && path == "smart-symptoms/v2/smart-symptoms.json" -> return reply(200, smartSymptoms)
            get && path == "version-support/common/greenflag_version_support.json" -> return reply(200, versionFile())
        }
        val sub = caller(request) ?: return message(401, "Unauthorized")
        val post = request.method == "POST"
        return when {
            path == POLICIES && get -> reply(200, JsonArray().apply { policiesOf(sub).forEach { add(render(it)) } })
            path == POLICIES && post -> addPolicy(sub, request.json())
            path == ACCEPT_RENEWAL && post -> acceptRenewal(sub, request.json())
            path == rescuePath && get -> reply(200, JsonArray().apply { rescues.filter { it.owner == sub }.forEach { add(render(it)) } })
            path == rescuePath && post -> requestRescue(sub, request.json())
            path.startsWith(VEHICLE_REG) && get -> vehicleDetails(path.removePrefix(VEHICLE_REG))
            path.startsWith(PUSH_ENDPOINT) && post -> registerPushToken(sub, path.removePrefix(PUSH_ENDPOINT), request.json())
            else -> message(404, "Not found")
        }
    }

    /** The sub of a valid, unexpired access token in the Authorization header, else null. */
    private fun caller(request: Request): String? {
        val claims = signer.verify(request.header("Authorization")?.removePrefix("Bearer ")?.trim()) ?: return null
        if (claims.str("token_use") != "access" || claims.expiredAt(clock())) return null
        return claims.str("sub")
    }

    private fun metadataFile(): JsonObject = metadata.deepCopy().apply {
        getAsJsonObject("rescueApiStatus").add("version", rescueApiVersion?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

    private fun versionFile() = JsonObject().apply {
        add("version", JsonObject().apply {
            add("android", versionSupport.deepCopy().apply { addProperty("minSupportedVersion", minSupportedVersion) })
        })
    }

    private fun policiesOf(sub: String) = policies.filter { it.owner == sub }

    private fun addPolicy(sub: String, body: JsonObject?): Reply {
        body ?: return message(400, "Request body is not a JSON object")
        val lastName = body.str("lastName")?.trim()
        if (lastName.isNullOrEmpty()) return message(400, "lastName is required")
        val matches = if (body.has("accountNumber") || body.has("sortCode")) {
            val title = body.str("title")
            val account = digits(body.str("accountNumber"))
            val sortCode = digits(body.str("sortCode"))
            if (title.isNullOrBlank() || account.isEmpty() || sortCode.isEmpty()) return message(400, "title, accountNumber and sortCode are required")
            policies.filter {
                val member = it.data.getAsJsonObject("mainMember")
                val bank = it.data.obj("bankAccount")
                member.str("title").equals(title.trim(), true) && member.str("lastName").equals(lastName, true) &&
                    bank != null && digits(bank.str("accountNumber")) == account && digits(bank.str("sortCode")) == sortCode
            }
        } else {
            val postCode = normal(body.str("postCode"))
            val registration = body.str("registration")?.let(::normal)?.takeIf { it.isNotEmpty() }
            val policyId = body.str("employeeId")?.let(::normal)?.takeIf { it.isNotEmpty() }
            if (postCode.isEmpty()) return message(400, "postCode is required")
            if (registration == null && policyId == null) return message(400, "registration or policy number is required")
            val initial = body.str("firstInitial")?.trim()?.firstOrNull()
            val birthDate = body.str("dateOfBirth")?.let(::digits)
            policies.filter {
                val member = it.data.getAsJsonObject("mainMember")
                member.str("lastName").equals(lastName, true) &&
                    normal(member.getAsJsonObject("address").str("postCode")) == postCode &&
                    (initial == null || member.str("firstName")?.firstOrNull()?.equals(initial, true) == true) &&
                    (birthDate == null || digits(member.str("dateOfBirth")) == birthDate) &&
                    (registration == null || it.data.getAsJsonArray("vehicles").any { v -> normal(v.asJsonObject.str("registration")) == registration }) &&
                    (policyId == null || normal(it.data.str("externalPolicyReference")) == policyId)
            }
        }
        if (matches.isEmpty()) return message(404, "No policy matches these details")
        val added = matches.filter { it.owner == null }
        if (added.isEmpty()) return message(409, "This policy has already been added to an account")
        added.forEach { it.owner = sub }
        return reply(201, JsonArray().apply { added.forEach { add(render(it)) } })
    }

    private fun acceptRenewal(sub: String, body: JsonObject?): Reply {
        val renewalId = body?.str("renewalId")
        if (renewalId.isNullOrBlank()) return message(400, "renewalId is required")
        val renewal = policiesOf(sub).mapNotNull { it.data.obj("renewal") }.firstOrNull { it.str("renewalId") == renewalId }
            ?: return message(404, "No renewal $renewalId on this account")
        if (renewal.str("renewalStatus") !in RENEWABLE) return message(409, "Renewal is ${renewal.str("renewalStatus")}")
        renewal.addProperty("renewalStatus", "Accepted")
        return reply(200, JsonObject().apply { addProperty("success", true) })
    }

    private fun requestRescue(sub: String, body: JsonObject?): Reply {
        body ?: return message(400, "Request body is not a JSON object")
        val policy = policiesOf(sub).firstOrNull { it.data.str("identifier") == body.str("policyIdentifier") }
            ?: return message(400, "policyIdentifier is not a policy of this customer")
        if (!active(policy.data)) return message(400, "The policy is not active")
        if (body.obj("vehicle")?.str("registration").isNullOrBlank()) return message(400, "vehicle.registration is required")
        if (body.obj("contact")?.str("phoneNumber").isNullOrBlank()) return message(400, "contact.phoneNumber is required")
        val location = body.obj("faultLocation")
        if (location?.str("addressLine1").isNullOrBlank() || location?.str("postCode").isNullOrBlank()) {
            return message(400, "faultLocation with addressLine1 and postCode is required")
        }
        if (rescues.any { it.owner == sub && status(it) in IN_PROGRESS }) return message(409, "A rescue is already in progress")
        val fault = location?.str("latLong")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val technicians = timeline.getAsJsonArray("technicians")
        val rescue = Rescue("RSC-" + (100001 + rescues.size), sub, clock(), fault, body.obj("preBook") != null,
            technicians[rescues.size % technicians.size()].asJsonObject)
        rescues.add(rescue)
        return reply(201, JsonArray().apply { add(render(rescue)) })
    }

    private fun vehicleDetails(registration: String): Reply {
        val vehicle = vehicles[normal(registration)]
            ?: return reply(200, JsonObject().apply { addProperty("error", "No record of VRM details") })
        val details = JsonObject()
        vehicle.entrySet().filter { !it.key.endsWith("InDays") }.forEach { details.add(it.key, it.value) }
        fun dated(days: String, date: String, valid: String) = vehicle.get(days)?.asInt?.let {
            details.addProperty(date, today().plusDays(it.toLong()).format(DateTimeFormatter.BASIC_ISO_DATE))
            details.addProperty(valid, if (it >= 0) "Y" else "N")
        }
        dated("taxDueInDays", "taxDueDate", "taxValid")
        dated("motDueInDays", "motExpiryDate", "motValid")
        return reply(200, details)
    }

    private fun registerPushToken(sub: String, uuid: String, body: JsonObject?): Reply {
        if (uuid != sub) return message(403, "Endpoint does not belong to the caller")
        val token = body?.str("token")
        if (token.isNullOrBlank() || body.str("platform").isNullOrBlank()) return message(400, "token and platform are required")
        if (pushTokens[sub] == token) return message(409, "Token already registered")
        pushTokens[sub] = token
        return Reply(204)
    }

    private fun render(policy: Policy): JsonObject {
        val data = policy.data
        val main = data.getAsJsonObject("mainMember")
        val group = data.str("group")!!
        return JsonObject().apply {
            addProperty("startDate", date(data.get("startInDays").asLong))
            addProperty("endDate", date(data.get("endInDays").asLong))
            add("mainMember", member(main, main.getAsJsonObject("address")))
            add("members", JsonArray().apply {
                data.getAsJsonArray("members")?.forEach { add(member(it.asJsonObject, main.getAsJsonObject("address"))) }
            })
            add("productBrand", catalog.getAsJsonObject("brands").getAsJsonObject(data.str("brand")).deepCopy().apply {
                addProperty("brandCode", data.str("brand"))
            })
            add("productGroup", productGroup(group))
            add("vehicles", JsonArray().apply {
                data.getAsJsonArray("vehicles").map { it.asJsonObject }.forEach { cover ->
                    add(JsonObject().apply {
                        add("productGroup", productGroup(cover.str("group") ?: group))
                        add("vehicle", policyVehicle(cover.str("registration")!!))
                    })
                }
            })
            addProperty("externalPolicyReference", data.str("externalPolicyReference"))
            addProperty("price", data.str("price"))
            addProperty("identifier", data.str("identifier"))
            data.obj("renewal")?.let { renewal ->
                add("renewal", JsonObject().apply {
                    addProperty("renewalId", renewal.str("renewalId"))
                    addProperty("policyId", data.str("identifier"))
                    addProperty("renewalDate", date(data.get("endInDays").asLong))
                    addProperty("renewalStatus", renewal.str("renewalStatus"))
                    add("loremQuote", JsonObject().apply {
                        add("pricingObjects", JsonObject().apply {
                            add("annually", JsonObject().apply { addProperty("totalPriceWithExtras", renewal.str("annualPrice")) })
                        })
                    })
                })
            }
        }
    }

    private fun member(data: JsonObject, address: JsonObject) = data.deepCopy().apply {
        if (!has("address")) add("address", address.deepCopy())
        if (!has("dataSources")) add("dataSources", JsonArray().apply { add("policy") })
    }

    private fun productGroup(code: String): JsonObject {
        val group = catalog.getAsJsonObject("productGroups").getAsJsonObject(code)
        val services = catalog.getAsJsonObject("services")
        return JsonObject().apply {
            addProperty("groupCode", code)
            addProperty("identifier", group.str("identifier"))
            addProperty("name", group.str("name"))
            add("services", JsonArray().apply {
                group.getAsJsonArray("services").forEach { service ->
                    add(services.getAsJsonObject(service.asString).deepCopy().apply { addProperty("serviceCode", service.asString) })
                }
            })
        }
    }

    private fun policyVehicle(registration: String) = JsonObject().apply {
        addProperty("registration", registration)
        vehicles[registration]?.let { vehicle -> listOf("make", "model", "year", "colour").forEach { add(it, vehicle.get(it)) } }
    }

    private fun active(data: JsonObject) =
        data.get("startInDays").asLong <= 0 && data.get("endInDays").asLong >= 0

    private fun elapsedSeconds(rescue: Rescue) = (clock() - rescue.created) / 1000

    private fun seconds(name: String) = timeline.get(name).asLong

    private fun status(rescue: Rescue): String {
        val elapsed = elapsedSeconds(rescue)
        return when {
            rescue.cancelled -> "FULL CANCELLED"
            elapsed < seconds("dispatchedAfterSeconds") -> "NEW"
            elapsed < seconds("onSceneAfterSeconds") -> "ANS SEND"
            elapsed < seconds("closedAfterSeconds") -> "PASSED"
            else -> "CLOSED"
        }
    }

    /** The rescue as the rescue service reports it at this moment of its timeline. */
    private fun render(rescue: Rescue): JsonObject {
        val elapsed = elapsedSeconds(rescue)
        fun reached(name: String) = !rescue.cancelled && elapsed >= seconds(name)
        return JsonObject().apply {
            addProperty("rescueIdentifier", rescue.id)
            addProperty("status", status(rescue))
            addProperty("bookingType", if (rescue.prebook) "BEFORE" else "ASAP")
            rescue.fault?.let { addProperty("faultLocation", "${it[0]},${it[1]}") }
            if (reached("dispatchedAfterSeconds")) addProperty("originalEta", time(rescue.created + timeline.get("estimatedMinutes").asLong * 60_000))
            if (reached("confirmedAfterSeconds")) {
                addProperty("eta", time(rescue.created + timeline.get("confirmedMinutes").asLong * 60_000))
                add("sspProvider", JsonObject().apply {
                    addProperty("name", rescue.technician.str("name"))
                    addProperty("technicianName", rescue.technician.str("technicianName"))
                    addProperty("registration", rescue.technician.str("registration"))
                    val fault = rescue.fault
                    if (fault != null && reached("trackingAfterSeconds")) {
                        // The technician drives in a straight line from the start offset to the fault.
                        val offset = rescue.technician.getAsJsonArray("startOffset").map { it.asDouble }
                        val span = seconds("onSceneAfterSeconds") - seconds("trackingAfterSeconds")
                        val left = 1.0 - ((elapsed - seconds("trackingAfterSeconds")).toDouble() / span).coerceAtMost(1.0)
                        addProperty("location", "%.5f,%.5f".format(Locale.ROOT, fault[0] + offset[0] * left, fault[1] + offset[1] * left))
                    }
                })
            }
            if (reached("onSceneAfterSeconds")) addProperty("onScene", time(rescue.created + seconds("onSceneAfterSeconds") * 1000))
            addProperty("displayPhoneFixMessage", false)
        }
    }

    private fun today(): LocalDate = Instant.ofEpochMilli(clock()).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun date(offsetDays: Long) = today().plusDays(offsetDays).toString()

    private fun time(millis: Long) = RESCUE_TIME.format(Instant.ofEpochMilli(millis))

    private fun digits(text: String?) = text.orEmpty().filter { it.isDigit() }

    private fun normal(text: String?) = text.orEmpty().filterNot { it.isWhitespace() || it == '-' }.uppercase()

    private companion object {
        const val POLICIES = "gfdtv-platform-ms-policies-customer-service/v1/policies"
        const val ACCEPT_RENEWAL = "gfdtv-platform-ms-policies-customer-service/v1/accept_renewal"
        const val VEHICLE_REG = "v1/vehiclereg/"
        const val PUSH_ENDPOINT = "v1/pushnotification/endpoint/"
        val RENEWABLE = setOf("Waiting", "Lapsed", "LapsedByCustomer")
        val IN_PROGRESS = setOf("NEW", "ANS SEND", "PASSED")
        val RESCUE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS").withZone(ZoneOffset.UTC)
    }
}
