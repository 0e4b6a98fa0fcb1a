package com.cytanix.renewals

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.policy.apiclient.acceptPolicyRenewal
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceRequest
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.renewals.ui.RenewPolicyFragment
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.features.mycover.ComposeScreen
import com.garsaria.greenflag.features.mycover.CoverStandIns
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner

/**
 * C5: the renewal flow of a policy the customer API serves with a renewal (Jane's RR-100002,
 * renewal RN-100002, £139.50 a year, renewing when the policy ends in 14 days).
 */
@RunWith(RobolectricTestRunner::class)
class RenewPolicyTest : OnStandIns() {
    private val standIns = CoverStandIns()
    private val renewalDate = LocalDate.now().plusDays(14).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

    @Before
    fun setUp() {
        standIns.start().loadPolicies()
    }

    private var screen: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        // The final step's endless loading animation would otherwise tick on in the next test.
        screen?.destroy()
    }

    private fun renewRR100002(): ComposeScreen {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            screen = it
        }.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RenewPolicyFragment().apply { arguments = bundleOf("policyId" to "RR-100002") })
            .commitNow()
        val details = ComposeScreen(activity).waitFor(renewalDate)
        // One vehicle on the policy: one vehicle line, none for the policy's own product cover.
        assertTrue(details.has("Your vehicle"))
        assertFalse(details.texts().any { it.contains("null") })
        return details
            .click("MY DETAILS ARE CORRECT")
            .waitFor("£139.50")
            .click("CONTINUE WITH ANNUAL PAYMENT")
            .click("RENEW NOW")
    }

    private fun renewalStatus() = runBlocking {
        (GFApiClient.getPolicies(usingCache = false) as GFApiResult.Success).data.policies
            .first { it.policyNumber == "RR-100002" }.renewal?.renewalStatus
    }

    @Test
    fun acceptedRenewalShowsTheSuccessDialogWithItsDate() {
        val screen = renewRR100002().waitFor("RENEWAL SUCCESSFUL")

        assertEquals(true, screen.has(renewalDate))
        assertEquals("Accepted", renewalStatus())
    }

    @Test
    fun renewalTheStandInRefusesShowsTheErrorDialog() {
        // Accepted elsewhere since the app loaded the policies: the stand-in refuses it again.
        runBlocking { GFApiClient.acceptPolicyRenewal(GFRenewalAcceptanceRequest("RN-100002")) }

        renewRR100002().waitFor("WE COULDN'T RENEW YOUR COVER")
    }
}
