/*
 * Exercises the My cover tab inside the main shell. It covers the policy list with its status
 * chips and banner, and the policy and service details. It also covers adding a policy by
 * registration, by policy ID and by bank account, pending policies saved to add later, and a
 * loader left over after a tab switch. Before every test, setUp signs in the default customer,
 * allows notifications and exact alarms, and opens the shell straight on the Policies route.
 * openDirectForm and openBankForm walk the shared navigation to a form, and fill() enters the
 * holder's details. rows() reads the adapter behind the list so a test can check the type of its
 * first item.
 */
package com.garsaria.greenflag.features.mycover

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.core.view.isVisible
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicyStorageManager
import com.cytanix.gfcustomersdk.api.policy.apiclient.acceptPolicyRenewal
import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceRequest
import com.cytanix.renewals.ui.RenewPolicyFragment
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFActionNeededItem
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyavailabilityquestion.AddPolicyAvailabilityQuestionFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicybankdetail.fragment.AddPolicyBankDetailFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyDirectCustomerFormFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyIdentifier
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addyourpolicyselectionpage.AddYourPolicySelectionPageFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.policycoverpurchaseselection.PolicyCoverPurchaseSelectionFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.policypurchasefrombankselection.PolicyPurchaseFromBankProvidersFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.MyCoverFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.policydetails.MyCoverPolicyDetailsFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.servicedetails.MyCoverPolicyServiceDetailFragment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowChoreographer

/**
 * My cover from the main shell's tab, against the customer-API stand-in: Jane holds RR-100001 and
 * RR-100002 (renewal waiting); Alex Walker's RR-300001 (LM19NOP) and Priya Patel's bank policy
 * BK-300002 belong to no account yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MyCoverTest : OnStandIns() {
    /**
     * start() signs in and fetches metadata, so it has to run before the shell is opened in setUp.
     */
    private val standIns = CoverStandIns()
    /**
     * lateinit because the activity can only be built after start() in setUp. A test may also
     * replace it by opening the shell again.
     */
    private lateinit var shell: Shell

    @Before
    fun setUp() {
        standIns.start()
        shadowOf(standIns.context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Exact alarms are allowed so that scheduling the pending policy's reminder is not
        // refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The activity is built with a Route.Policies extra, so it opens on My cover without going
        // through the launcher or the Rescue tab.
        shell = Shell.openMyCover(standIns.context)
    }

    private fun string(id: Int) = standIns.context.getString(id)

    /**
     * The adapter's collection holds the rows in display order, so index 0 is the top row. The
     * cast and the !! fail the test if the adapter is of another type or has no collection.
     */
    private fun rows(fragment: MyCoverFragment) =
        (fragment.mMyCoverPoliciesRecyclerView.mRecyclerAdapter as GFRecyclerViewBaseAdapter).mCollection!!

    /** Cover provider -> (eligibility question) -> selection page -> the direct form. */
    private fun openDirectForm(provider: String, identifier: Int): AddPolicyDirectCustomerFormFragment {
        // Waits for My cover first, because the add-another button that is tapped next lives on
        // it.
        shell.waitForScreen<MyCoverFragment>()
        shell.tap(string(R.string.add_policy_another)).waitForScreen<PolicyCoverPurchaseSelectionFragment>()
        shell.tap(provider)
        // Only some providers lead to the eligibility question. When one does, the refusal path is
        // checked first, then No and Continue move on to the selection page.
        if (shell.screen is AddPolicyAvailabilityQuestionFragment) {
            val question = shell.waitForScreen<AddPolicyAvailabilityQuestionFragment>()
            // Yes: this cover can't be added here, and Continue stays disabled.
            shell.tap(string(R.string.add_policy_availability_question_yes))
                .waitFor(string(R.string.add_policy_availability_question_dialog_header))
            assertFalse(question.requireView().findViewById<View>(R.id.btn_continue).isEnabled)
            // Go Back closes the refusal dialog so the No answer can be tapped.
            shell.tap("Go Back").tap(string(R.string.add_policy_availability_question_no))
                .tap(string(R.string.add_policy_continue_button))
        }
        shell.waitForScreen<AddYourPolicySelectionPageFragment>()
        shell.tap(string(identifier))
        // T is inferred from the return type, so this waits for
        // AddPolicyDirectCustomerFormFragment.
        return shell.waitForScreen()
    }

    /**
     * The form shows either the policy ID field or the registration field, as mIdentifier says,
     * and only the shown field is typed into. The holder details are the same for every test.
     */
    private fun AddPolicyDirectCustomerFormFragment.fill(identifier: String, postcode: String, addNow: Boolean) {
        (if (mIdentifier == AddPolicyIdentifier.POLICY_ID)
            mPolicyIDInputField else mVehicleRegistrationInputField).mGFETField.type(identifier)
        mFirstInitialInputField.mGFETField.type("A")
        mSurnameInputField.mGFETField.type("Walker")
        mDateOfBirthField.mSelectedCalendar = Calendar.getInstance().apply { set(1985, Calendar.MARCH, 12) }
        mPostcodeInputField.mGFETField.type(postcode)
        // This choice decides whether submit adds the policy now or saves it as pending with a
        // reminder.
        shell.tap(string(if (addNow) R.string.add_policy_pending_policy_add_now else R.string.add_policy_pending_policy_add_later))
    }

    @Test
    fun myPoliciesShowStatusChipsBannerAndRenewNow() {
        val myCover = shell.waitForScreen<MyCoverFragment>()
        // The default customer has one policy ending soon and one active, so both chips and the
        // ending-soon description appear.
        shell.waitFor(string(R.string.my_cover_policy_status_ending_soon))
            .waitFor(string(R.string.my_cover_policy_status_active))
            .waitFor(string(R.string.my_cover_policy_description_ending_soon))
        // The banner is the top row and is amber, because the only renewal is waiting. The red
        // case is covered in RenewalMappersTest.
        val banner = rows(myCover).first()
        assertEquals(GFViewHolderType.ACTION_NEEDED_BANNER, banner.type)
        assertEquals(R.drawable.bg_amber_indicator, (banner.item as GFActionNeededItem).indicator)

        // RENEWALS is on in the metadata: Renew now asks about the documents, then opens the flow.
        shell.tap(string(R.string.renew_now))
        // The document question is Compose content, so it is clicked through ComposeScreen rather
        // than Shell.
        ComposeScreen(shell.activity).click(string(com.cytanix.renewals.R.string.primary_cta_have_you_received_your_docs).uppercase())
        val renewal = shell.waitForScreen<RenewPolicyFragment>()
        // The renewal screen is opened with the renewing policy's ID in its arguments under the
        // policyId key.
        assertEquals("RR-100002", renewal.requireArguments().getString("policyId"))
    }

    @Test
    fun policyDetailsListServicesAndOpenOne() {
        shell.waitForScreen<MyCoverFragment>()
        // find() followed by performClick() skips the enabled check that tap() makes.
        shell.find(string(R.string.view_policy)).performClick()
        shell.waitForScreen<MyCoverPolicyDetailsFragment>()
        // has() matches by contains, so the prefix RR-10000 passes for either of the customer's
        // policies.
        shell.waitFor("RR-10000").waitFor("Jane")
        shell.tap("Roadside assistance")
        shell.waitForScreen<MyCoverPolicyServiceDetailFragment>()
        shell.waitFor("Help at the roadside, or a tow to a local garage")
    }

    @Test
    fun policyAddedByRegistrationAppearsInTheList() {
        val form = openDirectForm("I bought cover directly", R.string.add_your_policy_selection_page_use_your_vehicle_registration_label)
        // LS1 alone is an incomplete postcode, entered to bring up the postcode error.
        form.fill("LM19NOP", postcode = "LS1", addNow = true)
        // An invalid postcode shows its message and keeps Continue disabled.
        shell.waitFor(string(R.string.add_policy_postcode_error))
        assertFalse(form.mSubmitButton.isEnabled)

        // Typing again fires the focus-loss validation once more, and the now-valid postcode
        // enables submit.
        form.mPostcodeInputField.mGFETField.type("LS1 5HD")
        assertTrue(form.mSubmitButton.isEnabled)
        form.mSubmitButton.performClick()
        // Added: the policies are loaded again and list it.
        shell.waitFor("LM19NOP")
        shell.waitFor("Alex Walker")
    }

    @Test
    fun policyIdTheStandInDoesNotKnowShowsTheNotFoundPopup() {
        val form = openDirectForm("My cover comes with my car insurance", R.string.add_your_policy_selection_page_use_your_policy_id_label)
        // RR999999 matches no policy on the API. The error popup shows and the form stays the
        // current screen.
        form.fill("RR999999", postcode = "LS1 5HD", addNow = true)
        form.mSubmitButton.performClick()
        shell.waitFor(string(R.string.add_policy_error_title))
        assertTrue(shell.screen is AddPolicyDirectCustomerFormFragment)
    }

    @Test
    fun addLaterSavesAPendingPolicyWithItsReminder() {
        val form = openDirectForm("I bought cover directly", R.string.add_your_policy_selection_page_use_your_policy_id_label)
        // The ID is typed without a hyphen. The pending header later shows it cut to its first
        // seven characters plus three dots: RR300001 becomes RR30000....
        form.fill("RR300001", postcode = "LS1 5HD", addNow = false)
        form.mSubmitButton.performClick()
        shell.waitFor(string(R.string.add_pending_policy_success_header))
            .tap(string(R.string.add_pending_policy_success_button))

        // scheduledAlarms lists the alarms the app set through AlarmManager. One pending policy
        // means exactly one reminder.
        val reminders = shadowOf(standIns.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(1, reminders.size)
        shell.waitForScreen<MyCoverFragment>()
        shell.waitFor(standIns.context.getString(R.string.my_cover_pending_policy_header, "RR30000..."))
        // Not retrievable before its time.
        shell.waitFor(string(R.string.pending_policy_not_available_to_retrieve_content))
        // The renewal banner's text, and the policies under the pending row.
        shell.waitFor(string(R.string.action_needed_banner_title)).waitFor("RR-100002")
    }

    /** Priya Patel's bank details form (High Street Bank), title, surname and account number entered. */
    private fun openBankForm(): View {
        shell.waitForScreen<MyCoverFragment>()
        shell.tap(string(R.string.add_policy_another)).waitForScreen<PolicyCoverPurchaseSelectionFragment>()
        shell.tap("My cover comes with my bank account").waitForScreen<PolicyPurchaseFromBankProvidersFragment>()
        shell.tap("High Street Bank")
        val view = shell.waitForScreen<AddPolicyBankDetailFragment>().requireView()
        // A title has to be chosen, and the surname and account number filled, before the sort
        // code decides whether submit is enabled.
        view.findViewById<Spinner>(R.id.spinner_policy_owner_title).setSelection(1) // Mrs
        view.findViewById<EditText>(R.id.et_surname).type("Patel")
        view.findViewById<EditText>(R.id.et_bank_account).type("12345678")
        return view
    }

    @Test
    fun bankPolicyWithABadSortCodeIsRefused() {
        val view = openBankForm()
        // The sort code is entered over three separate fields, kept here in order.
        val sortCode = listOf(R.id.et1_bank_sort_code_input, R.id.et2_bank_sort_code_input, R.id.et3_bank_sort_code_input)
            .map { view.findViewById<EditText>(it) }
        sortCode[0].type("40")
        sortCode[1].type("27")
        // A single digit in the last field leaves the sort code incomplete, so submit stays
        // disabled and the sort code error shows.
        sortCode[2].type("1")
        val submit = view.findViewById<View>(R.id.btn_add_policy_bank_submit)
        assertFalse(submit.isEnabled)
        shell.waitFor(string(R.string.add_policy_bank_sort_code_error))

        // A full sort code that is not the policy's: the stand-in refuses it.
        sortCode[2].type("99")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The refusal shows the error popup and keeps the user on the bank form.
        shell.waitFor(string(R.string.add_policy_error_title))
        assertTrue(shell.screen is AddPolicyBankDetailFragment)
    }

    @Test
    fun leavingMyCoverWhileABankPolicyIsAddedClosesItsLoader() {
        val view = openBankForm()
        listOf(R.id.et1_bank_sort_code_input to "40", R.id.et2_bank_sort_code_input to "27", R.id.et3_bank_sort_code_input to "15")
            .forEach { (id, part) -> view.findViewById<EditText>(id).type(part) }
        view.findViewById<View>(R.id.btn_add_policy_bank_submit).performClick()
        // idle() runs only the tasks already due on the main looper and does not advance the
        // clock, so the answer has not arrived yet and the loader is still up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shell.activity.loadingViews.any { it.isVisible })

        // The Rescue tab, opened before the answer comes, is not left under the loader. Its
        // screens draw as on a device, with frames running.
        ShadowChoreographer.setPaused(false)
        shell.activity.bottomNavigationView!!.selectedItemId = GFMenu.RESCUE.menuId
        // Polls for up to 300 settle rounds. The return ends the test as passed as soon as no
        // loader is visible, and fail is reached only if every round still shows one.
        repeat(300) { if (shell.activity.loadingViews.none { it.isVisible }) return; settle(1) }
        fail("the loader still covers the Rescue tab")
    }

    @Test
    fun removingAPendingPolicyKeepsTheListTopPadding() {
        shell.waitForScreen<MyCoverFragment>()
        // Renewed, RR-100002 needs no banner: the list is padded at its top instead.
        runBlocking { GFApiClient.acceptPolicyRenewal(GFRenewalAcceptanceRequest("RN-100002")) }
        // Alex's LM19NOP, saved to add later and due now: My cover opened again lists it.
        assertTrue(GFPendingPolicyStorageManager.savePendingPolicyToKeystore(GFPendingPolicy("LM19NOP", null, "A", "Walker",
            null, "LS1 5HD", Date(0), GFCoverProvider("direct", "Green Flag", null))))
        // A fresh activity loads the policies and the pending store again. The earlier activity is
        // not used after this.
        shell = Shell.openMyCover(standIns.context)
        val pending = standIns.context.getString(R.string.my_cover_pending_policy_header, "LM19NOP")
        shell.waitFor(pending)
        val list = shell.waitForScreen<MyCoverFragment>().mMyCoverPoliciesRecyclerView
        // The padding is recorded while the pending row is present, to compare after it is
        // removed.
        val padding = list.paddingTop

        val remove = string(R.string.add_pending_policy_remove_pending_policy)
        // Remove is tapped twice, once on the row and once on the confirmation with the same
        // label. find() searches dialog windows before the activity, so the second tap reaches the
        // dialog.
        shell.tap(remove).tap(remove)
        assertFalse(shell.has(pending))
        // Removing the pending row must leave the list's top padding, in pixels, as it was.
        assertEquals(padding, list.paddingTop)
    }
}
