/*
 * Shows one FAQ's items as an accordion. Each item becomes a question button, a hidden answer view
 * and a one-pixel divider, all appended to the faqAnsList container. The FAQ is read from the
 * navigation arguments in onCreate, and onViewCreated walks its items with 1-based indexes. Each
 * question and answer gets a tag built from that index, so createFaqItem can find them again with
 * findViewWithTag and wire the tap handlers. The binding is only usable between onCreateView and
 * onDestroyView.
 */
package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQItem
import com.cytanix.gfcustomersdk.util.ResourceUtil
import com.cytanix.moremenu.databinding.FragmentMoreFaqDetailsBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

class MoreFaqDetailsFragment : GFAnalyticsFragment() {

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.faqDetails

    private var _binding: FragmentMoreFaqDetailsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null at those times.
     */
    private val binding get() = _binding!!
    private val args: MoreFaqDetailsFragmentArgs by navArgs()

    /**
     * Assigned in onCreate from the navigation arguments. Reading it earlier throws
     * UninitializedPropertyAccessException unless instance has already set it.
     */
    lateinit var faq: GFFAQ

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The FAQ comes from the arguments bundle rather than the field, so it is still available
        // after the fragment is recreated.
        faq = args.faqs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentMoreFaqDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The position is shifted by one, so the first item gets index 1 and the tags "ques1" and
        // "ans1". An empty items list adds no views.
        faq.items.mapIndexed { index, gffaqItem -> createFaqItem(gffaqItem, index + 1) }
    }

    private fun createFaqItem(item: GFFAQItem, faqIndex: Int) {
        val parent = binding.faqAnsList
        val question = buildQuestionButton(item, faqIndex)
        val answer = buildAnswer(item, faqIndex)
        val divider = TextView(activity)
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(),
            com.cytanix.moremenu.R.color.gf_fifteen_pct_white))
        // The height of 1 is in pixels, which draws a hairline divider below each answer.
        divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        parent.addView(question)
        parent.addView(answer)
        parent.addView(divider)

        // The lookups only succeed because the three views were added to the hierarchy just above.
        // Each item has its own faqIndex, so each tag is unique and the search from the root finds
        // this item's views.
        val questionButton = requireView().findViewWithTag<Button>("ques${faqIndex}")
        val textView = requireView().findViewWithTag<TextView>("ans${faqIndex}")
        // Tapping the question toggles the answer. A GONE answer is shown with a down chevron, and
        // any other state hides it with a right chevron.
        questionButton.onClick {
            if (textView.visibility == View.GONE) {
                textView.visibility = View.VISIBLE
                questionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cytanix.moremenu.R.drawable.ic_down_chevron, 0)
            } else {
                textView.visibility = View.GONE
                questionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cytanix.moremenu.R.drawable.ic_right_chevron, 0)
            }
        }
        // Tapping the answer also collapses it. It resets the same chevron as the question toggle
        // so the two handlers stay in step.
        textView.setOnClickListener {
            it.visibility = View.GONE
            questionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cytanix.moremenu.R.drawable.ic_right_chevron, 0)
        }
    }

    /**
     * The button starts with a right chevron, which matches the answer view's initial GONE state
     * from buildAnswer.
     */
    private fun buildQuestionButton(item: GFFAQItem, faqIndex: Int) = GFUIButton(requireContext()).apply {
        setTextColor(ContextCompat.getColor(requireContext(), com.cytanix.moremenu.R.color.white))
        setBackgroundColor(ContextCompat.getColor(requireContext(), com.cytanix.moremenu.R.color.black))
        isAllCaps = false
        gravity = Gravity.LEFT
        val horizontalPadding = requireContext().resources.getDimensionPixelSize(com.cytanix.moremenu.R.dimen.dp_20)
        val verticalPadding = requireContext().resources.getDimensionPixelSize(com.cytanix.moremenu.R.dimen.dp_12)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cytanix.moremenu.R.drawable.ic_right_chevron, 0)
        compoundDrawablePadding = resources.getDimension(com.cytanix.moremenu.R.dimen.margin_20).toInt()
        text = item.question.toString()
        tag = "ques$faqIndex"
        // The dimension is read in pixels and passed through ResourceUtil.convertDimension before
        // it becomes textSize, which TextView interprets as sp.
        textSize = ResourceUtil.convertDimension(resources.getDimension(com.cytanix.moremenu.R.dimen.button_text_size_20), resources)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun buildAnswer(item: GFFAQItem, faqIndex: Int) = GFUITextView(requireContext()).apply {
        setTextColor(ContextCompat.getColor(requireContext(), com.cytanix.moremenu.R.color.gf_light_gray))
        setBackgroundColor(ContextCompat.getColor(requireContext(), com.cytanix.moremenu.R.color.black))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = ResourceUtil.convertDimension(resources.getDimension(com.cytanix.moremenu.R.dimen.button_text_size_20), resources)
        val horizontalPadding = requireContext().resources.getDimensionPixelSize(com.cytanix.moremenu.R.dimen.dp_20)
        val bottomPadding = requireContext().resources.getDimensionPixelSize(com.cytanix.moremenu.R.dimen.dp_12)
        // The top padding is zero so the expanded answer sits directly under its question, and the
        // bottom padding separates it from the divider.
        setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)
        text = item.answer.toString()
        tag = "ans$faqIndex"
        visibility = View.GONE
    }

    companion object {
        /**
         * The FAQ is stored both in the arguments and in the field. onCreate later reassigns the
         * field from the arguments, so the bundle is what survives recreation.
         */
        fun instance(faq: GFFAQ) = MoreFaqDetailsFragment()
            .apply {
                arguments = MoreFaqDetailsFragmentArgs(faq).toBundle()
                this.faq = faq
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy reachable.
        // Any later access through binding then throws.
        _binding = null
    }
}
