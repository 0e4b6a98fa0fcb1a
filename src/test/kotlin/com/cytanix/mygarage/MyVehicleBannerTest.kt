/*
 * Unit-tests MyVehicleBannerMapper.map without Robolectric. The mapper takes an optional fetch
 * error plus the MOT and tax states and returns a banner or null. First the test checks that an
 * error yields its own retryable banner whatever the states. It then walks a table of state pairs
 * to their expected description and icon, and ends with the pairs that give no banner.
 */
package com.cytanix.mygarage

import com.cytanix.gfcustomersdk.api.error.GFHPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.mygarage.domain.model.GFTaxMotState.EXPIRED
import com.cytanix.mygarage.domain.model.GFTaxMotState.UNAVAILABLE
import com.cytanix.mygarage.domain.model.GFTaxMotState.VALID
import com.cytanix.mygarage.domain.model.GFTaxMotState.WARNING
import com.cytanix.mygarage.ui.mapper.MyVehicleBannerMapper
import com.cytanix.uikit.enums.GFItemImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** One banner at most: a fetch error first, then both items, then expired before expiring soon. */
class MyVehicleBannerTest {

    private val mapper = MyVehicleBannerMapper()

    @Test
    fun bannerPriority() {
        // NO_NETWORK wins even with both items EXPIRED: the banner is the network-error one, with
        // a retry action.
        val network = mapper.map(GFNetworkError.NO_NETWORK, motState = EXPIRED, taxState = EXPIRED)!!
        assertEquals(R.string.my_vehicle_network_error_title, network.title)
        assertTrue(network.hasRetryCta)
        // A vehicle the look-up does not recognise gives the technical-difficulty content, also
        // with a retry action.
        val unknown = mapper.map(GFHPIError.VEHICLE_NOT_RECOGNIZED, motState = UNAVAILABLE, taxState = UNAVAILABLE)!!
        assertEquals(R.string.my_vehicle_technical_difficulty_content, unknown.description)
        assertTrue(unknown.hasRetryCta)

        // (mot, tax) -> expected description
        val cases = listOf(
            Triple(EXPIRED, EXPIRED, R.string.my_vehicle_tax_and_mot_expired_banner_content),
            Triple(WARNING, WARNING, R.string.my_vehicle_tax_and_mot_expires_soon_banner_content),
            Triple(WARNING, EXPIRED, R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_content),
            Triple(EXPIRED, WARNING, R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_content),
            Triple(VALID, EXPIRED, R.string.my_vehicle_tax_expired_banner_content),
            Triple(EXPIRED, UNAVAILABLE, R.string.my_vehicle_mot_expired_banner_content),
            Triple(VALID, WARNING, R.string.my_vehicle_tax_expires_soon_banner_content),
            Triple(WARNING, UNAVAILABLE, R.string.my_vehicle_mot_expires_soon_banner_content),
        )
        // Each case passes no error, so only the two states decide the banner.
        for ((mot, tax, description) in cases) {
            val banner = mapper.map(null, motState = mot, taxState = tax)!!
            assertEquals("mot $mot, tax $tax", description, banner.description)
            // Expected icon is the red exclamation when either item is EXPIRED, otherwise
            // expiry-soon; for example WARNING with EXPIRED gives red, and WARNING with
            // UNAVAILABLE gives expiry-soon.
            val icon = if (mot == EXPIRED || tax == EXPIRED) GFItemImage.CIRCLE_EXCLAMATION_RED else GFItemImage.EXPIRY_SOON
            // Compares against the GFItemImage's resource, because the banner's icon field holds
            // the resource value.
            assertEquals("mot $mot, tax $tax", icon.resource, banner.icon)
        }
        // With nothing expired or due soon, including an UNAVAILABLE MOT beside a VALID tax, there
        // is no banner at all.
        assertNull(mapper.map(null, motState = VALID, taxState = VALID))
        assertNull(mapper.map(null, motState = UNAVAILABLE, taxState = VALID))
    }
}
