/*
 * Drives the towing questionnaire of a rescue request, with the metadata fetched first. Each step
 * is a fragment in the towing nav host, found with screen and advanced by its continue button.
 * settle runs after each click so the next fragment is in place. The first test starts from the
 * rescue request, answers every step and checks that the towing details reach the request builder.
 * The second builds the questionnaire on its own and checks that picking Other disables continue,
 * and that its popup's cancel ends the questionnaire with code 10002.
 */
package com.cytanix.towing

import android.app.Activity
import android.content.Intent
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.motorway.choose
import com.cytanix.motorway.popup
import com.cytanix.motorway.result
import com.cytanix.motorway.screen
import com.cytanix.motorway.returnTo
import com.cytanix.motorway.settle
import com.cytanix.motorway.shown
import com.cytanix.motorway.startRescueRequest
import com.cytanix.motorway.started
import com.cytanix.motorway.tap
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.towing.navigation.TowingNavigationActivity
import com.cytanix.towing.axletype.AxleTypeFragment
import com.cytanix.towing.plugtype.PlugTypeFragment
import com.cytanix.towing.towballtype.TowballTypeFragment
import com.cytanix.towing.whatareyoutowing.WhatAreYouTowingFragment
import com.cytanix.uikit.uibutton.GFUIButton
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.rescueme.rescue.rmevehicleregistration.fragment.RescueMeVehicleRegQuestionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The towing questionnaire (R3) of the rescue request, on the metadata the customer-API stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class TowingJourneyTest : OnStandIns() {

    @Before
    fun start() {
        // Fetches the metadata before any activity is built; the result is not checked.
        runBlocking { GFApiClient.getMetadata() }
    }

    /**
     * Continue buttons are found by id among the activity's views, not through each fragment.
     */
    private fun TowingNavigationActivity.continueButton(id: Int) = findViewById<GFUIButton>(id)

    /** Steps 1-3: a caravan of the standard measurements with a towball, up to the plug step. */
    private fun TowingNavigationActivity.upToPlugStep() {
        val what = screen<WhatAreYouTowingFragment>(R.id.towing_nav_host)
        val whatContinue = continueButton(R.id.what_are_you_towing_continue_button)
        // Continue is disabled until something to tow is picked.
        assertFalse(whatContinue.isEnabled)
        what.mSelectWhatAreYouTowingDialogSpinner.choose("Caravan")
        assertTrue(whatContinue.isEnabled)
        whatContinue.performClick()
        settle()
        // Yes accepts the standard measurements, which the first test later reads as height 3,
        // length 7, width 2.55 and weight 3500.
        findViewById<GFUIButton>(R.id.towing_measurement_yes_button).performClick()
        settle()
        screen<TowballTypeFragment>(R.id.towing_nav_host).mSelectTowballTypeSpinner.choose("Towball")
        continueButton(R.id.towball_type_continue_button).performClick()
        settle()
    }

    @Test
    fun towingDetailsFromTheLastStepReachTheRescueRequest() {
        val request = startRescueRequest()
        // These taps take the request through the earlier questions up to the towing one.
        request.shown.tap("No")
        request.shown.tap(request.getString(R.string.rescue_question_not_at_home_lbl))
        request.findViewById<GFUIButton>(R.id.rescue_emg_ques_towing_yes_btn).performClick()
        settle()
        // The towing popup must be acknowledged before the towing questionnaire is started with
        // request code 10006.
        request.currentFragment()!!.popup().requireView().tap(request.getString(R.string.rescue_towing_ok_got_it_button_label))
        val (activity, started) = request.started(TowingNavigationActivity::class.java, 10006)

        activity.upToPlugStep()
        activity.screen<PlugTypeFragment>(R.id.towing_nav_host).mSelectPlugTypeSpinner.choose("13-pin")
        activity.continueButton(R.id.plug_type_continue_button).performClick()
        settle()
        val axle = activity.screen<AxleTypeFragment>(R.id.towing_nav_host)
        // The axle step also needs an answer before continue is enabled.
        assertFalse(axle.mContinueButton.isEnabled)
        axle.mSelectAxleTypeSpinner.choose("Twin axle")
        axle.mContinueButton.performClick()
        settle()
        // The axle step is the last one: continuing finishes the activity with RESULT_OK.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, activity.result.first)
        activity.returnTo(request, started)

        // vehicleInformation holds every towing answer, with the measurements as strings.
        val towing = request.rescueRequestManager.rescueRequestBuilder.vehicleInformation!!
        assertEquals("Caravan", towing.towedItem)
        assertEquals(true, towing.towedItems)
        assertEquals(listOf("3", "7", "2.55", "3500"), listOf(towing.towedHeight, towing.towedLength, towing.towedWidth, towing.towedWeight))
        assertEquals("Towball", towing.towBallFitted)
        assertEquals("13-pin", towing.towedPlug)
        assertEquals("Twin axle", towing.towedAxleType)
        // With towing done, the request goes on to the vehicle registration question.
        assertTrue(request.currentFragment() is RescueMeVehicleRegQuestionFragment)
    }

    @Test
    fun otherRefusesContinueAndItsPopupCancelsTheRescue() {
        // Built directly, without a rescue request, so only the questionnaire's own result is
        // checked.
        val activity = Robolectric.buildActivity(TowingNavigationActivity::class.java).setup().get()
        settle()
        activity.upToPlugStep()
        val plug = activity.screen<PlugTypeFragment>(R.id.towing_nav_host)
        val plugContinue = activity.continueButton(R.id.plug_type_continue_button)
        plug.mSelectPlugTypeSpinner.choose("7-pin")
        // A plug type from the list enables continue.
        assertTrue(plugContinue.isEnabled)

        plug.mSelectPlugTypeSpinner.choose("Other")
        // Switching to Other disables continue again and opens a popup, tracked as the call popup
        // page.
        assertFalse(plugContinue.isEnabled)
        val popup = plug.popup()
        assertEquals("call greenflag popup", com.cytanix.segment.SegmentAnalyticsManager.currentPage?.pageName)
        popup.requireView().tap(activity.getString(R.string.towing_cancel_rescue_button_label))
        // Tapping cancel removes the popup.
        assertFalse(popup.isAdded)

        // The rescue-cancelled screen is started for 10002; its 10002 closes the questionnaire with 10002.
        val cancelled = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RescueCancelledActivity::class.java.name, cancelled.intent.component?.className)
        assertEquals(10002, cancelled.requestCode)
        shadowOf(activity).receiveResult(cancelled.intent, 10002, Intent())
        assertTrue(activity.isFinishing)
        assertEquals(10002, activity.result.first)
    }
}
