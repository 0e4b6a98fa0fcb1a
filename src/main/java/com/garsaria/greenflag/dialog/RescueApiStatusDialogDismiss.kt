/*
 * Handles a view event by dismissing the dialog, which must be non-null when invoked or this
 * throws.
 */
package com.garsaria.greenflag.dialog

import android.view.View

import kotlinx.coroutines.CoroutineScope

class RescueApiStatusDialogDismiss(
    private val rescueDialog: RescueApiStatusDialog,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        rescueDialog.dialog!!.dismiss()
    }
}
