package com.garsaria.greenflag.rescue.rmegetlocation

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFMemberAddress
import com.garsaria.greenflag.rescue.rmegetlocation.util.HomeCoverValidator
import com.garsaria.greenflag.rescue.rmegetlocation.util.PolicyAddressCoordinateProvider
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A vehicle counts as at home within a quarter of a mile of the policy address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCoverValidatorTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun atHome(vehicle: LatLng, homeLatLong: String?): Boolean? {
        val address = GFMemberAddress("10 Whitehall", null, null, "Greater London", "London", "SW1A 2ER", homeLatLong)
        var result: Boolean? = null
        HomeCoverValidator(vehicle, PolicyAddressCoordinateProvider(address, context))
            .isVehicleWithinHomeCoverRadius { result = it }
        return result
    }

    @Test
    fun quarterMileAroundThePolicyAddress() {
        // 0.0027 degrees of latitude is about 300 m, 0.0045 about 500 m.
        assertEquals(true, atHome(LatLng(51.5072, -0.1265), "51.5045,-0.1265"))
        assertEquals(false, atHome(LatLng(51.5090, -0.1265), "51.5045,-0.1265"))
        // No stored coordinate and no location permission: the vehicle is not taken to be at home.
        assertEquals(false, atHome(LatLng(51.5045, -0.1265), null))
    }
}
