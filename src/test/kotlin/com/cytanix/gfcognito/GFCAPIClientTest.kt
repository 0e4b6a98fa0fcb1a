/*
 * Tests GFCAPIClient's sign-up, sign-in, token refresh, password, email and account-deletion calls
 * end to end against a SignInServer. JUnit builds a new test instance for each test, so each test
 * gets its own server, started in setUp. GFCAPIClient is a process-wide object, so every test
 * re-runs startWithConfig with that server's URL and installs a requiresLoginHandler that counts
 * its calls. This shows whether the client gave up and asked for a new login. Tests move the
 * server's clock forward to expire tokens, read the confirmation codes the server recorded, and
 * check the session state kept in authSession.
 */
package com.cytanix.gfcognito

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.cytanix.extensions.gfSimpleDateFormat
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.GFCAPIConfig
import com.cytanix.gfcognito.endpoints.change_email.changeEmail
import com.cytanix.gfcognito.endpoints.change_password.changePassword
import com.cytanix.gfcognito.endpoints.confirm_forgot_password.confirmForgotPassword
import com.cytanix.gfcognito.endpoints.confirm_signup.confirmSignUp
import com.cytanix.gfcognito.endpoints.deleteaccount.deleteAccount
import com.cytanix.gfcognito.endpoints.forgot_password.forgotPassword
import com.cytanix.gfcognito.endpoints.initiate_auth.error.GFCInitiateAuthError
import com.cytanix.gfcognito.endpoints.initiate_auth.refresh_token.refreshAuthTokens
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpError
import com.cytanix.gfcognito.endpoints.signup.signUp
import com.cytanix.gfcognito.endpoints.verify_user_attribute.verifyUserAttributes
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkError
import com.cytanix.gfcognito.util.GFCResult
import com.sun.net.httpserver.HttpServer
import devicestandin.StandInAndroidKeyStore
import java.net.InetSocketAddress
import java.util.Date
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
import standin.SignInServer
import standin.StandInDefaults

@RunWith(RobolectricTestRunner::class)
class GFCAPIClientTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * setUp starts this server and tearDown stops it.
     */
    private val server = SignInServer()
    /**
     * Counts requiresLoginHandler calls: tests expect 0 when a refresh rescues a call and 1 when
     * the session is ended.
     */
    private var logins = 0

    /**
     * Points GFCAPIClient at baseUrl; the server-failure test calls it again with another URL, and
     * the login handler is reinstalled each time.
     */
    private fun start(baseUrl: String) {
        GFCAPIClient.startWithConfig(
            GFCAPIConfig(context, StandInDefaults.CLIENT_ID, StandInDefaults.CLIENT_SECRET, baseUrl, "/", listOf())
        )
        GFCAPIClient.authSession.requiresLoginHandler = { logins++ }
    }

    @Before
    fun setUp() {
        // Runs before start(...), so it is in place before GFCAPIClient is configured.
        StandInAndroidKeyStore.install()
        start(server.start())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Unwraps a Success; an Error becomes an AssertionError that carries the error, so a failing
     * call shows why it failed.
     */
    private fun <T> ok(result: GFCResult<T, GFCHTTPError>): T {
        if (result is GFCResult.Error) throw AssertionError("expected success, got ${result.error}")
        return (result as GFCResult.Success).value
    }

    /**
     * Returns the error of an Error result; any other result fails with an AssertionError that
     * names it.
     */
    private fun error(result: GFCResult<*, GFCHTTPError>): GFCHTTPError =
        (result as? GFCResult.Error)?.error ?: throw AssertionError("expected an error, got $result")

    @Test
    fun signUpConfirmAndSignIn() = runBlocking<Unit> {
        val signedUp = ok(GFCAPIClient.signUp("ann.new@example.com", "Breakdown1"))
        assertFalse(signedUp.UserConfirmed)
        ok(GFCAPIClient.confirmSignUp("ann.new@example.com", server.lastCode("ann.new@example.com", "signup")!!))

        ok(GFCAPIClient.signIn("ann.new@example.com", "Breakdown1"))

        assertTrue(GFCAPIClient.loggedIn)
        assertEquals("ann.new@example.com", GFCAPIClient.authSession.email)
        assertEquals(signedUp.UserSub, GFCAPIClient.authSession.uuid)
    }

    @Test
    fun refreshStoresNewTokens() = runBlocking<Unit> {
        // Signing in first gives the session the tokens the refresh needs; the refresh must then
        // store a different access token.
        ok(GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024"))
        val before = GFCAPIClient.authSession.accessToken

        ok(GFCAPIClient.refreshAuthTokens())

        assertNotEquals(before, GFCAPIClient.authSession.accessToken)
        assertTrue(GFCAPIClient.authSession.accessTokenValid)

        // Invalidated, the token counts as expired until the next refresh.
        GFCAPIClient.authSession.invalidateAccessToken()
        assertFalse(GFCAPIClient.authSession.accessTokenValid)
    }

    @Test
    fun forgotPasswordThenResetWithTheCode() = runBlocking<Unit> {
        // The reset code is read from the server under "reset" for the same address; signing in
        // with the new password shows the change was stored.
        ok(GFCAPIClient.forgotPassword("sam.motorist@example.com"))
        val code = server.lastCode("sam.motorist@example.com", "reset")!!

        ok(GFCAPIClient.confirmForgotPassword("sam.motorist@example.com", code, "NewPassword9"))

        ok(GFCAPIClient.signIn("sam.motorist@example.com", "NewPassword9"))
    }

    @Test
    fun changePasswordThenSignInWithIt() = runBlocking<Unit> {
        // changePassword is called on a signed-in session, and the second sign-in uses the new
        // password to show it took effect.
        ok(GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024"))

        ok(GFCAPIClient.changePassword("Rescue2024", "Changed2025"))

        ok(GFCAPIClient.signIn("jane.driver@example.com", "Changed2025"))
    }

    @Test
    fun changeEmailAndVerifyTheNewAddress() = runBlocking<Unit> {
        ok(GFCAPIClient.signIn("sam.motorist@example.com", "Rescue2024"))

        ok(GFCAPIClient.changeEmail("sam.new@example.com"))
        // The verification code is looked up under the old address; after verifying, sign-in works
        // with the new address and the session's email follows it.
        ok(GFCAPIClient.verifyUserAttributes(server.lastCode("sam.motorist@example.com", "email")!!))

        ok(GFCAPIClient.signIn("sam.new@example.com", "Rescue2024"))
        assertEquals("sam.new@example.com", GFCAPIClient.authSession.email)
    }

    @Test
    fun deleteAccountEndsTheSession() = runBlocking<Unit> {
        ok(GFCAPIClient.signIn("no.policy@example.com", "Rescue2024"))

        // After deletion, the session is logged out with no access token, the login handler has
        // run exactly once, and signing in again fails with UserNotFoundException.
        ok(GFCAPIClient.deleteAccount())

        assertFalse(GFCAPIClient.loggedIn)
        assertEquals(null, GFCAPIClient.authSession.accessToken)
        assertEquals(1, logins)
        assertEquals(
            GFCHTTPError.Server(GFCInitiateAuthError.UserNotFoundException),
            error(GFCAPIClient.signIn("no.policy@example.com", "Rescue2024"))
        )
    }

    @Test
    fun serviceErrorTypesMapToTheEndpointErrors() = runBlocking<Unit> {
        assertEquals(
            GFCHTTPError.Server(GFCInitiateAuthError.NotAuthorizedException),
            error(GFCAPIClient.signIn("jane.driver@example.com", "Wrong2024"))
        )
        assertEquals(
            GFCHTTPError.Server(GFCSignUpError.UsernameExistsException),
            error(GFCAPIClient.signUp("jane.driver@example.com", "Breakdown1"))
        )
        assertEquals(
            GFCHTTPError.Server(GFCInitiateAuthError.UserNotConfirmedException),
            error(GFCAPIClient.signIn("new.user@example.com", "Rescue2024"))
        )
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheChangeRetried() = runBlocking<Unit> {
        ok(GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024"))
        // Two hours on, the one-hour access token has expired; the 30-day refresh token has not.
        val later = System.currentTimeMillis() + 2 * 3_600_000L
        // Only the server's clock moves. The expired access token is rejected, refreshed with the
        // refresh token that is still valid, and changePassword succeeds, all without asking for a
        // login.
        server.clock = { later }

        ok(GFCAPIClient.changePassword("Rescue2024", "Changed2025"))

        assertEquals(0, logins)
        assertTrue(GFCAPIClient.loggedIn)
    }

    @Test
    fun unauthorisedWithoutAWorkingRefreshLogsOut() = runBlocking<Unit> {
        ok(GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024"))
        // The service no longer knows the refresh token (a month on, the grant has expired).
        val later = System.currentTimeMillis() + 31 * 24 * 3_600_000L
        server.clock = { later }

        // The refresh fails, so changeEmail returns Unauthorized, the login handler runs once and
        // the stored refresh token is cleared.
        assertEquals(
            GFCHTTPError.Unauthorized(GFCCommonError.Unauthorized),
            error(GFCAPIClient.changeEmail("jane.new@example.com"))
        )
        assertEquals(1, logins)
        assertEquals(null, GFCAPIClient.authSession.refreshToken)
    }

    @Test
    fun serverFailureIsADecodingErrorAndNoNetworkANetworkError() = runBlocking<Unit> {
        // Port 0 lets the OS pick a free port, which is read back from failing.address.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A length of -1 in sendResponseHeaders means the response has no body.
            createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
            start()
        }
        // finally stops the failing server even when the assertion throws.
        try {
            start("http://127.0.0.1:${failing.address.port}/")
            assertEquals(
                GFCHTTPError.Server(GFCCommonError.ResponseDecodingError),
                error(GFCAPIClient.signUp("ann.new@example.com", "Breakdown1"))
            )
        } finally {
            failing.stop(0)
        }

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's shadow now reports no active network, and the client reports this as
        // NoNetwork.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(
            GFCHTTPError.Network(GFCNetworkError.NoNetwork),
            error(GFCAPIClient.signUp("ann.new@example.com", "Breakdown1"))
        )
    }

    @Test
    fun sessionLastsItsLengthFromTheLastLogin() = runBlocking<Unit> {
        ok(GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024"))
        val session = GFCAPIClient.authSession
        session.defaultExpirationTimeInMinutes = 60
        assertTrue(session.loggedIn)

        // Values are written straight to the session's storage in gfSimpleDateFormat form, so
        // loggedIn and accessTokenValid read them as stored session times.
        val storage = session.storageManager
        storage.saveValue("LAST_LOGIN_EXPIRY_DATE_TIME", Date(System.currentTimeMillis() - 61 * 60_000L).gfSimpleDateFormat())
        assertFalse(session.loggedIn)
        session.defaultExpirationTimeInMinutes = 120
        assertTrue(session.loggedIn)

        // An access-token validity time one second in the past makes accessTokenValid false.
        storage.saveValue("ACCESS_TOKEN_VALID_DATE_TIME", Date(System.currentTimeMillis() - 1_000L).gfSimpleDateFormat())
        assertFalse(session.accessTokenValid)

        // Once the session has run out, a refresh is refused without asking the service.
        session.defaultExpirationTimeInMinutes = 60
        // The server is stopped, so the Unauthorized result and the single login call can only
        // come from the client's own session check.
        server.stop()
        assertEquals(GFCHTTPError.Unauthorized(GFCCommonError.Unauthorized), error(GFCAPIClient.refreshAuthTokens()))
        assertEquals(1, logins)
    }
}
