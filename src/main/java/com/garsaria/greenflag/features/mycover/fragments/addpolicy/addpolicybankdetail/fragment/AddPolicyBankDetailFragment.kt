/*
 * Collects a policy holder's title, surname, bank account number and a three-part sort code, and
 * passes them with the bank given at creation to the navigation view. Each input has a validator
 * that shows or hides its own error message and then recomputes whether the submit button is
 * enabled, so the button reflects the latest state of every field. Views are reached through a
 * binding that exists only between onCreateView and onDestroyView. Two public methods show the
 * not-found and technical-error popups, and onPause wipes the bank account and sort-code inputs.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicybankdetail.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.AddPolicyBankFormFragmentBinding
import com.garsaria.greenflag.features.mycover.metadata
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.validate.isValidBankAccount
import com.garsaria.greenflag.validate.isValidSurname
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.onItemSelectedListener
import com.cytanix.analyticsviewcomponent.onSpinnerTappedListener
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.addValidator
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.textValueTrimLowerCase
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.ext.setValid
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

/**
 * The navigation view passed in here receives the finished request when the submit button is
 * clicked.
 */
class AddPolicyBankDetailFragment(private val iNavigation: IMyCoverNavigationView) : GFAnalyticsFragment() {

  companion object {
    private const val ARG_BANK = "bank"

    /**
     * Stores the bank as a parcelable under ARG_BANK, where the lazy bank property reads it back,
     * so building through this method is what keeps that property from failing.
     */
    fun newInstance(
      gfBank: GFBank,
      navigation: IMyCoverNavigationView
    ): AddPolicyBankDetailFragment {
      val fragment = AddPolicyBankDetailFragment(navigation)
      val bundle = Bundle()
      bundle.putParcelable(ARG_BANK, gfBank)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Non-null only from onCreateView until onDestroyView; the binding getter throws a
   * NullPointerException if it is read outside that window.
   */
  private var _binding: AddPolicyBankFormFragmentBinding? = null
  private val binding get() = _binding!!

  override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.addPolicyWithBankDetails

  /**
   * Resolved on first access: requireArguments throws when no arguments were set, and
   * requireNotNull throws when the bundle holds no GFBank under ARG_BANK.
   */
  private val bank: GFBank by lazy {
    requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_BANK, GFBank::class.java))
  }

  /**
   * These getters look the view up through binding on every call, so they are only usable while
   * the view exists.
   */
  private val spinnerLabel get() = binding.tvTitleLbl
  private val titleSpinner get() = binding.spinnerPolicyOwnerTitle
  private val surnameEditText get() = binding.etSurname
  private val bankAccountEditText get() = binding.etBankAccount
  private val sortCode1EditText get() = binding.et1BankSortCodeInput
  private val sortCode2EditText get() = binding.et2BankSortCodeInput
  private val sortCode3EditText get() = binding.et3BankSortCodeInput
  private val submitButton get() = binding.btnAddPolicyBankSubmit
  private val sortCodeFields get() = listOf(sortCode1EditText, sortCode2EditText, sortCode3EditText)
  private val dialogAccountNumber get() = binding.ivBankAccountInfo
  private val dialogSortCode get() = binding.ivBankSortCodeInfo

  /**
   * Uses whatever item is currently selected, the hint element included; isValidForm is what rules
   * the hint out.
   */
  private val title: String get() = titleSpinner.selectedItem.toString()
  private val surname: String get() = surnameEditText.textValue
  private val bankAccountNumber: String get() = bankAccountEditText.textValue
  /**
   * Joins the three fields in order, so "12", "34" and "56" give "123456".
   */
  private val sortCode: String get() = sortCodeFields.map { it.textValue }.joinToString("")

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = AddPolicyBankFormFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.setHidesKeyboardOnTap()

    configureFormTouchEvent()
    setupForm()
  }

  private fun configureFormTouchEvent() {
    // A tap on the form container also reruns validateForm, which refreshes the submit button's
    // enabled state.
    binding.viewBankCustomerForm.setHidesKeyboardOnTap {
      validateForm()
    }
  }

  /**
   * The account number and sort code are cleared whenever the screen pauses, while the title and
   * surname are kept, so bank details must be typed again after returning.
   */
  override fun onPause() {
    super.onPause()
    bankAccountEditText.setText("")
    sortCodeFields.forEach { it.setText("") }
  }

  fun showAddPolicyNotFoundErrorPopup() {

    val goBackButton =
      GFAnalyticsDialogButton(
        itemTitle = requireActivity().getString(R.string.add_policy_error_primary_cta),
        buttonStyle = GFButtonStyle.GREEN,
        onItemClick = { mGFAnalyticsDialog?.closeDialog() }
      )

    val errorTitle = requireActivity().getString(R.string.add_policy_error_title)

    val descriptionPartOne =
      requireContext().getString(R.string.add_policy_bank_error_description_part_one)
    val descriptionPartTwo =
      requireContext().getString(R.string.add_policy_bank_error_description_part_two)
    val descriptionPartThree =
      requireContext().getString(R.string.add_policy_bank_error_description_part_three)

    // The three string parts are joined into one text so that only the middle part can carry the
    // link.
    val spannableDescription =
      SpannableString(descriptionPartOne + descriptionPartTwo + descriptionPartThree)

    val cs: ClickableSpan =
      object : ClickableSpan() {

        // The dialog is closed before the app support call is started.
        override fun onClick(textView: View) {
          mGFAnalyticsDialog?.closeDialog()
          GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.APP_SUPPORT)
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.isUnderlineText = true
        }
      }

    // The span runs from the end of part one to the end of part two; with a 10-character part one
    // and an 8-character part two it covers offsets 10 to 18.
    spannableDescription.setSpan(
      cs,
      descriptionPartOne.length,
      descriptionPartOne.length + descriptionPartTwo.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Not cancellable, so only the go-back button or the link can close it.
    showAnalyticsDialog(
      analyticsPage = GFAnalyticsPage.AddBankPolicyNotFoundErrorPopup,
      image = GFItemImage.CHECK_DETAILS.resource,
      header = errorTitle,
      spannableContent = spannableDescription,
      buttons = listOf(goBackButton),
      isCancellable = false
    )
  }

  /**
   * Offers three ways out: go back, call app support or call the rescue team; every call option
   * closes the dialog first.
   */
  fun showAddPolicyTechnicalErrorPopup() {

    val goBackButton =
      GFAnalyticsDialogButton(
        itemTitle = requireContext().getString(R.string.add_policy_error_primary_cta),
        buttonStyle = GFButtonStyle.GREEN,
        onItemClick = { mGFAnalyticsDialog?.closeDialog() }
      )

    val callAppSupportButton =
      GFAnalyticsDialogButton(
        itemTitle = getString(R.string.add_policy_technical_error_secondary_cta),
        buttonStyle = GFButtonStyle.YELLOW,
        onItemClick = {
          mGFAnalyticsDialog?.closeDialog()
          GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.APP_SUPPORT)
        }
      )

    val callBreakdownTeamButton =
      GFAnalyticsDialogButton(
        itemTitle = requireContext().getString(R.string.add_policy_technical_error_tertiary_cta),
        buttonStyle = GFButtonStyle.BORDERED_BLACK,
        onItemClick = {
          mGFAnalyticsDialog?.closeDialog()
          GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.RESCUE)
        }
      )

    val errorTitle = requireContext().getString(R.string.add_policy_technical_error_title)
    val errorDescription =
      requireContext().getString(R.string.add_policy_technical_error_description)

    val buttons = listOf(goBackButton, callAppSupportButton, callBreakdownTeamButton)

    showAnalyticsDialog(
      analyticsPage = GFAnalyticsPage.AddPolicyTechnicalErrorPopup,
      image = GFItemImage.CALL_US.resource,
      header = errorTitle,
      content = errorDescription,
      buttons = buttons,
      isCancellable = false
    )
  }

  /**
   * Each field's validator moves focus onward: surname to account number, account number to the
   * first sort-code field, and on through the three sort-code fields to the last one.
   */
  private fun setupForm() {
    configureTitleSpinner()
    configureSortCode()
    configureDialogs()
    configureSubmitButton()
    surnameEditText.addValidator(
      nextFieldFocus = bankAccountEditText,
      currentFieldValidator = surnameValidator
    )
    bankAccountEditText.addValidator(
      nextFieldFocus = sortCode1EditText,
      currentFieldValidator = bankAccountValidator
    )
  }

  private fun configureSubmitButton() {
    // Builds the request from the fields' values at the moment of the click; the handler does not
    // check validity again and relies on the button only being enabled when isValidForm passed.
    submitButton.onClick {
      val policyHolder = GFAddPolicyBankCustomerRequest(
        title = title,
        lastName = surname,
        accountNumber = bankAccountNumber,
        sortCode = sortCode
      )
      val bankTitle = bank.title
      val accountDetailsIdentifiable = bank.accountDetailsIdentifiable
      val bankCode = bank.code

      // A new GFBank is built from just the title, code and accountDetailsIdentifiable of the bank
      // passed at creation.
      val identifiedBank = GFBank(
        accountDetailsIdentifiable = accountDetailsIdentifiable,
        code = bankCode,
        title = bankTitle
      )
      iNavigation.addBankPolicy(policyHolder, identifiedBank)
    }
  }

  private fun configureDialogs() {
    dialogAccountNumber.onClick { showAccountNumberInfoDialog() }

    dialogSortCode.onClick { showSortCodeInfoDialog() }
  }

  private fun configureTitleSpinner() {
    // Titles come from the shared metadata, and the spinner label, trimmed and in lower case, is
    // the analytics question value for both the tap and the selection events.
    val titles = metadata.titles.toMutableList()
    val textValueTrim = spinnerLabel.textValueTrimLowerCase
    val properties = mutableMapOf(
      GFAnalyticsKey.OBJECT_QUESTION.key to textValueTrim
    )
    titleSpinner.adapter = GFUISpinnerArrayAdapter(
      context = requireContext(),
      resourceId = R.layout.ui_spinner_dropdown_item,
      mCollection = titles
    )
    // Preselects the last title without animation, and every later selection reruns validateForm.
    titleSpinner.setSelection(titles.lastIndex, false)
    titleSpinner.onSpinnerTappedListener(
      label = textValueTrim
    )
    titleSpinner.onItemSelectedListener(
      extraParams = properties
    ) {
      onItemSelected { _, _, _, _ -> validateForm() }
    }
  }

  private fun configureSortCode() {
    // Each sort-code field moves focus on to the next field, except the last one, which is set
    // up as a last field that hides the keyboard. Since the last index never reaches the else
    // branch, index + 1 is always in range.
    sortCodeFields.forEachIndexed { index, sortCodeEditText ->
      if (index >= sortCodeFields.lastIndex) {
        sortCodeEditText.addValidator(
          isLastFieldOfForm = true,
          currentFieldValidator = sortCodeValidator
        )
      } else {
        sortCodeEditText.addValidator(
          nextFieldFocus = sortCodeFields[index + 1],
          currentFieldValidator = sortCodeValidator
        )
      }
    }
  }

  /**
   * Does nothing when the fragment has no activity; the dialog records this screen as its parent
   * page and can only be closed with its single OK button.
   */
  private fun showAccountNumberInfoDialog() {
    activity?.let {
      val dialog = GFAnalyticsDialog()
      val button = GFAnalyticsDialogButton(
        itemTitle = it.getString(R.string.ok_label),
        buttonStyle = GFButtonStyle.GREEN,
        onItemClick = { dialog.closeDialog() }
      )
      dialog.parentScreenName = analyticsPage
      dialog.analyticsPage(GFAnalyticsPage.addPolicyAccountNumberInfoPopup)
      dialog.addIcon(R.drawable.ic_circle_question_exclamation)
      dialog.addHeader(it.getString(R.string.why_we_need_your_bank_account_title))

      dialog.addContent(arrayListOf(it.getString(R.string.why_we_need_your_bank_account)))
      dialog.isCancellable(false)
      dialog.addButtons(listOf(button), 1)
      dialog.show(childFragmentManager, "Bank")
    }
  }

  /**
   * Built the same way as the account-number dialog, with a different header, analytics page and
   * fragment tag.
   */
  private fun showSortCodeInfoDialog() {
    activity?.let {
      val dialog = GFAnalyticsDialog()
      val button = GFAnalyticsDialogButton(
        itemTitle = it.getString(R.string.ok_label),
        buttonStyle = GFButtonStyle.GREEN,
        onItemClick = { dialog.closeDialog() }
      )
      dialog.parentScreenName = analyticsPage
      dialog.analyticsPage(GFAnalyticsPage.addPolicySortCodeInfoPopup)
      dialog.addIcon(R.drawable.ic_circle_question_exclamation)
      dialog.addHeader(it.getString(R.string.why_we_need_your_nsort_code))

      dialog.addContent(arrayListOf(it.getString(R.string.why_we_need_your_bank_account)))
      dialog.isCancellable(false)
      dialog.addButtons(listOf(button), 1)
      dialog.show(childFragmentManager, "SortCode")
    }
  }

  /**
   * Counts characters only, so "1", "23" and "45" fails because the first field has one character.
   */
  private fun isValidSortCode(): Boolean =
    sortCodeFields.all { it.text.length == 2 }

  /**
   * Runs as the surname field's validator: marks the field, toggles its error message, then
   * refreshes the submit button.
   */
  private val surnameValidator = {
    val isValidSurname = surname.isValidSurname()
    surnameEditText.setValid(valid = isValidSurname)
    binding.viewSurnameErrorMessage.visibility = if (isValidSurname) View.GONE else View.VISIBLE
    validateForm()
  }

  /**
   * Same pattern for the account number, using isValidBankAccount.
   */
  private val bankAccountValidator = {
    val isValidAccount = isValidBankAccount(bankAccountNumber)
    bankAccountEditText.setValid(valid = isValidAccount)
    binding.viewBankAccountErrorMessage.visibility = if (isValidAccount) View.GONE else View.VISIBLE
    validateForm()
  }

  /**
   * Every sort-code field is marked on its own, but the three share one error message, which shows
   * if any of them does not have exactly two characters.
   */
  private val sortCodeValidator = {
    sortCodeFields.forEach { it.setValid(valid = it.text.length == 2) }
    binding.viewSortCodeErrorMessage.visibility =
      if (isValidSortCode()) View.GONE else View.VISIBLE
    validateForm()
  }

  /**
   * Internal, so other code in the same module can also ask for the button state to be refreshed.
   */
  internal fun validateForm() {
    submitButton.isEnabled = isValidForm()
  }

  /**
   * Submit needs a non-hint title, a surname that passes isValidSurname, an account number that
   * passes isValidBankAccount and two characters in every sort-code field.
   */
  private fun isValidForm(): Boolean {
    // The checks short-circuit left to right, so once the title check fails, the surname, account
    // number and sort-code checks are not run.
    return titleSpinner.isHintElementSelected().not() &&
      surname.isValidSurname() &&
      isValidBankAccount(bankAccountNumber) &&
      isValidSortCode()
  }

  private fun clearFocus() {
    surnameEditText.clearFocus()
    bankAccountEditText.clearFocus()
    sortCodeFields.forEach { it.clearFocus() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding drops the view references once the view is destroyed; the fragment
    // itself can live on without a view.
    _binding = null
  }
}
