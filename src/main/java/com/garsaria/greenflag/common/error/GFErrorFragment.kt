/*
 * Shows an error or information page whose nav title, icon, title, HTML body, buttons and body
 * color all come from the GFErrorPageItem that onCreate reads from the "pageItem" argument.
 * onCreateView inflates the binding, onViewCreated fills every part from that item, and
 * refreshPageContent redraws the icon, title, body and buttons after mPageItem changes. The
 * binding exists only between onCreateView and onDestroyView, so every configure method must run
 * inside that window.
 */
package com.garsaria.greenflag.common.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.text.HtmlCompat

import com.garsaria.greenflag.common.R
import com.garsaria.greenflag.common.databinding.GfErrorFragmentBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.ext.convertDpToPixel
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIButtonItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * An app view used for displaying error and informative messages to the user
 *
 * Expected arguments:
 *
 * `pageItem` `required` Provides all page inputs as defined in [GFErrorPageItem]
 *
 */
open class GFErrorFragment : GFAnalyticsFragment() {

    private var _binding: GfErrorFragmentBinding? = null
    /**
     * Null when no "pageItem" argument was given; each configure step then leaves its view as
     * inflated, clears its text or removes its buttons.
     */
    protected var mPageItem: GFErrorPageItem? = null
    /**
     * Always reads from the page item; the setter stores that same value and ignores the one
     * passed in, so the analytics page changes only through mPageItem.
     */
    override var analyticsPage: GFAnalyticsPage? = null
        get() = inlineErrorAnalyticsPage
        set(value) {
            field = inlineErrorAnalyticsPage
        }

    private val inlineErrorAnalyticsPage
        get() = mPageItem?.gfAnalyticsPage

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var args: Bundle? = null

    protected val mErrorView: LinearLayout
        get() = binding.errorView

    protected val navigationBar get() = binding.navigationBar

    private val mIvErrorIcon: ImageView
        get() = binding.ivErrorIcon

    private val mTvErrorTitle: GFUITextView
        get() = binding.tvInlineErrorHeader

    private val mTvErrorContent: GFUITextView
        get() = binding.tvInlineErrorContent

    protected val mButtonsView: LinearLayout
        get() = binding.gfErrorButtonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = arguments
        mPageItem = args?.getParcelable("pageItem")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = GfErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Loads in data once the view is created
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initUXCompoment()
    }

    private fun initUXCompoment() {
        configureNavBar()
        configureIcon()
        configureTitle()
        configureContent()
        configureButtons()
        configureStyling()
    }

    /**
     * Skips the nav bar and body color, and throws through the binding getter if called while no
     * view exists.
     */
    fun refreshPageContent() {
        configureIcon()
        configureTitle()
        configureContent()
        configureButtons()
    }

    private fun configureNavBar() {
        mPageItem?.toolbarTitle?.let {
            navigationBar.title = it
        }
    }

    private fun configureIcon() {
        mPageItem?.pageImage?.resource?.let {
            mIvErrorIcon.setImageResource(it)
            // The icon is only ever made visible here, so a refresh whose item has no image leaves
            // an earlier icon showing.
            mIvErrorIcon.visibility = View.VISIBLE
        }
    }

    private fun configureTitle() {
        mTvErrorTitle.text = mPageItem?.pageTitle
    }

    private fun configureContent() {
        // Parses the body as HTML in legacy mode, so tags in pageContent render as formatting
        // instead of raw text.
        mTvErrorContent.text = mPageItem?.pageContent?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    private fun configureButtons() {
        // Does nothing while the fragment has no activity; otherwise the old buttons are removed
        // first, so a refresh does not add them twice.
        activity?.let { ctx ->
            mButtonsView.removeAllViews()
            mPageItem?.pageButtons?.forEachIndexed { index, buttonItem ->
                buildButton(ctx, buttonItem, index)?.let { mButtonsView.addView(it) }
            }
        }
    }

    private fun buildButton(
        ctx: Context,
        buttonItem: GFUIButtonItem,
        index: Int
    ): GFUIButton? {
        val itemTitle = buttonItem.itemTitle
        val buttonStyle = buttonItem.buttonStyle
        // A button is built only when the item has both a title and a style; otherwise null comes
        // back and nothing is added, though that index is still used up.
        val button = when {
            itemTitle != null &&
                buttonStyle != null -> GFUIButton.withStyle(
                ctx,
                itemTitle,
                buttonStyle
            )
            else -> null
        }.also {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Each button after the first gets a top margin of marginTop dp converted to pixels,
            // so the second and third buttons each sit 20 dp below the one above.
            if (index >= 1) {
                var paddingTopPx = ctx.convertDpToPixel(marginTop)
                params.setMargins(0, paddingTopPx, 0, 0)
            }

            it?.layoutParams = params
        }.also { it?.onClick { buttonItem.onItemClick?.invoke(index) } }

        return button
    }

    fun configureStyling() {
        // Only Information and Error set a body color, white and red; any other style or a missing
        // item keeps the layout's color.
        when (mPageItem?.messageStyle) {
            is GFMessageStyle.Information -> mTvErrorContent.setTextColor(requireContext().getColor(R.color.gf_white))
            is GFMessageStyle.Error -> mTvErrorContent.setTextColor(requireContext().getColor(R.color.gf_red))
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Consider not storing the binding instance in a field
        // if not needed.
        _binding = null
    }

    companion object {
        const val marginTop: Float = 20.0f
        /**
         * The bundle should carry a "pageItem" parcelable, because onCreate reads the page item
         * from that key.
         */
        fun instance(bundle: Bundle): GFErrorFragment {
            val errorFragment = GFErrorFragment()
            errorFragment.arguments = bundle
            return errorFragment
        }
    }
}
