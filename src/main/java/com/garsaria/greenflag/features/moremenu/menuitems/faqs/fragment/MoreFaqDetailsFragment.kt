/*
 * Shows one FAQ as an accordion. Each item adds a full-width question button, a hidden answer text
 * and a thin white separator to a LinearLayout, in that order. The FAQ comes from a Parcelable
 * argument that instance() sets, and it is read lazily. The views are built in code and linked by
 * the tags ques<n> and ans<n>, where n starts at 1, and createFaqItem finds them by these tags to
 * set up the clicks.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.faqs.fragment

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.garsaria.greenflag.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQItem
import com.cytanix.gfcustomersdk.util.ResourceUtil
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

class MoreFaqDetailsFragment : GFAnalyticsFragment() {

    companion object {
        private const val ARG_FAQ = "faq"

        /**
         * faq goes in the arguments, so a fragment the system recreates keeps it.
         */
        fun instance(faq: GFFAQ): MoreFaqDetailsFragment {
            val f = MoreFaqDetailsFragment()
            f.arguments = Bundle().apply { putParcelable(ARG_FAQ, faq) }
            return f
        }
    }

    /**
     * Throws if the fragment has no arguments or if the bundle lacks the faq key, so the fragment
     * must be created through instance().
     */
    val faq: GFFAQ by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_FAQ, GFFAQ::class.java))
    }
    /**
     * Set in onCreateView, and createFaqItem reads it, so items can only be built after inflation.
     */
    lateinit var mView: View
    val faqsClicked = HashSet<String>()

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.faqDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // A new layout is inflated on every call, so the items are rebuilt into it rather than
        // added to an old one.
        mView = inflater.inflate(R.layout.fragment_more_faq_details, container, false)
        // The index is shifted to start at 1, so three items get the tags ques1/ans1 through
        // ques3/ans3. The list that mapIndexed returns is discarded.
        faq.items.mapIndexed { i, faqItem ->
            // create a question with answer for each faq item
            createFaqItem(faqItem, i + 1)
        }
        return mView
    }

    // create buttons and with its answers and insert it into linear layout
    private fun createFaqItem(faqItem: GFFAQItem, faqIndex: Int) {
        val faqListContainer = mView.findViewById<LinearLayout>(R.id.faq_ans_list)
        val queBtn = buildQuestionButton(faqItem, faqIndex)
        val ansTxt = buildAnswer(faqItem, faqIndex)
        val line = TextView(getActivity() as Context?)
        // separator line
        line.setBackgroundColor(resources.getColor(R.color.white))
        // The height is 2 raw pixels, not dp, so the line looks thinner on denser screens.
        line.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
        faqListContainer.addView(queBtn)
        faqListContainer.addView(ansTxt)
        faqListContainer.addView(line)

        // initialise onclick functionality
        val faqQuestionBtn = mView.findViewWithTag<View>("ques$faqIndex") as Button
        val faqAnsTxt = mView.findViewWithTag<View>("ans$faqIndex") as TextView
        faqQuestionBtn.onClick {
            // A hidden answer opens and the icon becomes ic_chevron_down; an open answer closes
            // and the icon becomes chevron_down_white. For example, the first tap on item 2 shows
            // ans2 and the second tap hides it.
            if (faqAnsTxt.visibility == View.GONE) {
                faqAnsTxt.visibility = View.VISIBLE
                faqQuestionBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_chevron_down,
                    0
                )
            } else {
                faqAnsTxt.visibility = View.GONE
                faqQuestionBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.chevron_down_white,
                    0
                )
            }
        }

        // Tapping the answer always collapses it and resets the icon, without going through the
        // question's toggle.
        faqAnsTxt.setOnClickListener {
            it.visibility = View.GONE
            faqQuestionBtn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.chevron_down_white,
                0
            )
        }
    }

    // Create Question Button
    private fun buildQuestionButton(faqItem: GFFAQItem, faqIndex: Int): GFUIButton {
        val queBtn = GFUIButton(requireContext())
        queBtn.setTextColor(resources.getColor(R.color.white))
        queBtn.setBackgroundColor(resources.getColor(R.color.black))
        queBtn.textScaleX = 1f
        queBtn.isAllCaps = false
        queBtn.gravity = Gravity.LEFT
        // Padding is in raw pixels: 40 left and right, 20 top and bottom.
        queBtn.setPadding(40, 20, 40, 20)
        // The starting icon is ic_chevron_down, the same icon the toggle sets when it expands an
        // answer.
        queBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0)
        queBtn.compoundDrawablePadding = resources.getDimension(R.dimen.margin_20).toInt()

        queBtn.text = faqItem.question.toString()
        // This must match the ques$faqIndex lookup in createFaqItem, or that lookup returns null
        // and the cast to Button throws.
        queBtn.tag = "ques$faqIndex"
        // The dimen value goes through ResourceUtil.convertDimension, and the result is applied as
        // sp.
        queBtn.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            ResourceUtil.convertDimension(
                resources.getDimension(R.dimen.button_text_size_20),
                resources
            )
        )
        queBtn.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return queBtn
    }

    private fun buildAnswer(faqItem: GFFAQItem, faqIndex: Int): GFUITextView {
        val ansTxt = GFUITextView(requireContext())
        ansTxt.setTextColor(resources.getColor(R.color.white))
        ansTxt.setBackgroundColor(resources.getColor(R.color.black))
        ansTxt.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ansTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            ResourceUtil.convertDimension(
                resources.getDimension(R.dimen.text_size_16),
                resources
            )
        );
        ansTxt.setPadding(40, 20, 40, 20)
        ansTxt.text = faqItem.answer.toString()
        ansTxt.tag = "ans$faqIndex"
        // Answers start hidden, which is the state the question toggle checks first.
        ansTxt.visibility = View.GONE
        return ansTxt
    }
}
