/*
 * Tests GFApiClient's policy, rescue, vehicle, push, metadata and cache calls against a
 * CustomerApiServer, with GFCAPIClient first signed in through a SignInServer. Both clients are
 * process-wide objects. setUp therefore configures them anew, empties the four memory caches and
 * clears GFRescueRoute.version before signing in; the disk cache is left as it is. Tests steer the
 * service through its fields: forcedStatus makes calls fail with a status, clock moves time on to
 * expire tokens, and rescueApiVersion sets what the metadata reports. Results are checked by ok,
 * error and cached, each of which accepts one GFApiResult variant.
 */
package com.cytanix.gfcustomersdk.api

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.GFCAPIConfig
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFCognitoError
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFHPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFPolicyError
import com.cytanix.gfcustomersdk.api.hpi.getVehicleDetails
import com.cytanix.gfcustomersdk.api.metadata.faqs.client.getFAQs
import com.cytanix.gfcustomersdk.api.metadata.forceupdate.client.requestVersionSupport
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.policy.apiclient.acceptPolicyRenewal
import com.cytanix.gfcustomersdk.api.policy.apiclient.addPolicy
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.apiclient.getSinglePolicy
import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceRequest
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyDirectCustomerRequest
import com.cytanix.gfcustomersdk.api.push_notifications.sendDeviceToken
import com.cytanix.gfcustomersdk.api.rescue.apiclient.getRescueStatus
import com.cytanix.gfcustomersdk.api.rescue.apiclient.rescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequestBuilder
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCode
import com.cytanix.gfcustomersdk.api.rescue.service.GFRescueRoute
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import devicestandin.StandInAndroidKeyStore
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CustomerApiServer
import standin.SignInServer
import standin.StandInDefaults

@RunWith(RobolectricTestRunner::class)
class GFApiClientTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val signInServer = SignInServer()
    private val api = CustomerApiServer()
    /**
     * Counts requiresLoginHandler calls, so tests can tell a rescued call (0) from a logout (more
     * than 0).
     */
    private var logouts = 0

    /**
     * Blocks until sign-in returns and fails the test unless it succeeds; it is used in setUp and
     * to switch accounts, and every account uses the same password.
     */
    private fun signIn(email: String) = runBlocking {
        assertTrue(GFCAPIClient.signIn(email, "Rescue2024") is GFCResult.Success)
    }

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        // GFCAPIClient is configured first, because signIn at the end of setUp needs it pointed at
        // the running sign-in server.
        GFCAPIClient.startWithConfig(
            GFCAPIConfig(context, StandInDefaults.CLIENT_ID, StandInDefaults.CLIENT_SECRET, signInServer.start(), "/", listOf())
        )
        GFCAPIClient.authSession.requiresLoginHandler = { logouts++ }
        // One URL fills all five service base-URL slots, so every endpoint is served by the one
        // server, and the privacy-policy URL is built on it too.
        val url = api.start()
        GFApiClient.startWithConfig(
            GFApiConfig(context, url, url, url, url, url, StandInDefaults.API_KEY, url + "privacy-policy.html", listOf(), "standin")
        )
        // The client is an object: clear what earlier tests left in its memory caches.
        listOf(GFApiClient.policiesCache, GFApiClient.metadataCache, GFApiClient.faqsCache, GFApiClient.smartSymptomsCache)
            .forEach { it.invalidate() }
        // getMetadata sets this value, as metadataFilesAreRead checks, so it is cleared to stop
        // one test's rescue path carrying into the next.
        GFRescueRoute.version = null
        signIn("jane.driver@example.com")
    }

    @After
    fun tearDown() {
        api.stop()
        signInServer.stop()
    }

    /**
     * Only Success passes. A CacheSuccess, being no Error, is reported as "a cached copy".
     */
    private fun <T> ok(result: GFApiResult<T>): T = when (result) {
        is GFApiResult.Success -> result.data
        else -> throw AssertionError("expected Success, got ${(result as? GFApiResult.Error)?.error ?: "a cached copy"}")
    }

    private fun error(result: GFApiResult<*>): GFAPIError =
        (result as? GFApiResult.Error)?.error ?: throw AssertionError("expected an error")

    /**
     * Only CacheSuccess passes, the variant these tests get when the service fails and a memory,
     * disk or bundled copy answers.
     */
    private fun <T> cached(result: GFApiResult<T>): T =
        (result as? GFApiResult.CacheSuccess)?.data ?: throw AssertionError("expected CacheSuccess, got $result")

    @Test
    fun policiesOfTheSignedInCustomer() = runBlocking<Unit> {
        // usingCache = false makes the call go to the server rather than the memory cache.
        val policies = ok(GFApiClient.getPolicies(usingCache = false))

        assertEquals(listOf("pol-100001", "pol-100002"), policies.policies.map { it.identifier })
        assertTrue(GFApiClient.isVehicleAvailableInCustomerPolicy())
    }

    @Test
    fun addedPolicyIsListedAfterwards() = runBlocking<Unit> {
        // Switches account; the later getPolicies bypasses the cache, so the added policy must
        // come back from the server.
        signIn("sam.motorist@example.com")

        assertEquals(true, ok(GFApiClient.addPolicy(
            GFAddPolicyDirectCustomerRequest(lastName = "Walker", postCode = "LS1 5HD", registration = "LM19NOP")
        )))

        assertTrue(ok(GFApiClient.getPolicies(usingCache = false)).policies.any { it.identifier == "pol-300001" })
    }

    @Test
    fun acceptedRenewalIsReportedAccepted() = runBlocking<Unit> {
        assertEquals(true, ok(GFApiClient.acceptPolicyRenewal(GFRenewalAcceptanceRequest("RN-100002"))))

        val renewed = ok(GFApiClient.getPolicies(usingCache = false)).policies.first { it.identifier == "pol-100002" }
        assertEquals("Accepted", renewed.renewal?.renewalStatus)
    }

    @Test
    fun rescueGoesToThePathTheMetadataNamesAndReportsItsStatus() = runBlocking<Unit> {
        // Set before getMetadata, so GFRescueRoute.version is v1 when the rescue request is built
        // and sent.
        api.rescueApiVersion = "v1"
        ok(GFApiClient.getMetadata())
        val policies = ok(GFApiClient.getPolicies(usingCache = false))
        val builder = GFRescueRequestBuilder(
            customerPolicy = policies,
            selectedPolicy = policies.policies.first { it.identifier == "pol-100001" },
            firstName = "Jane", lastName = "Driver", phoneNumber = "07700900123",
            faultLocation = GFFaultLocation("1 Baker Street", null, null, "London", null, null, "NW1 6XE", "51.5237,-0.1585"),
            pets = 0, petDetails = "", restrictedHeadroom = false,
            vehicleDetails = ok(GFApiClient.getVehicleDetails("AB12CDE")), registration = "AB12CDE"
        )

        // getRescueRequest can return null, and !! fails the test then; rescueRequest yields a
        // flow whose single() requires exactly one response.
        val submitted = ok(GFApiClient.rescueRequest(builder.getRescueRequest()!!)).single()

        val status = ok(GFApiClient.getRescueStatus())
        assertEquals(submitted.rescueIdentifier, status.rescueIdentifier)
        assertEquals(GFRescueStatusCode.NEW, status.status)
    }

    @Test
    fun vehicleLookUpByRegistration() = runBlocking<Unit> {
        val vehicle = ok(GFApiClient.getVehicleDetails("AB12CDE"))
        assertEquals("FORD", vehicle.make)
        assertEquals("Y", vehicle.taxValid)

        // A registration the service does not know maps to VEHICLE_NOT_RECOGNIZED.
        assertEquals(GFHPIError.VEHICLE_NOT_RECOGNIZED, error(GFApiClient.getVehicleDetails("ZZ99ZZZ")))
    }

    @Test
    fun pushTokenIsRegisteredOnce() = runBlocking<Unit> {
        ok(GFApiClient.sendDeviceToken("device-token-1"))

        // The same token again is not sent: the client reports it as already registered.
        api.forcedStatus = 500
        // A request sent under forcedStatus 500 would give SERVER_ERROR, as addPolicy shows, so
        // getting CONFLICT shows the repeat was refused before any request.
        assertEquals(GFCommonError.CONFLICT, error(GFApiClient.sendDeviceToken("device-token-1")))
    }

    @Test
    fun metadataFilesAreRead() = runBlocking<Unit> {
        // Set to 5 first, so the assertion below shows getMetadata overwrote it with the
        // metadata's defaultSessionLength.
        GFCAPIClient.authSession.defaultExpirationTimeInMinutes = 5

        val metadata = ok(GFApiClient.getMetadata())

        assertEquals("v2", GFRescueRoute.version)
        assertEquals(metadata.defaultSessionLength, GFCAPIClient.authSession.defaultExpirationTimeInMinutes)
        assertEquals("Booking a rescue", ok(GFApiClient.getFAQs()).first().title)
        assertEquals("What's wrong with your vehicle?", ok(GFApiClient.getSmartSymptoms(useCache = false)).question)
        assertEquals("4.0.0", ok(GFApiClient.requestVersionSupport()).minSupportedVersion)
    }

    @Test
    fun unauthorisedCallRefreshesTheTokenOnceAndIsRetried() = runBlocking<Unit> {
        val before = GFCAPIClient.authSession.accessToken
        // Two hours on, the one-hour access token has expired; the refresh token has not.
        val later = System.currentTimeMillis() + 2 * 3_600_000L
        // Both servers share the moved clock, so the API rejects the access token while the
        // sign-in server still accepts the refresh token; the call succeeds after that refresh.
        api.clock = { later }
        signInServer.clock = { later }

        ok(GFApiClient.getPolicies(usingCache = false))

        assertNotEquals(before, GFCAPIClient.authSession.accessToken)
        assertEquals(0, logouts)
    }

    @Test
    fun unauthorisedCallWhoseRefreshFailsLogsOut() = runBlocking<Unit> {
        // A month on, the refresh token has expired too.
        val later = System.currentTimeMillis() + 31 * 24 * 3_600_000L
        api.clock = { later }
        signInServer.clock = { later }

        // The refresh fails, so the call returns UNAUTHORIZED, the handler runs at least once and
        // the client is logged out.
        assertEquals(GFCognitoError.UNAUTHORIZED, error(GFApiClient.getPolicies(usingCache = false)))
        assertTrue(logouts > 0)
        assertFalse(GFCAPIClient.loggedIn)
    }

    @Test
    fun addPolicyErrorsFollowTheStatus() = runBlocking<Unit> {
        val walker = GFAddPolicyDirectCustomerRequest(lastName = "Walker", postCode = "LS1 5HD", registration = "LM19NOP")
        // Error kinds by case: an empty postcode gives INVALID_FORM, an unknown bank customer
        // NOT_FOUND, adding the same policy twice CONFLICT and a forced 503 SERVER_ERROR. The
        // first add must succeed before the duplicate, so the order matters.
        assertEquals(GFPolicyError.INVALID_FORM, error(GFApiClient.addPolicy(walker.copy(postCode = ""))))
        assertEquals(GFPolicyError.NOT_FOUND, error(GFApiClient.addPolicy(GFAddPolicyBankCustomerRequest("Mrs", "Patel", "87654321", "402715"))))
        ok(GFApiClient.addPolicy(walker))
        assertEquals(GFPolicyError.CONFLICT, error(GFApiClient.addPolicy(walker)))
        api.forcedStatus = 503
        assertEquals(GFCommonError.SERVER_ERROR, error(GFApiClient.addPolicy(walker)))
    }

    @Test
    fun noNetworkIsReportedAsSuch() = runBlocking<Unit> {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's shadow reports no active network, which the client returns as NO_NETWORK.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        assertEquals(GFNetworkError.NO_NETWORK, error(GFApiClient.getPolicies(usingCache = false)))
    }

    @Test
    fun metadataFallsBackToMemoryThenDiskThenTheBundledCopy() = runBlocking<Unit> {
        api.rescueApiVersion = "v9"
        ok(GFApiClient.getMetadata())
        api.forcedStatus = 500

        assertEquals("v9", cached(GFApiClient.getMetadata()).rescueApiStatus.version)
        GFApiClient.metadataCache.invalidate()
        assertEquals("v9", cached(GFApiClient.getMetadata()).rescueApiStatus.version)
        GFApiClient.metadataCache.invalidate()
        GFApiClient.diskCache.deleteObject(context, GFApiClient.metadataDiskfile)
        assertEquals("v2", cached(GFApiClient.getMetadata()).rescueApiStatus.version)
        assertEquals("v2", GFRescueRoute.version)
    }

    @Test
    fun cachedCopiesAnswerWithoutTheService() = runBlocking<Unit> {
        // Fetched once so memory and disk hold copies before the server starts failing.
        val fetched = ok(GFApiClient.getPolicies(usingCache = false))
        api.forcedStatus = 500

        // Policies fetched in the last two minutes come from memory; one policy is read from disk.
        assertEquals(fetched, ok(GFApiClient.getPolicies()))
        // getSinglePolicy looks up the reference RR-100002 and yields a flow; single() takes its
        // one value.
        assertEquals("pol-100002", GFApiClient.getSinglePolicy("RR-100002").single()?.identifier)
        // With nothing fetched yet, the smart-symptoms tree comes from the app's bundled copy.
        assertEquals("What's wrong with your vehicle?", cached(GFApiClient.getSmartSymptoms()).question)
        // A vehicle looked up before is served from the disk cache when the look-up fails.
        api.forcedStatus = null
        // This successful look-up stores the vehicle. The next look-up under a forced 500 still
        // passes ok(), so it comes back as Success rather than CacheSuccess.
        ok(GFApiClient.getVehicleDetails("CD34EFG"))
        api.forcedStatus = 500
        assertEquals("VAUXHALL", ok(GFApiClient.getVehicleDetails("CD34EFG")).make)
    }
}
