/*
 * Walks the smart-symptoms questionnaire of a rescue request, using the motorway helpers to start
 * it, drive its fragments and hand its result back. Setup fetches the symptom tree with the cache
 * bypassed. The first test answers two questions and dismisses the advice popup. It then enters
 * extra text and checks that the answers and the trimmed text land in the rescue request builder.
 * The second test checks that changing an answer replaces its entry, and that cancelling from the
 * critical popup finishes both activities with result codes.
 */
package com.cytanix.smartsymptoms

import android.app.Activity
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.motorway.choose
import com.cytanix.motorway.popup
import com.cytanix.motorway.result
import com.cytanix.motorway.screen
import com.cytanix.motorway.returnTo
import com.cytanix.motorway.settle
import com.cytanix.motorway.startRescueRequest
import com.cytanix.motorway.started
import com.cytanix.motorway.tap
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.smartsymptoms.fragment.SmartSymtomsExtraInformationFragment
import com.cytanix.smartsymptoms.fragment.SmartSymtomsFragment
import com.cytanix.smartsymptoms.navigation.SmartSymptomsNavigationActivity
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.uitextview.GFUITextView
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.rescueme.rescue.arrangeyourrescue.RescueMeArrangeYourRescueFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The smart-symptoms questionnaire (R4) of the rescue request, on the symptom tree the customer-API stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class SmartSymptomsJourneyTest : OnStandIns() {

    @Before
    fun start() {
        // The rescue request reads the tree from the cache this fills.
        assertTrue(runBlocking { GFApiClient.getSmartSymptoms(useCache = false) } is GFApiResult.Success)
    }

    /**
     * The current question fragment inside the questionnaire's nav host.
     */
    private fun SmartSymptomsNavigationActivity.question() = screen<SmartSymtomsFragment>(R.id.smart_symptoms_nav_host)

    @Test
    fun answersWalkTheTreeToTheAdviceAndTheExtraInformationIntoTheRescueRequest() {
        val request = startRescueRequest()
        request.gotoSmartSymptoms()
        // started returns the questionnaire activity the request launched with request code 10007,
        // plus the value that returnTo takes later.
        val (activity, started) = request.started(SmartSymptomsNavigationActivity::class.java, 10007)
        val first = activity.question()
        assertEquals("What's wrong with your vehicle?", first.requireView().findViewById<GFUITextView>(R.id.tv_smart_symptoms_question).text.toString())
        // Continue stays disabled until an answer is chosen.
        assertFalse(first.mContinueButton.isEnabled)
        first.mAnswerSpinner.choose("Engine won't start")
        first.mContinueButton.performClick()
        // settle lets the move to the next question finish before that question is looked up.
        settle()

        val second = activity.question()
        assertEquals("What happens when you turn the key?", second.requireView().findViewById<GFUITextView>(R.id.tv_smart_symptoms_question).text.toString())
        second.mAnswerSpinner.choose("Nothing happens")
        second.mContinueButton.performClick()
        settle()
        // This answer ends the tree in advice, shown as a popup over the second question and
        // tracked as the warning page.
        val advice = second.popup()
        assertEquals("smart symptoms warning popup", SegmentAnalyticsManager.currentPage?.pageName)
        advice.requireView().tap("Continue")

        val extra = activity.screen<SmartSymtomsExtraInformationFragment>(R.id.smart_symptoms_nav_host)
        val field = extra.requireView().findViewById<GFEditTextField>(R.id.et_rescue_me_extra_info_text)
        // The text has leading and trailing spaces and a newline; the request below receives it
        // trimmed, with the newline turned into a single space.
        field.setText("  Battery light came on\nthen nothing at all ")
        settle()
        assertEquals("36 characters left", extra.requireView().findViewById<GFUITextView>(R.id.tv_character_remaining).text.toString())
        extra.requireView().tap(activity.getString(R.string.motorway_continue_button_label))

        // The questionnaire has set RESULT_OK before returnTo hands the result to the request.
        assertEquals(Activity.RESULT_OK, activity.result.first)
        activity.returnTo(request, started)
        val rescue = request.rescueRequestManager.rescueRequestBuilder
        // The root question's entry comes first, then one entry per answer, each with the ZAPP
        // prefix.
        assertEquals(listOf("ZAPP - What's wrong", "ZAPP - Engine won't start", "ZAPP - Nothing happens"), rescue.smartSymptoms)
        assertEquals("Battery light came on then nothing at all", rescue.additionalDetails)
        // After the questionnaire, the request moves on to arranging the rescue.
        assertTrue(request.currentFragment() is RescueMeArrangeYourRescueFragment)
    }

    @Test
    fun aChangedAnswerDropsItsFollowUpAndCriticalAdviceCancelsTheRescue() {
        val request = startRescueRequest()
        request.gotoSmartSymptoms()
        val (activity, started) = request.started(SmartSymptomsNavigationActivity::class.java, 10007)
        val first = activity.question()
        first.mAnswerSpinner.choose("Flat tyre")
        // Choosing a first answer adds it after the root entry.
        assertEquals(listOf("ZAPP - What's wrong", "ZAPP - Flat tyre"), first.mSmartSymptoms.map { it.answerWithPrefix })
        first.mAnswerSpinner.choose("Something else")
        // Choosing another answer on the same question replaces that entry rather than adding a
        // third.
        assertEquals(listOf("ZAPP - What's wrong", "ZAPP - Something else"), first.mSmartSymptoms.map { it.answerWithPrefix })

        first.mContinueButton.performClick()
        settle()
        assertEquals("smart symptoms critical popup", SegmentAnalyticsManager.currentPage?.pageName)
        // Cancelling from the critical popup starts another activity for result with code 10002.
        first.popup().requireView().tap(activity.getString(R.string.smart_symptoms_cancel_rescue_button_label))

        val cancelled = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10002, cancelled.requestCode)
        // Feeding back result code 10002, with no data, makes the questionnaire finish with 10002
        // as its own result code.
        shadowOf(activity).receiveResult(cancelled.intent, 10002, null)
        assertTrue(activity.isFinishing)
        assertEquals(10002, activity.result.first)
        // Handing that result back to the rescue request finishes the request too, with 10001.
        activity.returnTo(request, started)
        assertTrue(request.isFinishing)
        assertEquals(10001, request.result.first)
    }
}
