/*
 * Turns a fetch error and the MOT and tax states into the optional warning banner for a vehicle.
 * Any error takes priority over the states and yields either a network banner or a
 * technical-difficulty banner. Otherwise a chain of checks picks title and content string
 * resources, testing combined cases before single ones, and returns null when no case applies. The
 * icon is chosen separately and is red whenever something has expired or the fetch failed.
 */
package com.cytanix.mygarage.ui.mapper

import androidx.annotation.StringRes
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.mygarage.R
import com.cytanix.mygarage.domain.model.GFTaxMotState
import com.cytanix.mygarage.ui.model.MyVehicleBanner
import com.cytanix.uikit.enums.GFItemImage

class MyVehicleBannerMapper {
    fun map(fetchError: GFAPIError?, motState: GFTaxMotState, taxState: GFTaxMotState): MyVehicleBanner? {
        // The icon is computed before it is known whether a banner will be returned, so it is
        // discarded when the result is null.
        val icon = mapIcon(fetchError, motState, taxState).resource
        if (fetchError != null) {
            // Only the no-network error gets its own wording; every other error shares the
            // technical-difficulty banner.
            if (fetchError == GFNetworkError.NO_NETWORK) {
                @StringRes val bannerTitle = R.string.my_vehicle_network_error_title
                @StringRes val bannerContent = R.string.my_vehicle_network_error_content
                // Error banners pass true as a fourth argument, which the state-based banner below
                // omits.
                return MyVehicleBanner(icon, bannerTitle, bannerContent, true)
            } else {
                @StringRes val bannerTitle = R.string.my_vehicle_technical_difficulty_title
                @StringRes val bannerContent = R.string.my_vehicle_technical_difficulty_content
                return MyVehicleBanner(icon, bannerTitle, bannerContent, true)
            }
        } else {
            // -1 means no banner applies to the current tax/MOT states
            @StringRes var bannerTitle: Int = -1
            @StringRes var bannerContent: Int = -1
            // Combined cases must be tested before single ones. With tax EXPIRED and MOT WARNING,
            // checking tax alone first would show only the tax-expired banner. VALID and
            // UNAVAILABLE states never trigger a banner on their own.
            if (taxState == GFTaxMotState.EXPIRED && motState == GFTaxMotState.EXPIRED) {
                bannerTitle = R.string.my_vehicle_tax_and_mot_expired_banner_title
                bannerContent = R.string.my_vehicle_tax_and_mot_expired_banner_content
            } else if (taxState == GFTaxMotState.WARNING && motState == GFTaxMotState.WARNING) {
                bannerTitle = R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_title
                bannerContent = R.string.my_vehicle_tax_and_mot_expires_soon_banner_content
            } else if ((taxState == GFTaxMotState.EXPIRED && motState == GFTaxMotState.WARNING)
                || (taxState == GFTaxMotState.WARNING && motState == GFTaxMotState.EXPIRED)
            ) {
                bannerTitle = R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_title
                bannerContent = R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_content
            } else if (taxState == GFTaxMotState.EXPIRED) {
                bannerTitle = R.string.my_vehicle_tax_expired_banner_title
                bannerContent = R.string.my_vehicle_tax_expired_banner_content
            } else if (motState == GFTaxMotState.EXPIRED) {
                bannerTitle = R.string.my_vehicle_mot_expired_banner_title
                bannerContent = R.string.my_vehicle_mot_expired_banner_content
            } else if (taxState == GFTaxMotState.WARNING) {
                bannerTitle = R.string.my_vehicle_tax_expires_soon_banner_title
                bannerContent = R.string.my_vehicle_tax_expires_soon_banner_content
            } else if (motState == GFTaxMotState.WARNING) {
                bannerTitle = R.string.my_vehicle_mot_expires_soon_banner_title
                bannerContent = R.string.my_vehicle_mot_expires_soon_banner_content
            }
            // Both ids stay at -1 only when no branch matched, for example tax VALID with MOT
            // UNAVAILABLE, and that case gives no banner.
            return if (bannerTitle == -1 && bannerContent == -1) {
                null
            } else {
                MyVehicleBanner(icon, bannerTitle, bannerContent)
            }
        }
    }

    /**
     * Returns the red exclamation for any expiry or error and the expiry-soon image otherwise. The
     * expiry-soon image is also returned when both states are VALID, although map then returns
     * null.
     */
    private fun mapIcon(fetchError: GFAPIError?, motState: GFTaxMotState, taxState: GFTaxMotState): GFItemImage =
        if (motState == GFTaxMotState.EXPIRED || taxState == GFTaxMotState.EXPIRED || fetchError != null) {
            GFItemImage.CIRCLE_EXCLAMATION_RED
        } else {
            GFItemImage.EXPIRY_SOON
        }

}
