/*
 * Asks the rescue questions (vehicle type, occupants, restricted headroom, pet and, off motorways,
 * a preferred timeslot) as items in a recycler view. Each answer is stored in a field, and the
 * Next button is shown only while isValid passes. The host activity must implement Callbacks and
 * receives the fragment in onViewCreated, so it can set didSelectArrangeYourRescueQuestionsHandler
 * before any answer is given; onNextClicked passes the collected answers to that handler. The
 * motorway flag set by newInstance both leaves out the timeslot question and drops its check.
 */
package com.garsaria.greenflag.rescueme.rescue.arrangeyourrescue

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueMeArrangeYourRescueFragmentBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.viewholder.GFAnalyticsRadioGroupItem
import com.cytanix.analyticsviewcomponent.viewholder.GFAnalyticsSpinnerItem
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFRadioOption
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

class RescueMeArrangeYourRescueFragment: GFAnalyticsFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding, and every view getter built on
     * it, throws if read outside that window.
     */
    private var _binding: RescueMeArrangeYourRescueFragmentBinding? = null
    private val binding
        get() = _binding!!
    private lateinit var callbacks: Callbacks
    /**
     * Zero means no choice yet; the occupant spinner stores position plus one, so any real choice
     * is at least 1.
     */
    private var mOccupant: Int = 0
    /**
     * Holds the chosen vehicle type's code, not its label, and stays null until the spinner
     * reports a choice.
     */
    private var mVehicleTypeCode: String? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueMeArrangeRescue

    private val mArrangeYourRescueQuestionCollection: MutableList<GFItemViewHolder> = mutableListOf()
    val mArrangeYourRescueQuestionRecyclerView: GFRecyclerView
        get() = binding.rvArrangeYourRescueQuestion
    private val mAdapter = GFRecyclerViewBaseAdapter()
    val mScrollView: ScrollView get() = binding.viewRescueMeArrangeYourRescue

    /**
     * Set by the host through Callbacks; while it is null, pressing Next has no effect.
     */
    var didSelectArrangeYourRescueQuestionsHandler: ((vehicleType: String, occupants: Int, restrictedHeadroom: Boolean, pet: Boolean, timeslot: Boolean) -> Unit)? = null
    /**
     * DEFAULT marks an unanswered question, which isValid rejects for headroom and pet.
     */
    private var mRestrictedHeadroom = GFRadioOption.DEFAULT
    private var mPetQuestion = GFRadioOption.DEFAULT
    private var mTimeslot = GFRadioOption.DEFAULT
    private val mNextButton: GFUIButton
        get() = binding.arrangeYourRescueNextButton

    /**
     * Read once on first use; if the argument is missing the default of true treats the journey as
     * a motorway one, hiding the timeslot question, while a missing arguments bundle makes
     * requireArguments throw.
     */
    private val isMotorwayJourney: Boolean by lazy {
        requireArguments().getBoolean(
            ARG_IS_MOTORWAY_JOURNEY,
            true
        )

    }

    /**
     * Example: motorway journey, a vehicle chosen, 2 occupants, headroom NO, pet YES and timeslot
     * still DEFAULT gives true, because isMotorwayJourney stands in for the timeslot answer.
     */
    private fun isValid() = mVehicleTypeCode != null
            && mOccupant != 0
            && mRestrictedHeadroom != GFRadioOption.DEFAULT
            && mPetQuestion != GFRadioOption.DEFAULT
            && (mTimeslot != GFRadioOption.DEFAULT || isMotorwayJourney)


    /*****************************************************
     * Lifecycle methods
     ***************************************************** */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than later, since onViewCreated uses the lateinit callbacks
        // without a check.
        if (context is Callbacks) {
            callbacks = context
        } else {
            throw IllegalArgumentException("Context must implement RescueMeArrangeYourRescueFragment.Callbacks")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = RescueMeArrangeYourRescueFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the Next button gets its click listener, so the host can set the answer
        // handler before any click can happen.
        callbacks.initialiseArrangeYourRescueHandlers(this)

        mNextButton.onClick {
            onNextClicked()
        }

        // The list must be filled before initRecyclerViewComponent hands it to the adapter.
        initRecyclerViewCollection()
        initRecyclerViewComponent()
    }



    /*****************************************************
     * Private methods
     ***************************************************** */
    private fun onNextClicked() {
        val headroom = (mRestrictedHeadroom == GFRadioOption.YES)
        val pet = (mPetQuestion == GFRadioOption.YES)
        // True only off a motorway when BOOK was picked; ASAP, no answer, or a motorway journey
        // all give false.
        val timeslot = !isMotorwayJourney && (mTimeslot == GFRadioOption.BOOK)

        val vehicleType = mVehicleTypeCode
        // The local copy allows a smart cast; if no vehicle type is chosen, the handler is not
        // called at all.
        if (vehicleType != null) {
            didSelectArrangeYourRescueQuestionsHandler?.invoke(
                vehicleType,
                mOccupant,
                headroom,
                pet,
                timeslot
            )
        }
    }

    private fun initRecyclerViewCollection() {
        // A view made again (Back from a later step) shows the questions already built, with
        // their answers.
        if (mArrangeYourRescueQuestionCollection.isNotEmpty()) return
        activity?.also {activity ->
            // Spinner to select vehicle type
            val vehicleTypeListItems = metadata.vehicleTypes.map { it.description }.toMutableList()
            val vehicleTypeAdapter = GFUISpinnerArrayAdapter(
                activity,
                com.cytanix.uikit.R.layout.ui_spinner_label,
                vehicleTypeListItems
            )
            vehicleTypeAdapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)

            // The position selected in the spinner indexes metadata.vehicleTypes directly.
            // This works because the spinner labels are mapped from that same list in the same
            // order.
            val vehicleTypeItem = GFItemViewHolder(GFViewHolderType.DROPDOWN_SPINNERS, GFAnalyticsSpinnerItem(
                itemTitle = activity.getString(R.string.rescue_me_dtls_vehicle_type),
                dropDownAdapter = vehicleTypeAdapter,
                dropDownList = vehicleTypeListItems,
                itemIndex = 1,
                onItemClick = {
                    mVehicleTypeCode = metadata.vehicleTypes[it].code
                    configureButtonState()
                }
            ))


            // Spinner to select number of occupants
            val occupantListItems = activity.resources.getStringArray(R.array.occupants).toMutableList()
            val occupantAdapter = GFUISpinnerArrayAdapter(
                activity,
                com.cytanix.uikit.R.layout.ui_spinner_label,
                occupantListItems
            )
            occupantAdapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)

            // Example: choosing the first entry (position 0) stores mOccupant = 1, and the third
            // stores 3.
            val occupantItem = GFItemViewHolder(GFViewHolderType.DROPDOWN_SPINNERS, GFAnalyticsSpinnerItem(
                itemTitle = activity.getString(R.string.rescue_question_number_of_people),
                dropDownAdapter = occupantAdapter,
                dropDownList = occupantListItems,
                itemIndex = 1,
                onItemClick = {
                    mOccupant = it + 1
                    configureButtonState()
                }
            ))

            // GFRadioOption.getAction turns the clicked button into the stored option, which
            // onNextClicked compares with YES.
            val headroomItem = GFItemViewHolder(GFViewHolderType.YES_NO_RADIO_BUTTON, GFAnalyticsRadioGroupItem(
                activity.getString(R.string.rescue_me_dtls_headroom),
                activity.getString(R.string.rescue_me_dtls_ex),
                buttonOneLabel = "Yes",
                buttonTwoLabel = "No",
                itemIndex = 1,
                onItemClick = {
                    mRestrictedHeadroom = GFRadioOption.getAction(it)
                    configureButtonState()
                }
            ))

            // Choosing YES also opens the pet dialog; the answer is kept whether or not the dialog
            // is dismissed.
            val petItem = GFItemViewHolder(GFViewHolderType.YES_NO_RADIO_BUTTON, GFAnalyticsRadioGroupItem(
                itemTitle = activity.getString(R.string.rme_smart_symptoms_pet_question),
                buttonOneLabel = "Yes",
                buttonTwoLabel = "No",
                itemIndex = 1,
                onItemClick = {
                    mPetQuestion = GFRadioOption.getAction(it)
                    if (mPetQuestion == GFRadioOption.YES) {
                        // Shown on every YES click, so toggling No and back to Yes shows it again.
                        showPetPopup()
                    }

                    configureButtonState()
                }
            ))


            // Uses the timeslot row type, whose two buttons are ASAP and book a time;
            // onNextClicked counts only BOOK as a booked slot.
            val timeslotItem = GFItemViewHolder(GFViewHolderType.TIMESLOT_OPTION_RADIO_BUTTON, GFAnalyticsRadioGroupItem(
                activity.getString(R.string.rescue_me_arrange_pref_time),
                buttonOneLabel = activity.getString(R.string.rescue_me_arrange_asap),
                buttonTwoLabel = activity.getString(R.string.rescue_me_arrange_book_time),
                itemIndex = 1,
                onItemClick = {
                    mTimeslot = GFRadioOption.getAction(it)
                    mNextButton.requestFocus()
                    configureButtonState()
                }
            ))

            mArrangeYourRescueQuestionCollection.add(vehicleTypeItem)
            mArrangeYourRescueQuestionCollection.add(occupantItem)
            mArrangeYourRescueQuestionCollection.add(headroomItem)
            mArrangeYourRescueQuestionCollection.add(petItem)

            // Off motorways only; this matches the timeslot terms in isValid and onNextClicked.
            if (!isMotorwayJourney) {
                mArrangeYourRescueQuestionCollection.add(timeslotItem)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as RescueMeQuestionActivity).updateTitle(R.string.rescue_me_arrange_title)
        if((activity as RescueMeQuestionActivity).isAdditionQuestionFeature()){
            (activity as RescueMeQuestionActivity).progressBar.setProgress(7)
        }else {
            (activity as RescueMeQuestionActivity).progressBar.setProgress(6)
        }
    }
    private fun initRecyclerViewComponent() {
        // The adapter gets the same list instance, not a copy, so it shows the stored answers
        // again when the view is rebuilt.
        mAdapter.mCollection = mArrangeYourRescueQuestionCollection
        mArrangeYourRescueQuestionRecyclerView.apply {
            // Tags the recycler view with this fragment's FRAGMENT_TAG.
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = mAdapter
        }
    }

    private fun showPetPopup() {
        activity?.also { activity ->
            val popoverDialog = GFAnalyticsDialog()

            val header = activity.getString(R.string.rescue_me_pet_dialog_header)
            val text = activity.getString(R.string.rescue_me_pet_dialog_content)
            // The only button just dismisses the dialog; it changes no answer.
            val button = GFAnalyticsDialogButton("Continue", buttonStyle = GFButtonStyle.GREEN) {
                popoverDialog.dismiss()
            }

            // Links the dialog's analytics to this page as its parent screen before the dialog's
            // own page is set.
            popoverDialog.parentScreenName = analyticsPage
            popoverDialog.analyticsPage(GFAnalyticsPage.rescueMePetQuestion)
            popoverDialog.addHeader(header)
            popoverDialog.addContent(listOf(text))
            popoverDialog.addButtons(listOf(button), 1)
            popoverDialog.isCancellable(true)
            // Uses childFragmentManager so the dialog belongs to this fragment rather than to the
            // activity.
            popoverDialog.show(childFragmentManager, "PET_QUESTION")
        }
    }


    /**
     * GONE rather than INVISIBLE, so the button takes no space until every required answer is
     * given.
     */
    private fun configureButtonState() {
        if (isValid()) {
            mNextButton.visibility = View.VISIBLE
        } else {
            mNextButton.visibility = View.GONE
        }
    }

    /*****************************************************
     * Public methods
     ***************************************************** */
    interface Callbacks {
        /**
         * Called once per created view, before the handler can be needed, so the host can set
         * didSelectArrangeYourRescueQuestionsHandler.
         */
        fun initialiseArrangeYourRescueHandlers(fragment: RescueMeArrangeYourRescueFragment)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped; the question list, adapter and answers live on with the
        // fragment for the next view.
        _binding = null
    }
    companion object {
        /**
         * Storing the flag in arguments keeps it across fragment recreation, where the lazy
         * isMotorwayJourney reads it back.
         */
        fun newInstance(isMotorwayJourney: Boolean): RescueMeArrangeYourRescueFragment {

            val args = Bundle().apply {
                putBoolean(
                    ARG_IS_MOTORWAY_JOURNEY,
                    isMotorwayJourney
                )
            }
            return RescueMeArrangeYourRescueFragment().apply {
                arguments = args
            }
        }

        const val FRAGMENT_TAG = "RescueMeArrangeYourRescueFragment"
        /**
         * Key shared by newInstance and isMotorwayJourney; both must use the same key or the
         * default of true applies.
         */
        private const val ARG_IS_MOTORWAY_JOURNEY = "is_motorway_journey"

    }
}
