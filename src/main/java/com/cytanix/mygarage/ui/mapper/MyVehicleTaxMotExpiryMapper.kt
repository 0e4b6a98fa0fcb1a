/*
 * Builds the display model for one tax or MOT expiry row from vehicle details, with isTax choosing
 * which state, dates and resources are read. The state drives the colour, the shown date and the
 * action. An expired item gets a renew or find-a-garage button with a link and no image. Any other
 * state gets an add-reminder or delete-reminder button, depending on whether a calendar event is
 * already set.
 */
package com.cytanix.mygarage.ui.mapper

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cytanix.gfcustomersdk.extensions.formatCapitalizeToSentenceCase
import com.cytanix.mygarage.R
import com.cytanix.mygarage.domain.model.GFTaxMotState
import com.cytanix.mygarage.domain.model.MyVehicleDetails
import com.cytanix.mygarage.ui.model.MyVehicleTaxMotExpiry
import com.cytanix.uikit.enums.GFItemImage

class MyVehicleTaxMotExpiryMapper {

    fun map(vehicleDetails: MyVehicleDetails, isTax: Boolean, isCalendarEventSet: Boolean): MyVehicleTaxMotExpiry {
        @ColorRes val colour: Int
        @StringRes val button: Int
        val date: String
        // Every val is assigned exactly once on each branch below; the compiler rejects any path
        // that leaves one unset.
        @DrawableRes val image: Int?
        @StringRes val link: Int?
        var shouldShowButton = false
        val rawDate: String
        if (isTax) {
            date = getFormattedDate(vehicleDetails.taxState,
                    vehicleDetails.taxExpiryDate)
            // The raw date is passed through unchanged, even when the state is UNAVAILABLE and the
            // shown date is replaced.
            rawDate = vehicleDetails.rawTaxExpiryDate
            colour = colourForState(vehicleDetails.taxState)
            if (vehicleDetails.taxState == GFTaxMotState.EXPIRED) {
                image = null
                button = R.string.renew_your_tax_button_label
                link = R.string.vehicle_tax_gov_website_link
                shouldShowButton = true
            } else {
                // Non-expired items show their reminder button unless the state is UNAVAILABLE.
                // For example, tax WARNING with an event set gives an orange row with the
                // view-reminder icon and the delete-reminder label.
                shouldShowButton = vehicleDetails.taxState != GFTaxMotState.UNAVAILABLE
                if (isCalendarEventSet) {
                    image = GFItemImage.VIEW_REMINDER_CALENDAR_ICON.resource
                    button = R.string.delete_reminder_button_label
                } else {
                    image = GFItemImage.ADD_REMINDER_CALENDAR_ICON.resource
                    button = R.string.add_reminder_button_label
                }
                link = null
            }

        } else {
            date = getFormattedDate(vehicleDetails.motState,
                    vehicleDetails.motExpiryDate)
            rawDate = vehicleDetails.rawMotExpiryDate
            colour = colourForState(vehicleDetails.motState)
            if (vehicleDetails.motState == GFTaxMotState.EXPIRED) {
                image = null
                button = R.string.find_a_garage_button_label
                link = R.string.greenflag_wcfmc_link
                shouldShowButton = true
            } else {
                // Same rule as the tax branch: an UNAVAILABLE state hides the reminder button.
                shouldShowButton = vehicleDetails.motState != GFTaxMotState.UNAVAILABLE
                if (isCalendarEventSet) {
                    image = GFItemImage.VIEW_REMINDER_CALENDAR_ICON.resource
                    button = R.string.delete_reminder_button_label
                } else {
                    image = GFItemImage.ADD_REMINDER_CALENDAR_ICON.resource
                    button = R.string.add_reminder_button_label
                }

                link = null
            }
        }
        // isCalendarEventSet is carried into the model unchanged, alongside the chosen resources.
        return MyVehicleTaxMotExpiry(date, rawDate, colour, image, button, link, shouldShowButton, isCalendarEventSet)
    }

    /**
     * The when lists every state with no else branch, so adding a GFTaxMotState value fails to
     * compile until a colour is chosen for it.
     */
    private fun colourForState(state: GFTaxMotState): Int = when (state) {
        GFTaxMotState.VALID -> R.color.gf_green
        GFTaxMotState.WARNING -> R.color.gf_orange
        GFTaxMotState.EXPIRED -> R.color.gf_red
        GFTaxMotState.UNAVAILABLE -> R.color.gray
    }

    /**
     * Only UNAVAILABLE replaces the date, using the UNAVAILABLE text passed through
     * formatCapitalizeToSentenceCase; every other state returns the given formatted date
     * unchanged.
     */
    private fun getFormattedDate(state: GFTaxMotState, formattedDate: String): String {
        if (state == GFTaxMotState.UNAVAILABLE) {
            return "UNAVAILABLE".formatCapitalizeToSentenceCase()
        }
        return formattedDate
    }
}
