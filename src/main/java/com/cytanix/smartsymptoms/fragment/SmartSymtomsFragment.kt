package com.cytanix.smartsymptoms.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.onItemSelectedListener
import com.cytanix.analyticsviewcomponent.onSpinnerTappedListener
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFAdvice
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFInfoTextViewStyle
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.smartsymptoms.R
import com.cytanix.smartsymptoms.databinding.SmartSymptomFragmentLayoutBinding
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter
import kotlin.jvm.internal.Ref
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

/**
 * One question of the smart-symptoms tree: the last of the symptoms it is given. Picking an answer
 * appends that answer's node (DropdownAnswerAction); Continue shows the node's advice, asks its
 * question on a new screen, or moves on to the extra information.
 */
class SmartSymtomsFragment : GFAnalyticsFragment() {

    val args: SmartSymtomsFragmentArgs by NavArgsLazy(SmartSymtomsFragmentArgs::class, ArgumentsBundleProvider(this))

    private var _binding: SmartSymptomFragmentLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    val mAnswerSpinner: GFUISpinner
        get() = binding.selectSmartSymptomsAnswerSpinner

    val mContinueButton: GFUIButton
        get() = binding.continueButton

    /**
     * The questions asked so far, root first, ending with this screen's question; once an answer is
     * picked, its node follows.
     */
    var mSmartSymptoms: MutableList<GFSmartSymptom> = mutableListOf()

    /**
     * Set once a picked answer's node has been appended to mSmartSymptoms.
     */
    var isNextSymptomQuestionAvailable = false

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.SmartSymtoms()

    /**
     * Launched through the host activity, so the 10002 result goes to the activity's
     * onActivityResult.
     */
    val cancelRescueAction = {
        SegmentAnalyticsManager.currentPage = GFAnalyticsPage.rescueMeRequestCancelled
        val intent = Intent(requireActivity(), RescueCancelledActivity::class.java)
        requireActivity().startActivityForResult(intent, GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsPage = GFAnalyticsPage.SmartSymtoms(args.smartsymptoms?.lastOrNull()?.question)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SmartSymptomFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent(savedInstanceState)
    }

    private fun initUXComponent(savedInstanceState: Bundle?) {
        // Back on this screen from a later question, its own question is asked again; the answer
        // restored with the spinner appends its node once more.
        mSmartSymptoms = args.smartsymptoms?.toMutableList() ?: mutableListOf()
        isNextSymptomQuestionAvailable = false
        val currentSmartSymptom = mSmartSymptoms.last()

        binding.tvSmartSymptomsQuestion.text = currentSmartSymptom.question
        binding.tvSmartSymptomsQuestionDescription.text = currentSmartSymptom.description
        binding.tvSmartSymptomsQuestionDescription.visibility =
            if (currentSmartSymptom.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        currentSmartSymptom.icon?.let {
            binding.ivSmartSymptomIcon.setImageResource(GFItemImage.getImage(it.name).resource)
        }

        // The adapter appends the hint to this same list, so answer positions and the hint's
        // position both index it.
        val labelList = currentSmartSymptom.answers.orEmpty().mapNotNull { it.answer }.toMutableList()
        val question = currentSmartSymptom.question
        val spinnerAdapter = GFUISpinnerArrayAdapter(
            requireContext(),
            com.cytanix.uikit.R.layout.ui_smartsymptom_spinner_label,
            labelList,
            defaultHint = getString(R.string.smart_symptoms_select_answer_hint)
        )
        spinnerAdapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)
        mAnswerSpinner.adapter = spinnerAdapter
        if (savedInstanceState == null) {
            mAnswerSpinner.setSelection(labelList.lastIndex, true)
        }

        val analyticsMap = mutableMapOf<String, Any?>(GFAnalyticsKey.OBJECT_QUESTION.key to question)
        mAnswerSpinner.onSpinnerTappedListener(question, analyticsMap)
        val answerAction = DropdownAnswerAction(this, currentSmartSymptom, labelList)
        mAnswerSpinner.onItemSelectedListener(analyticsMap) {
            onItemSelected { parent, selectedView, position, id ->
                answerAction(this, parent, selectedView, position, id)
            }
        }

        configureContinueButton()
    }

    private fun configureContinueButton() {
        mContinueButton.onClick {
            val symptoms = Ref.ObjectRef<Array<GFSmartSymptom>>()
            symptoms.element = mSmartSymptoms.toTypedArray()
            val nextSmartSymptom = mSmartSymptoms.last()
            val advice = nextSmartSymptom.advice
            when {
                advice != null -> showAdvicePopup(nextSmartSymptom, advice, symptoms)
                isNextSymptomQuestionAvailable && !nextSmartSymptom.answers.isNullOrEmpty() ->
                    findNavController().navigate(
                        SmartSymtomsFragmentDirections.actionSmartSymtomFragmentSelf(symptoms.element)
                    )
                else -> findNavController().navigate(
                    SmartSymtomsFragmentDirections.actionSmartSymtomFragmentToSmartSymptomExtraInformationFragment(symptoms.element)
                )
            }
        }
    }

    /**
     * The advice of the picked answer: its button carries on to the extra information, the other
     * cancels the rescue. Critical advice (severity R or U) is tracked as a critical popup, any other
     * as a warning popup.
     */
    private fun showAdvicePopup(smartSymptom: GFSmartSymptom, advice: GFAdvice, symptoms: Ref.ObjectRef<Array<GFSmartSymptom>>) {
        val hostPage = analyticsPage ?: GFAnalyticsPage.rescueMeSmartSymptoms
        val popupPage = if (smartSymptom.textViewStyle == GFInfoTextViewStyle.CRITICAL) {
            GFAnalyticsPage.CriticalPopup(hostPage)
        } else {
            GFAnalyticsPage.WarningPopup(hostPage)
        }
        val continueButton = GFAnalyticsDialogButton(
            itemTitle = advice.button,
            buttonStyle = GFButtonStyle.GREEN,
            onItemClick = AdviceButtonAction(this, advice, symptoms)
        )
        val cancelRescueButton = GFAnalyticsDialogButton(
            itemTitle = getString(R.string.smart_symptoms_cancel_rescue_button_label),
            buttonStyle = GFButtonStyle.BORDERED_BLACK,
            onItemClick = CancelRescueButtonAction(this)
        )
        showAnalyticsDialog(
            popupPage,
            GFItemImage.getImage(advice.icon.name).resource,
            advice.title,
            advice.content,
            buttons = listOf(continueButton, cancelRescueButton)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
