/*
 * Handles a view event by opening the phone dialer with the rescue number from string resources,
 * then dismissing the dialog.
 */
package com.garsaria.greenflag.dialog

import android.content.Intent
import android.net.Uri
import android.view.View

import com.garsaria.greenflag.rescueme.R

import kotlinx.coroutines.CoroutineScope

class RescueApiStatusDialogCall(
    private val rescueDialog: RescueApiStatusDialog,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        val intent = Intent(Intent.ACTION_CALL)
        // The action is replaced with dial, so the number appears in the dialer instead of being
        // called directly.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:" + rescueDialog.activity?.getString(R.string.green_flag_rescue_tel))
        rescueDialog.activity?.startActivity(intent)
        rescueDialog.dialog!!.dismiss()
    }
}
