/*
 * Hosts a free-text box for extra rescue-location details, showing a live countdown against an
 * 80-character allowance and passing the typed text to didAddExtraInfoHandler when Continue is
 * tapped. The host activity must implement Callbacks, and onViewCreated calls it first so the host
 * can set the handler before any click can happen. onResume assumes the host is a
 * RescueMeQuestionActivity and sets its progress step and title. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.rescue.rmeadditionalinformation.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueMeLocationExtraInformationFragmentLayoutBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.ext.hideKeyboard
import com.cytanix.uikit.ext.keyboardDidChangeVisibilityListener
import com.cytanix.uikit.ext.setHidesKeyboardOnTap

/**
 * Lets the user add extra information about the rescue location, limited to 80 characters.
 */
class RescueMeLocationExtraInformationFragment : GFAnalyticsFragment() {
    private var _binding: RescueMeLocationExtraInformationFragmentLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.RescueMeLocationExtraInformation
    private lateinit var callbacks: Callbacks

    interface Callbacks {
        fun initialiseLocationExtraInformationHandlers(fragment: RescueMeLocationExtraInformationFragment)
    }

    var didAddExtraInfoHandler: ((String) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so callbacks is always set before onViewCreated uses it.
        require(context is Callbacks) { "Context must implement RescueMeLocationExtraInformationFragment.Callbacks" }
        callbacks = context
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = RescueMeLocationExtraInformationFragmentLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callbacks.initialiseLocationExtraInformationHandlers(this)
        view.setHidesKeyboardOnTap()

        val rescueMeAddInfoText = binding.rescueMeAddInfoText
        val rescueMeAddInfoTextStatus = binding.rescueMeAddInfoTextStatus
        rescueMeAddInfoText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (rescueMeAddInfoText.text.isNotEmpty()) {
                    // Counts down from 80 using the current length, e.g. 12 typed characters shows
                    // "68 characters left".
                    rescueMeAddInfoTextStatus.text = "${80 - s!!.length} characters left"
                    rescueMeAddInfoTextStatus.setTextColor(Color.GREEN)
                } else {
                    // Once the field is cleared, the static limit hint comes back in gray in place
                    // of the countdown.
                    rescueMeAddInfoTextStatus.setText(R.string.rescue_question_80_char_limit)
                    rescueMeAddInfoTextStatus.setTextColor(Color.GRAY)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.rescueMeContinueButton.onClick {
            view.hideKeyboard()
            // Sends the raw text, which may be empty; if the host never set the handler, the tap
            // only hides the keyboard.
            didAddExtraInfoHandler?.invoke(rescueMeAddInfoText.text.toString())
        }

        // Show the cursor only while the keyboard is visible
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).keyboardDidChangeVisibilityListener { didChange ->
                rescueMeAddInfoText.isCursorVisible = didChange
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = this.activity as RescueMeQuestionActivity
        // The step number depends on whether the additional question is part of the flow: step 5
        // with it, step 4 without.
        if (activity.isAdditionQuestionFeature()) {
            activity.progressBar.setProgress(5)
        } else {
            activity.progressBar.setProgress(4)
        }
        activity.updateTitle(R.string.rescue_me_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no view references after its view is destroyed.
        _binding = null
    }
}
