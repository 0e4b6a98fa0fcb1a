/*
 * Builds the reminder confirmation dialog. It always uses a green tick image and the same
 * acknowledge button label, and only the title and content vary.
 */
package com.cytanix.mygarage.ui.mapper

import androidx.annotation.StringRes
import com.cytanix.mygarage.R
import com.cytanix.mygarage.ui.model.MyVehicleDialog
import com.cytanix.uikit.enums.GFItemImage

class MyVehicleCalendarDialogMapper {
    fun map(isAdded: Boolean): MyVehicleDialog {
        // Defaults to the remove-reminder wording; isAdded set to true switches both title and
        // content to the add-reminder wording.
        @StringRes var popupTitle = R.string.remove_reminder_popup_header
        @StringRes var popupContent = R.string.remove_reminder_popup_content
        if (isAdded) {
            popupTitle = R.string.add_reminder_popup_header
            popupContent = R.string.add_reminder_popup_content
        }
        return MyVehicleDialog(GFItemImage.CIRCLE_SOLID_TICK_GREEN_WHITE_BACKGROUND.resource,
        popupTitle, popupContent, R.string.ok_got_it_button_label)
    }
}
