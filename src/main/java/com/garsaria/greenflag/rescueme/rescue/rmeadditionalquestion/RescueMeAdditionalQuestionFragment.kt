/*
 * Shows a yes/no additional question inside RescueMeQuestionActivity, filling the question text,
 * sub-text, button labels and activity title from metadata.rescueAdditionalQuestion. When the
 * fragment is attached, the host activity must implement Callbacks. When the view is created, the
 * fragment passes itself to the host so the host can set mRescueAdditionQuestionHandler. Clicking
 * the action button reports true to that handler, and clicking the dismiss button reports false;
 * both clicks carry the question text as an analytics parameter. The view binding is only usable
 * between onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeadditionalquestion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garsaria.greenflag.rescueme.databinding.RescueMeAdditionalQuestionFragmentBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.extensions.formatCapitalizeToSentenceCase
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.ext.textValueTrimLowerCase
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

/**  The fragment used in RescueMeQuestionActivity when the corresponding screen
 *  is displayed.
 *  Activities that contain this fragment must implement the
 *  [RescueMeAdditionalQuestionFragment.Callbacks] interface.
 */
class RescueMeAdditionalQuestionFragment : GFAnalyticsFragment() {

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueMeAdditionalQuestion

    private var _binding: RescueMeAdditionalQuestionFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding
        get() = _binding!!
    val mTvMainContent : GFUITextView
        get() {
            return binding.tvMainContent
        }
    private val mTvSubContent : GFUITextView
        get() {
            return binding.tvMainSubContent
        }
    private val mActionButton : GFUIButton
        get() {
            return binding.actionButton
        }
    private val mDismissButton : GFUIButton
        get() {
            return binding.dismissButton
        }

    /**
     * This is set by the host in initialiseAdditionalQuestionHandlers and is read only when a
     * button is clicked, so while it is null, clicks report nothing.
     */
    var mRescueAdditionQuestionHandler : ((Boolean) -> Unit)? = null

    interface Callbacks {

        fun initialiseAdditionalQuestionHandlers(fragment: RescueMeAdditionalQuestionFragment)

    }

    private lateinit var callbacks: Callbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callbacks) {
            callbacks = context
        } else {
            // Failing at attach time avoids a later uninitialised lateinit access in
            // onViewCreated.
            throw IllegalArgumentException("Context must implement RescueMeAdditionalQuestionFragment.Callbacks")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RescueMeAdditionalQuestionFragmentBinding.inflate(inflater,container,false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callbacks.initialiseAdditionalQuestionHandlers(this)
        // The title changes only when the question metadata exists, and the cast fails if the host
        // is not a RescueMeQuestionActivity.
        metadata.rescueAdditionalQuestion?.let { 
            (activity as RescueMeQuestionActivity).updateTitle(
                it.title.formatCapitalizeToSentenceCase()
            )
        }
        initUIComponent()
    }

    fun initUIComponent() {
        metadata.rescueAdditionalQuestion?.question?.let { mainContent ->
            mTvMainContent.apply {
                text = mainContent
                // Blank text hides the view, while a null question leaves the view's text and
                // visibility untouched.
                visibility = if (mainContent.isNotBlank()) View.VISIBLE else View.GONE
            }
        }

        metadata.rescueAdditionalQuestion?.additionalDetails?.let { mainSubContent ->
            mTvSubContent.apply {
                text = mainSubContent
                visibility = if (mainSubContent.isNotBlank()) View.VISIBLE else View.GONE
            }
        }
        // A missing title sets the button text to null.
        mActionButton.text = metadata.rescueAdditionalQuestion?.actionButtonTitle?.formatCapitalizeToSentenceCase()
        mDismissButton.text = metadata.rescueAdditionalQuestion?.dismissButtonTitle?.formatCapitalizeToSentenceCase()
        configureAnswerButtons()
    }

    fun configureAnswerButtons() {
        // The question text is captured once, here, after initUIComponent has filled it, so later
        // text changes do not reach the analytics parameter.
        val param = mutableMapOf(
            GFAnalyticsKey.OBJECT_QUESTION.key to mTvMainContent.textValueTrimLowerCase
        )
        mActionButton.onClick(param) {
            mRescueAdditionQuestionHandler?.invoke(true)
        }
        mDismissButton.onClick(param) {
            mRescueAdditionQuestionHandler?.invoke(false)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as RescueMeQuestionActivity).progressBar.progress = 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }
}
