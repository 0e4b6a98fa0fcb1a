/*
 * Tests the local authentication manager under Robolectric. The credential vault reached through
 * mLocalAuthorization must save, update and remove a set of credentials.
 * configureAuthenticationPrompt must report its results to the callback it is given. setUp
 * installs StandInAndroidKeyStore before it builds the FragmentActivity and the
 * GFAuthenticationManager bound to it, so each test gets a new manager on a set-up activity.
 */
package com.cytanix.gflocalauthentication

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.cytanix.gflocalauthentication.manager.GFAuthenticationManager
import com.cytanix.gflocalauthentication.prompt.GFAuthorizationResult
import com.cytanix.gflocalauthentication.securecredentials.GFSecureLocalCredentials
import devicestandin.StandInAndroidKeyStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class GFAuthenticationManagerTest {
    private lateinit var activity: FragmentActivity
    private lateinit var manager: GFAuthenticationManager

    @Before
    fun setUp() {
        // Installed before the activity and manager are built, so it is in place for any key store
        // use the tests trigger.
        StandInAndroidKeyStore.install()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        manager = GFAuthenticationManager(activity)
    }

    @Test
    fun vaultKeepsUpdatesAndForgetsTheCredentials() {
        val vault = manager.mLocalAuthorization
        assertTrue(vault.saveSecureCredentials(GFSecureLocalCredentials("jane.driver@example.com", "Rescue2024")))
        // assertEquals compares with equals, so the credentials read back must equal a new object
        // built from the same two strings.
        assertEquals(GFSecureLocalCredentials("jane.driver@example.com", "Rescue2024"), vault.getSecureCredentials())

        assertTrue(vault.updateSecureCredentials(GFSecureLocalCredentials("jane.driver@example.com", "Changed2025"), true))
        assertEquals("Changed2025", vault.getSecureCredentials()?.password)
        assertTrue(manager.isSecureCredentialStored())

        vault.removeSecureCredentials()
        // After removal, both the vault read and isSecureCredentialStored must report nothing
        // stored, so the two agree.
        assertNull(vault.getSecureCredentials())
        assertFalse(manager.isSecureCredentialStored())
    }

    @Test
    fun storedCredentialsAreUnlockedByTheBiometricPrompt() {
        val results = mutableListOf<GFAuthorizationResult>()
        manager.configureAuthenticationPrompt { results.add(it) }
        // Nothing stored yet: no prompt, the request is cancelled at once.
        assertEquals(listOf(GFAuthorizationResult.CANCEL), results)

        manager.mLocalAuthorization.saveSecureCredentials(GFSecureLocalCredentials("jane.driver@example.com", "Rescue2024"))
        // Marks biometrics as available on Robolectric's BiometricManager shadow before the second
        // request.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // Cleared so the assertion below sees only the second request's results and not the
        // earlier CANCEL.
        results.clear()
        manager.configureAuthenticationPrompt { results.add(it) }
        // Lets two seconds of main-looper time pass, so anything the manager posts or delays
        // before showing the prompt has run and the shadow has a current session to authenticate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Runs the callback work that the successful authentication posted to the main looper,
        // before the results are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(GFAuthorizationResult.SUCCESS), results)
    }
}
