/*
 * Checks the three mappers that turn a policy's renewal status into My cover's status chip,
 * description and action-needed banner. setUp fetches the default customer's policies once and
 * keeps one without a renewal and one with. renewing(status) then copies the second with only
 * renewalStatus changed, so each status is tried on the API's own data without another call. The
 * mappers are built directly and fed these policies, with no screen involved.
 */
package com.garsaria.greenflag.features.mycover

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.uikit.enums.GFItemImage
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.mycover.mapper.BannerItemMapper
import com.garsaria.greenflag.features.mycover.mapper.PolicyDescriptionMapper
import com.garsaria.greenflag.features.mycover.mapper.RenewalStatusMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The renewal status chip, description and banner of My cover, for Jane's policies as the
 * customer API serves them (RR-100001 without a renewal, RR-100002 renewing) in other states.
 */
@RunWith(RobolectricTestRunner::class)
class RenewalMappersTest : OnStandIns() {
    private val standIns = CoverStandIns()
    private lateinit var plain: GFPolicy
    private lateinit var renewing: GFPolicy

    @Before
    fun setUp() {
        standIns.start()
        // The cast throws if the fetch did not return Success, which fails setUp before any test
        // runs.
        val policies = runBlocking { (GFApiClient.getPolicies(usingCache = false) as GFApiResult.Success).data.policies }
        // first() throws if nothing matches, so the account must hold at least one policy of each
        // kind.
        plain = policies.first { it.renewal == null }
        renewing = policies.first { it.renewal != null }
    }

    /**
     * copy() at both levels leaves the fetched policy untouched, so every variant starts from the
     * same waiting renewal.
     */
    private fun renewing(status: String) = renewing.copy(renewal = renewing.renewal!!.copy(renewalStatus = status))

    @Test
    fun statusChipTextAndColoursFollowTheRenewalStatus() {
        val mapper = RenewalStatusMapper()
        // The unchanged renewing policy maps to ending soon, with an amber background and black
        // text.
        val waiting = mapper.map(renewing)
        assertEquals(R.string.my_cover_policy_status_ending_soon, waiting.text)
        assertEquals(R.drawable.bg_policy_status_amber, waiting.backgroundColour)
        assertEquals(R.color.gf_black, waiting.textColour)

        // Lapsed maps to the red background with white text.
        val lapsed = mapper.map(renewing("Lapsed"))
        assertEquals(R.string.my_cover_policy_status_expired, lapsed.text)
        assertEquals(R.drawable.bg_policy_status_red, lapsed.backgroundColour)
        assertEquals(R.color.gf_white, lapsed.textColour)

        assertEquals(R.string.my_cover_policy_status_not_renewed, mapper.map(renewing("Declined")).text)
        val accepted = mapper.map(renewing("Accepted"))
        assertEquals(R.string.my_cover_policy_status_renewing_soon, accepted.text)
        assertEquals(R.drawable.bg_policy_status_green, accepted.backgroundColour)
        // A policy without a renewal reads active.
        assertEquals(R.string.my_cover_policy_status_active, mapper.map(plain).text)
    }

    @Test
    fun descriptionOnlyForStatusesThatNeedOne() {
        val mapper = PolicyDescriptionMapper()
        assertEquals(R.string.my_cover_policy_description_ending_soon, mapper.map(renewing))
        assertEquals(R.string.my_cover_policy_description_expired_not_renewing, mapper.map(renewing("LapsedByCustomer")))
        assertEquals(R.string.my_cover_policy_description_not_renewed, mapper.map(renewing("PaymentFailed")))
        // Accepted and a policy with no renewal both get null, so no description is shown for
        // them.
        assertNull(mapper.map(renewing("Accepted")))
        assertNull(mapper.map(plain))
    }

    @Test
    fun aRedStateOutranksWaitingWhateverTheOrder() {
        val mapper = BannerItemMapper()
        // The red status comes last in the list and still decides the banner, so the result does
        // not depend on order.
        val red = mapper.map(listOf(renewing, plain, renewing("CancelledStopList")))!!
        assertEquals(GFItemImage.EXCLAMATION_ICON, red.itemImage)
        assertEquals(R.drawable.bg_red_indicator, red.indicator)

        val amber = mapper.map(listOf(plain, renewing))!!
        assertEquals(GFItemImage.EXCLAMATION_AMBER_ICON, amber.itemImage)
        assertEquals(R.drawable.bg_amber_indicator, amber.indicator)

        // Accepted next to a plain policy gives no banner at all. The !! on the calls above throws
        // if the mapper returns null.
        assertNull(mapper.map(listOf(plain, renewing("Accepted"))))
    }
}
