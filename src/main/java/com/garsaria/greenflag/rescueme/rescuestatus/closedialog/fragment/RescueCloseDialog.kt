package com.garsaria.greenflag.rescueme.rescuestatus.closedialog.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView

/**
 * Asks to close the rescue shown on the technician map; confirming tells iNavigation the rescue was
 * cancelled.
 */
class RescueCloseDialog : DialogFragment() {

    var iNavigation: IRescueMeNavigationView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rescue_status_close)
            .setMessage(R.string.rescue_close_confirm_content)
            .setPositiveButton(R.string.rescue_status_close) { _, _ -> confirmRescueClose() }
            .setNegativeButton(R.string.rescue_go_back_lbl) { _, _ -> dismissRescueCloseDialog() }
            .create()
}
