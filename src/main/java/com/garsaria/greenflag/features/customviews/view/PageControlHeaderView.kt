/*
 * A horizontal header shows a title, a subtitle, previous and next arrows, and a row of page dots.
 * Assigning numPages or currentPage redraws the arrows and dots from those two values. Tapping an
 * arrow changes currentPage, which triggers the redraw, and then calls the matching optional
 * handler.
 */
package com.garsaria.greenflag.features.customviews.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.garsaria.greenflag.ui.R
import com.cytanix.uikit.textview.GFTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

class PageControlHeaderView(context: Context?, attributeSet: AttributeSet): LinearLayout(context,attributeSet) {

    // 10dp converted to pixels
    private val DOT_SIZE: Int
        get() = (10 * context.resources.displayMetrics.density).toInt()

    /**
     * Runs only after currentPage has moved and the views have been redrawn. It is not called when
     * the tap is ignored at the last page.
     */
    var nextButtonHandler: (() -> Unit)? = null
    var previousButtonHandler: (() -> Unit)? = null

    /**
     * Passing this as the root attaches the inflated layout to this view, and the child getters
     * below look up their views in it again on each access.
     */
    private val mView: View = inflate(context,R.layout.page_control_header_view,this)

    private val previousButton: ImageView
        get() = mView.findViewById(R.id.page_control_previous_button)

    private val nextButton: ImageView
        get() = mView.findViewById(R.id.page_control_next_button)

    private val titleTextView: GFTextView
        get() = mView.findViewById(R.id.page_control_title)

    private val subtitleTextView: GFTextView
        get() = mView.findViewById(R.id.page_control_subtitle)

    private val dotsContainer: LinearLayout
        get() = mView.findViewById(R.id.page_control_dots_container)

    var title: String = ""
        set(value) {
            field = value
            titleTextView.text = value
        }

    var subtitle: String = ""
        set(value) {
            field = value
            subtitleTextView.text = value
        }

    /**
     * Only these setters start a draw, so the arrows and dots keep their layout state until
     * numPages or currentPage is first assigned.
     */
    var numPages: Int = 1
        set(value) {
            field = value
            drawViews()
        }

    var currentPage: Int = 0
        set(value) {
            field = value
            drawViews()
        }

    private fun drawViews() {
        // Only a count of exactly 1 hides the controls. A count of 0 takes the visible path and
        // draws no dots.
        if (numPages == 1) {
            dotsContainer.visibility = View.GONE
            previousButton.visibility = View.GONE
            nextButton.visibility = View.GONE
            return
        }

        dotsContainer.visibility = View.VISIBLE
        configureForCurrentPage()
    }

    /**
     * Both arrows are reset to enabled first, so an arrow dimmed on an end page comes back when
     * the page moves away from that end.
     */
    private fun configureForCurrentPage() {
        previousButton.apply {
            alpha = 1f
            isEnabled = true
            visibility = View.VISIBLE
        }

        nextButton.apply {
            alpha = 1f
            isEnabled = true
            visibility = View.VISIBLE
        }


        if(currentPage <= 0) {
            previousButton.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }

        // For example, with numPages 3 and currentPage 2, the next arrow is dimmed to 0.5 and
        // disabled.
        if(currentPage == numPages-1) {
            nextButton.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }

        drawDots()
    }

    private fun drawDots() {
        // Clearing first keeps repeated redraws from piling up dots.
        dotsContainer.removeAllViews()

        for(index in 0 until numPages) {

            ImageView(context).apply {
                // At a density of 2.0, DOT_SIZE is 20 px, and each side gets a 10 px margin, so
                // neighbouring dots are 20 px apart.
                layoutParams = LinearLayout.LayoutParams(DOT_SIZE,DOT_SIZE).apply {
                    leftMargin = DOT_SIZE / 2
                    rightMargin = DOT_SIZE / 2
                }
                // The current page's dot is green, the others grey.
                setImageResource(if (index == currentPage) R.drawable.green_dot else R.drawable.grey_dot)
                dotsContainer.addView(this)
            }
        }
    }

    init {
        // Page changes stop at the first and last page
        nextButton.onClick {
            // Incrementing goes through the currentPage setter, so the header is redrawn before
            // the handler below runs.
            if(currentPage == numPages-1)
                return@onClick
            else
                ++currentPage

            nextButtonHandler?.invoke()
        }

        previousButton.onClick {
            if(currentPage ==0)
                return@onClick
            else
                --currentPage

            previousButtonHandler?.invoke()
        }
    }

}
