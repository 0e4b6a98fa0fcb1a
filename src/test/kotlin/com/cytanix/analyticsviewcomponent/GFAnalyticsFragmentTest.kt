/*
 * Runs one Robolectric test of a GFAnalyticsFragment subclass through its whole life. The fragment
 * is added to a plain AppCompat activity, and its kit-built rows are laid out and tapped. A dialog
 * is then shown from it and closed. Segment analytics is started before each test with a
 * connection factory that throws on every request, so page tracking runs while every upload
 * attempt fails. SegmentAnalyticsManager.currentPage is the shared state the test follows: it
 * names the fragment's page after attach, switches to the popup's page while the dialog is up, and
 * returns to the fragment's page once the dialog closes.
 */
package com.cytanix.analyticsviewcomponent

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.R
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFCustomerPolicyItem
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.recyclerview.collection.ViewHolderButton
import com.cytanix.uikit.toolbar.NavigationBar
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIDialog
import com.cytanix.uikit.uitextview.GFUITextView
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import java.io.IOException
import java.net.HttpURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Runs under Robolectric, so activities, fragments, views and the main looper work on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class GFAnalyticsFragmentTest {

    /** A My cover screen built from the kit: title bar and a list with a policy row and a button row. */
    class PoliciesScreen : GFAnalyticsFragment() {
        /**
         * This is the page the base fragment reports to SegmentAnalyticsManager; the test expects
         * currentPage to equal it once the fragment is shown.
         */
        override val analyticsPage: GFAnalyticsPage = GFAnalyticsPage.myCoverHome
        /**
         * Holds the value passed to the button row's click callback and stays -1 until that row is
         * tapped; the test expects 1, the index of the second item in mCollection.
         */
        var tappedPosition = -1
        /**
         * Set only by the policy row's More information button, so the test can see that the click
         * reached this fragment's callback.
         */
        var moreInfoTapped = false

        /**
         * Builds the layout in code, with no XML: a vertical LinearLayout holding a NavigationBar
         * above a GFRecyclerView.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val list = GFRecyclerView(requireContext())
            // The order of mCollection matters, because the button row's onItemClick receives its
            // position in this list.
            list.mRecyclerAdapter = GFRecyclerViewBaseAdapter().apply {
                // The policy row is given no renewal data, and the test expects its renew button
                // to be GONE.
                mCollection = mutableListOf(
                    GFItemViewHolder(GFViewHolderType.CUSTOMER_POLICY_OVERVIEW, GFCustomerPolicyItem(
                        itemTitle = "AB12 CDE", policyNumber = "GF123456", policyHolderName = "J Smith",
                        coveredUntil = "1 Jan 2030",
                        moreInfoButton = ViewHolderButton("More information", GFButtonStyle.GREEN, true) { moreInfoTapped = true })),
                    GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFItem("Add policy", buttonStyle = GFButtonStyle.YELLOW, onItemClick = { tappedPosition = it })))
            }
            return LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(NavigationBar(requireContext()).apply { title = "My cover" })
                addView(list)
            }
        }
    }

    /**
     * Makes every Segment upload fail with IOException, so analytics calls run with no server to
     * reach.
     */
    private class OfflineConnectionFactory : ConnectionFactory() {
        override fun openConnection(url: String): HttpURLConnection = throw IOException("no analytics server in tests")
    }

    /**
     * Runs before each test; INTERNET is granted first so the permission is already in place when
     * Analytics.Builder is given the application.
     */
    @Before
    fun startAnalytics() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        try {
            // Only the first start in the JVM succeeds; later calls throw IllegalStateException,
            // which is caught so every test can run this setup.
            SegmentAnalyticsManager.start(app, Analytics.Builder(app, "test-write-key").connectionFactory(OfflineConnectionFactory()))
        } catch (alreadyStarted: IllegalStateException) {
            // The Segment singleton lives for the whole test JVM.
        }
    }

    @Test
    fun screenTracksItsPageShowsItsRowsAndHostsATrackedPopup() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, because AppCompat widgets need an
        // AppCompat theme when the content is inflated.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        val screen = PoliciesScreen()
        // commitNow attaches the fragment at once, so onCreateView has run before the looper is
        // idled for any work the fragment posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()
        assertEquals(GFAnalyticsPage.myCoverHome, SegmentAnalyticsManager.currentPage)

        val root = screen.requireView()
        // Views are not laid out here unless asked; measuring and laying out at exactly 1080×1920
        // lets the RecyclerView bind its rows so they can be found and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        assertEquals("GF123456", root.findViewById<GFUITextView>(R.id.tv_show_policy_number).text.toString())
        assertEquals(View.GONE, root.findViewById<GFUIButton>(R.id.btn_renew_policy).visibility)
        root.findViewById<GFUIButton>(R.id.more_info_button).performClick()
        assertTrue(screen.moreInfoTapped)
        // The button row is found by its view tag, and then its inner viewholder_button is
        // clicked.
        root.findViewWithTag<View>("vh-Add policy").findViewById<GFUIButton>(R.id.viewholder_button).performClick()
        assertEquals(1, screen.tappedPosition)

        var called = false
        // The popup page wraps the screen's page; the assertions below expect its page name
        // alongside the screen's app section, "my cover".
        screen.showAnalyticsDialog(GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.myCoverHome),
            GFItemImage.CALL_US.resource, "Something went wrong", "Please try again.",
            buttons = listOf(GFAnalyticsDialogButton("Try again", buttonStyle = GFButtonStyle.GREEN) {
                // The button handler closes the dialog itself through mGFAnalyticsDialog, and
                // closing it should restore the screen's page.
                called = true
                screen.mGFAnalyticsDialog?.closeDialog()
            }))
        ShadowLooper.idleMainLooper()
        // The dialog must be the fragment's only child fragment; single() fails the test if there
        // are none or more than one.
        val dialog = screen.childFragmentManager.fragments.single() as GFUIDialog
        val dialogView = dialog.requireView()
        assertEquals("Something went wrong", dialogView.findViewById<GFUITextView>(R.id.tv_ui_dialog_header).text.toString())
        assertEquals("Please try again.", dialog.mTvDialogContent.text.toString())
        assertEquals("technical error popup", SegmentAnalyticsManager.currentPage?.pageName)
        assertEquals("my cover", SegmentAnalyticsManager.currentPage?.appSection)

        // The looper is idled after the click so the dialog's removal and the page change are
        // processed before they are checked.
        dialogView.findViewById<GFUIButton>(R.id.button_dialog).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(called)
        assertFalse(dialog.isAdded)
        assertEquals(GFAnalyticsPage.myCoverHome, SegmentAnalyticsManager.currentPage)
    }
}
