package com.garsaria.greenflag

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README): starts the stand-in servers, then the app from its launcher
 * activity as a device would, and prints the screen it reaches (its activity and visible texts).
 * Options (-D...): email and password sign the user in first (as a returning user);
 * min-supported-version makes the stand-in's version-support file reject older apps.
 * Not a test (its name matches no test pattern): it runs only when named with -Dtest=StartApp. The
 * screen is also written to target/start-screen.txt, which the README's command prints.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        private val backends = StandInBackends()

        @BeforeClass @JvmStatic
        fun startStandIns() {
            backends.start()
            System.getProperty("min-supported-version")?.let { backends.customerApi.minSupportedVersion = it }
        }

        @AfterClass @JvmStatic
        fun stopStandIns() = backends.stop()
    }

    @Test
    fun start() {
        System.getProperty("email")?.let { email ->
            runBlocking { GFCAPIClient.signIn(email, System.getProperty("password") ?: "Rescue2024") }
        }
        val device = Device()
        device.tapLauncher()
        // The screen has settled when it has shown the same texts for about two seconds.
        var last = ""
        var same = 0
        device.waitFor("the screen to settle") {
            val now = device.top.javaClass.name + device.top.visibleTexts()
            same = if (now == last) same + 1 else 0
            last = now
            true.takeIf { same >= 70 }
        }
        val screen = "Screen reached: " + device.top.javaClass.name + "\n" +
            device.top.visibleTexts().joinToString("") { "  $it\n" }
        println(screen)
        // The test run keeps standard output in its report; the start command prints this file.
        File("target/start-screen.txt").writeText(screen)
    }
}
