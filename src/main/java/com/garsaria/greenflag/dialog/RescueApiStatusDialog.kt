/*
 * dialogBuilder puts the status into the arguments, makes the popup not cancelable and shows it
 * under a fixed tag. onViewCreated reads the status lazily from those arguments and fills the
 * message and both button labels from it. The Call tap goes to RescueApiStatusDialogCall and the
 * Cancel tap to RescueApiStatusDialogDismiss, each given this dialog.
 */
package com.garsaria.greenflag.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garsaria.greenflag.rescueme.databinding.RescueApiStatusDialogBinding
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFRescueApiStatus

/**
 * Tells the user the rescue service is unavailable (the metadata's rescueApiStatus), with its
 * message and two buttons: call the rescue team, or close the popup.
 */
class RescueApiStatusDialog : DialogFragment() {

    private var _binding: RescueApiStatusDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Read once on first use. Missing arguments throw IllegalStateException, and a missing status
     * throws IllegalArgumentException from requireNotNull.
     */
    private val rescueApiStatus: GFRescueApiStatus by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_RESCUE_API_STATUS, GFRescueApiStatus::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RescueApiStatusDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRescueApiStatusMessage.text = rescueApiStatus.alertMessage
        binding.btnCall.text = rescueApiStatus.alertActionButtonTitle
        binding.btnCancel.text = rescueApiStatus.alertDismissButtonTitle
        binding.btnCall.onClick(handler = RescueApiStatusDialogCall(this))
        binding.btnCancel.onClick(handler = RescueApiStatusDialogDismiss(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone.
        _binding = null
    }

    companion object {
        private const val ARG_RESCUE_API_STATUS = "rescue_api_status"
        private const val TAG = "RESCUE_API_STATUS_POPUP"

        fun dialogBuilder(fragmentManager: FragmentManager, rescueApiStatus: GFRescueApiStatus): RescueApiStatusDialog {
            val dialog = RescueApiStatusDialog()
            dialog.arguments = bundleOf(ARG_RESCUE_API_STATUS to rescueApiStatus)
            // Back presses and taps outside do not close this popup.
            dialog.isCancelable = false
            // show commits a fragment transaction, so the view is not yet created when this
            // returns.
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
