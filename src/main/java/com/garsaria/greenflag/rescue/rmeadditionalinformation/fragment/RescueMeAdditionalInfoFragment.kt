/*
 * Collects an optional free-text note and hands it back through a callback. The view is inflated
 * and wired only on the first onCreateView, and later calls return the same cached view, so
 * listeners are attached once. On resume it updates the hosting question activity's progress bar
 * and title, so it must be hosted by RescueMeQuestionActivity.
 */
package com.garsaria.greenflag.rescue.rmeadditionalinformation.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.garsaria.greenflag.library.hideKeyboard
import com.garsaria.greenflag.library.keyboardDidChangeVisibilityListener
import com.garsaria.greenflag.library.setHidesKeyboardOnTap
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource

class RescueMeAdditionalInfoFragment : GFAnalyticsFragment() {
    /**
     * Receives the entered text when Continue is tapped; if unset, the tap only hides the
     * keyboard.
     */
    var didAddExtraInfoHandler: ((String) -> Unit)? = null

    private var cachedView: View? = null

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.rescueMeAdditionalInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return cachedView ?: (inflater.inflate(R.layout.fragment_rescue_additional_info, container, false)?.apply {
            cachedView = this
            setHidesKeyboardOnTap()

            val additionalInfo = findViewById<EditText>(R.id.rescue_me_add_info_text)
            val addInfoStatus = findViewById<GFUITextView>(R.id.rescue_me_add_info_text_status)

            additionalInfo.textChangedListener {
                afterTextChanged { editable: Editable? ->
                    if (additionalInfo.text.isNotEmpty()) {
                        // Counts down from 80, so 30 typed characters show "50 characters left";
                        // an emptied field falls back to the gray limit hint.
                        addInfoStatus.text = "${80 - editable!!.length} characters left"
                        addInfoStatus.textColor = Color.GREEN
                    } else {
                        addInfoStatus.textResource = R.string.rescue_question_80_char_limit
                        addInfoStatus.textColor = Color.GRAY
                    }
                }
            }

            findViewById<GFUIButton>(R.id.rescue_me_continue_button).onClick {
                this@apply.hideKeyboard()
                didAddExtraInfoHandler?.invoke(additionalInfo.text.toString())
            }

            // Shows the text cursor only while the keyboard is visible; nothing is registered when
            // container is null.
            container?.keyboardDidChangeVisibilityListener { visible ->
                additionalInfo.isCursorVisible = visible
            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as RescueMeQuestionActivity).let { activity ->
            if (activity.isAdditionQuestionFeature()) {
                // Step 5 when the additional-question feature is on, otherwise step 4.
                activity.progressBar.progress = 5
            } else {
                activity.progressBar.progress = 4
            }
            activity.updateTitle(R.string.rescue_me_title)
        }
    }
}
