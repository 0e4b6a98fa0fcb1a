package com.garsaria.greenflag.dialog

import android.view.View

import kotlinx.coroutines.CoroutineScope

class RescueApiStatusDialogDismiss(
    private val rescueDialog: RescueApiStatusDialog,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(p1: CoroutineScope, p2: View) {
        // Throws NullPointerException when dialog is null; the click arguments are unused.
        rescueDialog.dialog!!.dismiss()
    }
}
