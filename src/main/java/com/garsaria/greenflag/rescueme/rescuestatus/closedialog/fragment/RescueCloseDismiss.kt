/*
 * Closes the dialog without notifying navigation.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.closedialog.fragment

internal fun RescueCloseDialog.dismissRescueCloseDialog() {
    dialog!!.dismiss()
}
