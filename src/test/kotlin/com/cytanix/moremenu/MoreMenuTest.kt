/*
 * Checks the More tab's screens. setUp starts StandInApp, sets HostActivity's route to More and
 * runs MoreOptionsNavigationItemController. It then keeps the NavHostFragment that the controller
 * places in body_fragment_holder. Three helpers read the nav host's primary fragment (shown), read
 * the view holders behind a GFRecyclerView (rows) and run a row's action by its title (tap). Tests
 * move either by tapping rows or by deep-link Uris through navController, then assert on views,
 * dialogs and started intents. The first test starts from the launcher instead and points navHost
 * at NavigationControllerActivity's nav host.
 */
package com.cytanix.moremenu

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.moremenu.navigation.MoreOptionsNavigationItemController
import com.cytanix.moremenu.ui.fragment.MoreAboutFragment
import com.cytanix.moremenu.ui.fragment.MoreContactUsFragment
import com.cytanix.moremenu.ui.fragment.MoreFAQsFragment
import com.cytanix.moremenu.ui.fragment.MoreFaqDetailsFragment
import com.cytanix.moremenu.ui.fragment.MoreMenuFragment
import com.cytanix.moremenu.ui.fragment.MoreMyAccountFragment
import com.cytanix.mygarage.HostActivity
import com.cytanix.mygarage.StandInApp
import com.cytanix.mygarage.waitFor
import com.cytanix.uikit.R as UikitR
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIDialog
import com.cytanix.uikit.uitextview.GFUITextView
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.textsOnScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MoreMenuTest : OnStandIns() {
    private val app = StandInApp()
    private lateinit var host: HostActivity
    private lateinit var navHost: NavHostFragment

    @Before
    fun setUp() {
        app.start()
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The route is set before the controller runs, and the controller is what places the nav
        // host waited for below.
        host.currentRoute = Route.More()
        MoreOptionsNavigationItemController(host, host.supportFragmentManager, host).doExecute()
        navHost = waitFor("the More tab") {
            host.supportFragmentManager.findFragmentById(UikitR.id.body_fragment_holder) as? NavHostFragment
        }
    }

    /**
     * Reified so the wanted class both names the wait and is checked with as?; polling continues
     * while some other destination is still primary.
     */
    private inline fun <reified T : Fragment> shown(): T =
        waitFor(T::class.java.simpleName) { navHost.childFragmentManager.primaryNavigationFragment as? T }

    /**
     * A list with no adapter or no collection yields an empty list instead of null.
     */
    private fun rows(fragment: Fragment, list: Int): List<GFItemViewHolder> =
        fragment.requireView().findViewById<GFRecyclerView>(list).mRecyclerAdapter?.mCollection.orEmpty()

    /**
     * Passes the row's own position to invokeAction; a title with no matching row gives index -1,
     * and get(-1) throws IndexOutOfBoundsException.
     */
    private fun List<GFItemViewHolder>.tap(title: String) {
        val position = indexOfFirst { it.item.itemTitle == title }
        get(position).item.invokeAction(position)
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp") // a phone's screen
    fun menuShowsTheMetadataItemsAtOnceAndOpensWebAndAppLinks() {
        // From the launcher to the More tab, read as shown right after it opens: no scrolling.
        val device = Device()
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        // Waits until the bottom navigation has at least one menu item before the More tab is
        // selected.
        device.waitFor("the tabs") { shell.bottomNavigationView?.menu?.takeIf { it.size() > 0 } }
        shell.bottomNavigationView!!.selectedItemId = GFMenu.MORE.menuId
        // The signed-in email among the visible texts marks the More menu as drawn.
        val onScreen = device.waitFor("the More menu") { shell.textsOnScreen().takeIf { "jane.driver@example.com" in it } }
        val menu = listOf("jane.driver@example.com", "Account settings", "My account", "My location", "FAQs", "Contact us",
            "About", "Shop", "CHAT NOW")
        // dropWhile skips every text before the email and take keeps nine, so the nine entries
        // must follow it in exactly this order; one extra text between them would shift the list
        // and fail.
        assertEquals(menu, onScreen.dropWhile { it != menu[0] }.take(menu.size))

        // From here, navHost is the shell's nav host, so shown() reads that host's fragments
        // instead of the HostActivity's.
        navHost = shell.supportFragmentManager.findFragmentById(UikitR.id.body_fragment_holder) as NavHostFragment
        val rows = rows(shown<MoreMenuFragment>(), R.id.rv_more_menu)
        rows.tap("Shop")
        // nextStartedActivity returns the intent that tapping Shop started.
        val web = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.com/shop", web.dataString)

        rows.tap("About")
        shown<MoreAboutFragment>()
        // Pops back to the menu; the rows are fetched again from the fragment shown after the pop.
        navHost.navController.popBackStack()
        // Account settings is a link inside the account row, reached through onLinkTapped with its
        // text and app Uri rather than through tap.
        rows(shown<MoreMenuFragment>(), R.id.rv_more_menu).first { it.type == GFViewHolderType.ACCOUNT_VIEWHOLDER }
            .item.onLinkTapped!!.invoke("Account settings", "app://my-account/")
        shown<MoreMyAccountFragment>()
    }

    @Test
    fun aboutShowsTheVersion() {
        // Navigates by deep link, without going through the menu row.
        navHost.navController.navigate(android.net.Uri.parse("app://about/"))
        val about = shown<MoreAboutFragment>()
        assertEquals("Version 4.22.5- standin",
            about.requireView().findViewById<TextView>(R.id.tv_more_app_version).text.toString())
    }

    @Test
    fun faqsLoadAndOpenAnAnswer() {
        rows(shown<MoreMenuFragment>(), R.id.rv_more_menu).tap("FAQs")
        val faqs = shown<MoreFAQsFragment>()
        // The FAQ list fills asynchronously, so rows are polled until the list is non-empty before
        // the first one is tapped.
        val list = waitFor("the FAQs") { rows(faqs, R.id.rv_faq_options).takeIf { it.isNotEmpty() } }
        list[0].item.invokeAction(0)

        val details = shown<MoreFaqDetailsFragment>().requireView()
        // Questions and answers are found by tag: ans1 starts GONE and must become VISIBLE after
        // ques1 is clicked.
        val answer = details.findViewWithTag<View>("ans1")
        assertEquals(View.GONE, answer.visibility)
        details.findViewWithTag<Button>("ques1").performClick()
        waitFor("the answer") { answer.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun faqsShowTheNoNetworkViewWhenTheServerIsDown() {
        // The customer API is stopped before the FAQs open, so their load fails; the no-network
        // view must then show and the list stay GONE.
        app.customerApi.stop()
        navHost.navController.navigate(android.net.Uri.parse("app://faqs/"))
        val faqs = shown<MoreFAQsFragment>().requireView()
        waitFor("the no-network view") {
            faqs.findViewById<View>(R.id.faqs_no_network_error).takeIf { it.visibility == View.VISIBLE }
        }
        assertEquals(View.GONE, faqs.findViewById<View>(R.id.rv_faq_options).visibility)
    }

    @Test
    fun contactUsOffersTheThreeTeamsNumbers() {
        navHost.navController.navigate(android.net.Uri.parse("app://contact-us/"))
        val contactUs = shown<MoreContactUsFragment>()
        val rows = rows(contactUs, R.id.rv_contact_us_list)
        assertEquals(listOf("App support team", "Membership team", "Breakdown team"),
            rows.filter { it.type == GFViewHolderType.BUTTON }.map { it.item.itemTitle })

        rows.tap("Membership team")
        val popup = waitFor("the call popup") {
            // Waits until the dialog has a view, since requireView would throw before then.
            contactUs.childFragmentManager.fragments.filterIsInstance<GFUIDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        // The expected number is read from the app's string resource, so the test follows whatever
        // that resource holds.
        val number = host.getString(R.string.green_flag_membership_team_phone_number)
        assertEquals("Membership team\n$number",
            popup.requireView().findViewById<GFUITextView>(UikitR.id.tv_ui_dialog_header).text.toString())
        popup.requireView().findViewById<GFUIButton>(UikitR.id.button_dialog).performClick()
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial Uri's scheme-specific part must be exactly the number shown in the popup.
        assertEquals(number, dial.data!!.schemeSpecificPart)
    }
}
