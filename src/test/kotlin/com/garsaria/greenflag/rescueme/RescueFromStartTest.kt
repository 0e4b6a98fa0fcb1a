package com.garsaria.greenflag.rescueme

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.StandInBackends
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.openDialogs
import com.garsaria.greenflag.visibleTexts
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.UserLocationMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** R1, R2, R8 from the launcher: the Rescue tab starts a rescue request, and a cancelled one returns to the tab. */
@RunWith(RobolectricTestRunner::class)
class RescueFromStartTest {

    companion object {
        private val backends = StandInBackends()

        @BeforeClass @JvmStatic
        fun startStandIns() = backends.start()

        @AfterClass @JvmStatic
        fun stopStandIns() = backends.stop()
    }

    private val device = Device()

    private fun bookARescueMap(shell: NavigationControllerActivity): UserLocationMapFragment = device.waitFor("the book-a-rescue map") {
        (shell.supportFragmentManager.findFragmentById(com.cytanix.uikit.R.id.body_fragment_holder) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? UserLocationMapFragment
    }

    @Test
    fun rescueMeStartsTheRequestAndCancellingReturnsToTheRescueTab() {
        runBlocking { GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024") }
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        val map = bookARescueMap(shell)

        map.requireView().findViewById<View>(R.id.rescue_me_btn_1).performClick()
        val request = device.waitForActivity<RescueMeQuestionActivity>()

        RescueStandIns.tap(request.window.decorView, request.getString(R.string.cancel_rescue_button_label))
        val confirmation = device.waitFor("the cancel confirmation") { openDialogs(request.supportFragmentManager).firstOrNull()?.view }
        RescueStandIns.tap(confirmation, request.getString(R.string.rescue_cancel_button_label))
        val cancelled = device.waitForActivity<RescueCancelledActivity>()
        cancelled.findViewById<View>(R.id.rescue_return_to_homepage_button).performClick()

        // The shell shows its Rescue tab again: the book-a-rescue map.
        val mapText = map.getString(R.string.my_location_title)
        device.waitFor("the Rescue tab again") {
            (device.top as? NavigationControllerActivity)?.takeIf { request.isFinishing && mapText in it.visibleTexts() }
        }
    }
}
