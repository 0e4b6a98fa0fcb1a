/*
 * Shows a section's error page from the arguments that instance packs. onCreate restores the
 * analytics page, and onViewCreated fills the title, header and message through text, then adds
 * the buttons in order through addButton. The Try again tap goes to TechnicalErrorFragmentTryAgain
 * and the Call tap to TechnicalErrorFragmentPopup, each given this fragment. The binding exists
 * only from onCreateView to onDestroyView.
 */
package com.garsaria.greenflag.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import com.garsaria.greenflag.R
import com.garsaria.greenflag.callgreenflag.TechnicalErrorFragmentPopup
import com.garsaria.greenflag.callgreenflag.TechnicalErrorFragmentTryAgain
import com.garsaria.greenflag.common.databinding.GfErrorFragmentBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.convertDpToPixel
import com.cytanix.uikit.uibutton.GFUIButton

/**
 * Error page of a section: its title, a header and a message, with Try again (when asked for) and
 * a Call button that offers to call the rescue team. Built by [instance] from string resources, or
 * with no arguments but the strings "errorHeader" and "errorMessage".
 */
class TechnicalErrorFragment : GFAnalyticsFragment() {

    /**
     * Set either directly by instance before onCreate runs, or from the "page" argument in
     * onCreate; reading it before either happens throws UninitializedPropertyAccessException.
     */
    lateinit var page: GFAnalyticsPage

    /**
     * Runs on Try again. Kept in memory only: a page rebuilt from saved state retries nothing.
     */
    var tryAgainCallback: () -> Unit = {}

    private var _binding: GfErrorFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; anywhere else the !! throws.
     */
    private val binding get() = _binding!!

    override var analyticsPage: GFAnalyticsPage?
        get() = page
        set(value) {
            // A null assignment is ignored, so page keeps its last value.
            value?.let { page = it }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built by instance already has page set; only a fragment recreated by the
        // system reads it back from the arguments, and falls back to noPageFound when it is
        // absent.
        if (!::page.isInitialized) {
            page = arguments?.let { BundleCompat.getParcelable(it, ARG_PAGE, GFAnalyticsPage::class.java) }
                ?: GFAnalyticsPage.noPageFound
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GfErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty bundle stands in for missing arguments, so every lookup below falls to its
        // default.
        val args = arguments ?: Bundle()

        // The title has no plain-string key (textKey is null), so it changes only when a resource
        // id above zero was given.
        text(args, ARG_NAVIGATION_TITLE, null)?.let { binding.navigationBar.title = it }
        binding.ivErrorIcon.setImageResource(GFItemImage.CIRCLE_SOLID_EXCLAMATION_RED.resource)
        binding.ivErrorIcon.visibility = View.VISIBLE
        // Example: instance with navigationErrorTitleLabel -1 stores -1, which is not above zero,
        // so the header reads the "errorHeader" string and becomes null if that is absent too.
        binding.tvInlineErrorHeader.text = text(args, ARG_ERROR_TITLE, ARG_ERROR_HEADER_TEXT)
        binding.tvInlineErrorContent.text = text(args, ARG_ERROR_MESSAGE, ARG_ERROR_MESSAGE_TEXT)

        // Defaults to true, so a bundle built without instance shows Try again.
        if (args.getBoolean(ARG_SHOW_TRY_AGAIN, true)) {
            // A tryAgainLabel of -1 falls back to the R.string.try_again label.
            val label = text(args, ARG_TRY_AGAIN_LABEL, null) ?: getString(R.string.try_again)
            addButton(label, GFButtonStyle.GREEN).onClick(handler = TechnicalErrorFragmentTryAgain(this))
        }
        // Added second, so it sits below Try again with a gap, or first with no gap when Try again
        // is hidden.
        addButton(getString(R.string.call_green_flag), GFButtonStyle.WHITE)
            .onClick(handler = TechnicalErrorFragmentPopup(this))
    }

    /**
     * The string resource under resKey (-1 or absent: none), else the plain string under textKey.
     */
    private fun text(args: Bundle, resKey: String, textKey: String?): String? {
        val res = args.getInt(resKey, -1)
        // Only ids above zero count as resources, so an id of 0 also falls through to textKey.
        return if (res > 0) getString(res) else textKey?.let { args.getString(it) }
    }

    private fun addButton(label: String, style: GFButtonStyle): GFUIButton {
        val button = GFUIButton.withStyle(requireContext(), label, style)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only buttons after the first get the 20 dp top margin, converted to pixels for this
        // screen.
        if (binding.gfErrorButtonLayout.childCount > 0) {
            params.setMargins(0, requireContext().convertDpToPixel(20.0f), 0, 0)
        }
        button.layoutParams = params
        binding.gfErrorButtonLayout.addView(button)
        return button
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds nothing from the destroyed view.
        _binding = null
    }

    companion object {
        private const val ARG_PAGE = "page"
        private const val ARG_NAVIGATION_TITLE = "navigationItemTitleLabel"
        private const val ARG_ERROR_TITLE = "navigationErrorTitleLabel"
        private const val ARG_ERROR_MESSAGE = "errorMessageLabel"
        private const val ARG_TRY_AGAIN_LABEL = "tryAgainLabel"
        private const val ARG_SHOW_TRY_AGAIN = "showTryAgainButton"
        private const val ARG_ERROR_HEADER_TEXT = "errorHeader"
        private const val ARG_ERROR_MESSAGE_TEXT = "errorMessage"

        /**
         * Labels are string resources; -1 leaves that text out.
         */
        fun instance(
            analyticsPage: GFAnalyticsPage,
            navigationItemTitleLabel: Int,
            navigationErrorTitleLabel: Int,
            errorMessageLabel: Int,
            tryAgainLabel: Int,
            showTryAgainButton: Boolean,
            tryAgainCallback: () -> Unit
        ) = TechnicalErrorFragment().apply {
            // Everything but the callback goes into the arguments, so it survives the fragment
            // being recreated.
            arguments = Bundle().apply {
                putParcelable(ARG_PAGE, analyticsPage)
                putInt(ARG_NAVIGATION_TITLE, navigationItemTitleLabel)
                putInt(ARG_ERROR_TITLE, navigationErrorTitleLabel)
                putInt(ARG_ERROR_MESSAGE, errorMessageLabel)
                putInt(ARG_TRY_AGAIN_LABEL, tryAgainLabel)
                putBoolean(ARG_SHOW_TRY_AGAIN, showTryAgainButton)
            }
            // Also set directly, so analyticsPage is available before onCreate reads the
            // arguments.
            page = analyticsPage
            this.tryAgainCallback = tryAgainCallback
        }
    }
}
