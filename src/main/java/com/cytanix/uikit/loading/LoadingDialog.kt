package com.cytanix.uikit.loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cytanix.uikit.databinding.FragmentLoadingBinding

/**
 * As a window dim amount, 0 leaves the background as is and 1 blacks it out.
 */
private const val DIM_AMOUNT = 0.8f

/**
 * A spinner with a message over the dimmed screen while work is in progress. The message is kept in
 * the arguments, so a re-created dialog shows it again.
 */
class LoadingDialog(loadingLabel: String? = null) : DialogFragment() {

    init {
        if (loadingLabel != null) {
            arguments = Bundle().apply { putString(LOADING_LABEL, loadingLabel) }
        }
    }

    private var _binding: FragmentLoadingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoadingBinding.inflate(inflater, container, false)
        _binding = binding
        val label = arguments?.getString(LOADING_LABEL)
        binding.tvLoadingText.text = label
        binding.tvLoadingText.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(DIM_AMOUNT)
        }
    }

    /** Once the screen's state is saved (it is stopped), the dialog goes without a state commit. */
    override fun dismiss() = if (isStateSaved) dismissAllowingStateLoss() else super.dismiss()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        const val LOADING_LABEL = "loading_label"
    }
}
