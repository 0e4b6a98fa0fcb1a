/*
 * Shows the cancel-rescue button and sends its click to the presenter. The presenter comes from
 * CancelPresenterInitialiser, which runs in onViewCreated before the label and the click listener
 * are set. The binding lives only between onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescue.rmecancelquestion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.FragmentRescueCancelQuestionBinding
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.rescuemebase.cancelrescue.presenter.RescueMeCancelPresenter

/**
 * "Cancel rescue" button of the rescue request; the presenter (set by CancelPresenterInitialiser
 * from the host's current page) asks for confirmation.
 */
class RescueMeCancelQuestionFragment : Fragment() {

    /**
     * Reading this before CancelPresenterInitialiser has assigned it throws
     * UninitializedPropertyAccessException, so it must be set before any click can arrive.
     */
    lateinit var presenter: RescueMeCancelPresenter

    private var _binding: FragmentRescueCancelQuestionBinding? = null
    /**
     * Throws NullPointerException if read after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRescueCancelQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CancelPresenterInitialiser(requireActivity(), this).run()
        binding.buttonCancelRescue.text = getString(R.string.cancel_rescue_button_label)
        binding.buttonCancelRescue.onClick { presenter.showCancelRescueDialog() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
