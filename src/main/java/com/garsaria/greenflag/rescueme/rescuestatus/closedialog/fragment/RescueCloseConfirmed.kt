/*
 * Confirming closes the dialog, then reports the cancelled rescue.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.closedialog.fragment

internal fun RescueCloseDialog.confirmRescueClose() {
    dialog!!.dismiss()
    iNavigation!!.onRescueCancelled()
}
