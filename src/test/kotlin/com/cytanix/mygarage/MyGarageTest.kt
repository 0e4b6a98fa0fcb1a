/*
 * Drives the My Garage tab under Robolectric, through its navigation controller inside a
 * HostActivity, after StandInApp signs a customer in. Every test builds a fresh host and
 * controller. doExecute then puts a NavHostFragment in the body holder, and that fragment's
 * primary navigation fragment is the MyGarageFragment. The helpers reach it through waitFor, which
 * idles the main looper until the fragment appears. One test forces a 500 from the customer API to
 * reach the error page, then clears it and retries. The other checks that the welcome dialog is
 * absent when the list is opened a second time.
 */
package com.cytanix.mygarage

import androidx.navigation.fragment.NavHostFragment
import com.cytanix.mygarage.fragment.MyGarageFragment
import com.cytanix.mygarage.fragment.MyVehicleFragment
import com.cytanix.mygarage.navigation.MyGarageNavigationItemController
import com.cytanix.uikit.R as UikitR
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIDialog
import com.cytanix.uikit.uitextview.GFUITextView
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.common.error.GFErrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyGarageTest : OnStandIns() {
    private val app = StandInApp()
    private lateinit var host: HostActivity
    private lateinit var controller: MyGarageNavigationItemController

    @Before
    fun setUp() {
        // Signs in before the host and controller are built, so the vehicle list the customer API
        // returns belongs to a signed-in customer.
        app.start()
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The host serves as the context, as the owner of the fragment manager and as the
        // IControllerView the controller reports to.
        controller = MyGarageNavigationItemController(host, host.supportFragmentManager, host)
    }

    /**
     * Returns whatever fragment sits in the holder HostActivity uses as its content, or null
     * before doExecute has committed one.
     */
    private fun shown() = host.supportFragmentManager.findFragmentById(UikitR.id.body_fragment_holder)

    /**
     * Succeeds only when the holder has a NavHostFragment whose primary navigation fragment is a
     * MyGarageFragment; in any other state the lambda returns null and waitFor keeps idling.
     */
    private fun garage() = waitFor("the vehicle list") {
        (shown() as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment as? MyGarageFragment
    }

    /**
     * The welcome popup is looked for as a GFUIDialog among the garage's child fragments; null
     * means no such dialog is added.
     */
    private fun welcomePopup(garage: MyGarageFragment) = garage.childFragmentManager.fragments.filterIsInstance<GFUIDialog>().firstOrNull()

    @Test
    fun listsThePolicyVehiclesWithTryAgainOnErrorsAndOpensMyVehicle() {
        // Every customer API call answers 500 until forcedStatus is set back to null, so the first
        // load ends on the error page.
        app.customerApi.forcedStatus = 500
        controller.doExecute()
        val error = waitFor("the error page") { shown() as? GFErrorFragment }
        // single fails the test unless exactly one button reads Try again.
        val tryAgain = error.requireView().descendants().filterIsInstance<GFUIButton>().single { it.text == "Try again" }

        // Clearing the forced status before the click lets the retried load succeed.
        app.customerApi.forcedStatus = null
        tryAgain.performClick()

        val garage = garage()
        // The adapter's collection holds one row per vehicle, in the order asserted below.
        val rows = garage.requireView().findViewById<GFRecyclerView>(R.id.rv_vehicles).mRecyclerAdapter!!.mCollection!!
        assertEquals(listOf("AB12CDE", "CD34EFG", "EF56GHI"), rows.map { it.item.itemTitle })
        assertEquals("VAUXHALL CORSA", rows[1].item.itemContent)

        // invokeAction takes the row's position; row 1 is CD34EFG, which the My Vehicle screen
        // must then carry.
        rows[1].item.invokeAction(1)
        val vehicle = waitFor("My Vehicle") {
            garage.parentFragmentManager.primaryNavigationFragment as? MyVehicleFragment
        }
        assertEquals("CD34EFG", vehicle.vehicle?.registration)
    }

    @Test
    fun welcomePopupShowsOnce() {
        controller.doExecute()
        val popup = waitFor("the welcome popup") { welcomePopup(garage()) }
        val popupView = popup.requireView()
        assertEquals("Tax and MOT reminders",
            popupView.findViewById<GFUITextView>(UikitR.id.tv_ui_dialog_header).text.toString())
        popupView.findViewById<GFUIButton>(UikitR.id.button_dialog).performClick()
        // The lambda yields a value only once the dialog is no longer added, so waitFor returns
        // when it has closed.
        waitFor("the popup to close") { popup.isAdded.not().takeIf { it } }

        controller.doExecute()
        // Requires a garage fragment other than the one that hosted the popup, and a resumed one,
        // so the check below looks at the reopened list and not the old one.
        val again = waitFor("the list again") { garage().takeIf { it !== popup.parentFragment && it.isResumed } }
        assertTrue(welcomePopup(again) == null)
    }
}
