/*
 * Collects optional free-text extra information about the symptoms that were already chosen, then
 * hands both back to the host activity as its result. Views are reached through getters over a
 * binding that exists only between onCreateView and onDestroyView. onViewCreated wires up the
 * form: the text field updates a remaining-characters label as the user types, and the continue
 * button packs the symptoms from the navigation arguments together with the cleaned-up text into
 * an Intent, then finishes the activity.
 */
package com.cytanix.smartsymptoms.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.navigation.fragment.navArgs
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.smartsymptoms.R
import com.cytanix.smartsymptoms.databinding.SmartSymptomExtraInformationFragmentLayoutBinding
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

class SmartSymtomsExtraInformationFragment : GFAnalyticsFragment() {

  val args: SmartSymtomsExtraInformationFragmentArgs by navArgs()

  private var _binding: SmartSymptomExtraInformationFragmentLayoutBinding? = null

  /**
   * Throws if used before onCreateView or after onDestroyView, so every view getter below is only
   * valid while the view exists.
   */
  private val binding get() = _binding!!

  private val mScrollView: ScrollView
    get() = binding.smartSymptomExtraInformationScrollview

  private val mFormLayout: LinearLayout
    get() = binding.smartSymptomExtraInformationView

  internal val mTvExtraSymptomsLabel: GFUITextView
    get() = binding.tvCharacterRemaining

  override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.ExtraInfo

  private val mInputFieldExtraSymptoms: GFEditTextField
    get() = binding.etRescueMeExtraInfoText

  private val mContinueButton: GFUIButton
    get() = binding.continueButton

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    _binding = SmartSymptomExtraInformationFragmentLayoutBinding.inflate(inflater, container, false)
    return binding.root

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    this.initUXComponent()
  }

  private fun initUXComponent() {
    mFormLayout.setHidesKeyboardOnTap { }
    configureTextRemainingLabel()
    configureScreenButtons()
  }

  private fun configureTextRemainingLabel() {
    // Captures the fragment, because inside apply and inside the TextWatcher object `this` refers
    // to other receivers.
    val context = this
    mInputFieldExtraSymptoms.apply {

      setImeOptions(IME_ACTION_DONE)
      setRawInputType(InputType.TYPE_CLASS_TEXT)
      // Inside apply, left and bottom are the text field's own coordinates, so gaining focus
      // scrolls the form to the field.
      onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
          view?.let { it.closeSoftKeyboard() }
          setCursorVisible(false)
        }
        if (hasFocus) {
          mScrollView.scrollTo(left, bottom)
          setCursorVisible(true)
        }
      }

      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {
        }

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
          // Non-empty text shows the remaining count in green; for example, 25 typed characters
          // give 80 - 25 = "55 characters left".
          if (this@apply.textValue.isNotEmpty()) {
            context.mTvExtraSymptomsLabel.apply {
              text = "${mMaximumInputCharacterLimit - s.length} characters left"
              setTextColor(Color.GREEN)
            }
            return
          }
          // Reached only for empty text, where the label goes back to the limit string resource in
          // gray.
          context.mTvExtraSymptomsLabel.apply {
            setText(R.string.rescue_question_80_char_limit)
            setTextColor(Color.GRAY)
          }
        }

      })

      setOnEditorActionListener { view, _, _ ->
        view?.let { it.closeSoftKeyboard() }

        // Returning false leaves the event unconsumed, so the default handling for the done action
        // still runs.
        false
      }
    }

  }

  private fun configureScreenButtons() {
    mContinueButton.onClick {
      val bundle = Bundle().apply {

        // The symptom array from the navigation arguments is passed back unchanged under the same
        // key.
        putParcelableArray("smartsymptoms", args.smartsymptoms)

        // Line breaks become spaces before trimming, so "  fever\nsince monday " is stored as
        // "fever since monday".
        val extraInfo = mInputFieldExtraSymptoms.textValueOrNull
                ?.replace("\n", " ")
                ?.trim()
        // When textValueOrNull yields null, the extra_information key is left out of the bundle.
        extraInfo?.let {
          putString("extra_information", it)
        }

      }

      val intent = Intent().apply {
        putExtra("symptom_bundle", bundle)
      }

      // The result must be set before finish, because the activity delivers the RESULT_OK intent
      // to its caller only as it finishes.
      requireActivity().setResult(Activity.RESULT_OK, intent)
      requireActivity().finish()
    }

  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the binding so the fragment holds no views after they are destroyed.
    _binding = null
  }

  companion object {
    /**
     * Used only to build the remaining-characters text.
     */
    const val mMaximumInputCharacterLimit = 80
  }
}
