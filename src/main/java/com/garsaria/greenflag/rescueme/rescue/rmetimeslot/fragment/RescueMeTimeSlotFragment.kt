/*
 * A fragment that lets the user choose when a rescue should be prebooked: either a specific day
 * and hour, or a time it must happen no later than. The hosting activity must implement Callbacks
 * and is called back once the view exists. In the specific-hour path, a day spinner is filled from
 * DateUtil.getPreferredDays, and picking a day fills the hour spinner from
 * DateUtil.getPreferredTime. The no-later path fills the hour spinner straight from
 * DateUtil.getPreferredDateTime. Spinner positions index the matching preferred arrays, so each
 * array must stay in the same order as its adapter; Next turns the chosen entries into API-format
 * strings and passes them to didSelectTimeSlotBookingHandler.
 */
package com.garsaria.greenflag.rescueme.rescue.rmetimeslot.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.FragmentRescueTimeslotBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.onItemSelectedListener
import com.cytanix.analyticsviewcomponent.onSpinnerTappedListener
import com.cytanix.gfcustomersdk.extensions.gfPrebookApiFormat
import com.cytanix.gfcustomersdk.extensions.roundTime
import com.cytanix.gfcustomersdk.extensions.setTime
import com.cytanix.gfcustomersdk.util.DateUtil
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.ext.textValueTrimLowerCase
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter
import com.cytanix.uikit.uitextview.GFUITextView
import java.util.Date

class RescueMeTimeSlotFragment : GFAnalyticsFragment() {

    /**
     * Contract for the host activity; onAttach rejects any context that does not implement it.
     */
    interface Callbacks {
        fun initialiseTimeSlot(fragment: RescueMeTimeSlotFragment)
    }

    // State
    var prefferedDateArray: MutableList<Pair<Date, String>> = mutableListOf()
    /**
     * Filled only in specific-hour mode; getPrebookSlot reads the first Int of each pair's list as
     * the start hour, and the String is the spinner label.
     */
    var prefferedTimeArray: MutableList<Pair<List<Int>, String>> = mutableListOf()
    /**
     * Filled only in no-later mode; the hour spinner's selected position indexes this list in
     * getPrebookBefore.
     */
    var prefferedDateTimeArray: MutableList<Pair<Date, String>> = mutableListOf()

    private var _binding: FragmentRescueTimeslotBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; every view getter below goes through this
     * and throws if called outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var callbacks: Callbacks

    /**
     * Receives (start, end) in prebook API format; start is null when the user chose the no-later
     * option.
     */
    var didSelectTimeSlotBookingHandler: ((Pair<String?, String>) -> Unit)? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueMeTimeSlot

    private val prefDayLabel: GFUITextView get() = binding.rescueTimePrefDayLbl

    private val prefTimeLabel: GFUITextView get() = binding.rescueTimePrefTimeLbl

    val rescueDaySpinner: GFUISpinner get() = binding.rescueDaySpinner

    val rescueHrSpinner: GFUISpinner get() = binding.rescueHrSpinner

    val specificHrButton: GFUIButton get() = binding.rescueMeSpecificButton

    val noLaterButton: GFUIButton get() = binding.rescueMeNoLaterButton

    val nextButton: GFUIButton get() = binding.rescueMeTimeslotNextButton


    private val dayHolder: RelativeLayout get() = binding.rescueDaySpinnerHolder

    private val hourHolder: RelativeLayout get() = binding.rescueHrSpinnerHolder


    //----------------------------------------------------------------------------------------------
    // region - Lifecycle
    //----------------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Callbacks) {
            this.callbacks = context
        } else {
            // Failing here at attach time surfaces a wrong host immediately rather than on first
            // use of callbacks in onViewCreated.
            throw IllegalArgumentException("Context must implement RescueMeTimeSlotFragment.Callbacks")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRescueTimeslotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host is called before the lines below run, so Next ends up hidden and both pickers
        // collapsed whatever the host does to them here.
        callbacks.initialiseTimeSlot(this)

        // Next stays hidden until enableNextButton runs after a real hour selection.
        nextButton.visibility = View.GONE

        showPrefDay(false)
        showPrefTime(false)

        handleBtnClicks()
    }

    override fun onResume() {
        super.onResume()

        // Sync progress bar
        val activity = (getActivity() as RescueMeQuestionActivity)

        activity.updateTitle(R.string.rescue_me_timeslot_title)

        // The extra question screen shifts this step's progress from 7 to 8.
        if (activity.isAdditionQuestionFeature()) {
            activity.progressBar.progress = 8
        } else {
            activity.progressBar.progress = 7
        }
    }

    private fun handleBtnClicks() {
        specificHrButton.onClick {
            // Re-tapping the active option returns early so the user's current spinner choices are
            // not rebuilt and lost.
            if (specificHrButton.isSelected) return@onClick
            specificHrButton.isSelected = true
            noLaterButton.isSelected = false

            // Arrays from the other mode are cleared so stale entries cannot be read by the wrong
            // getter.
            prefferedDateTimeArray.clear()
            prefferedTimeArray.clear()

            prefferedDateArray = DateUtil.getPreferredDays(Date()).toMutableList()
            buildDaySpinner(prefferedDateArray)
            showPrefDay(true)
            showPrefTime(false)
            // Only disabled, not hidden: if Next was shown in an earlier pass it stays visible but
            // unusable until a new hour is picked.
            nextButton.isEnabled = false
        }
        noLaterButton.onClick {
            if (noLaterButton.isSelected) return@onClick
            noLaterButton.isSelected = true
            specificHrButton.isSelected = false

            prefferedDateArray.clear()
            prefferedTimeArray.clear()
            // The date-time list backs the hour spinner directly, with no day step.
            prefferedDateTimeArray = DateUtil.getPreferredDateTime(Date()).toMutableList()
            buildHrSpinner(prefferedDateTimeArray.map { it.second }.toMutableList())
            showPrefDay(false)
            showPrefTime(true)
            nextButton.isEnabled = false
        }
        nextButton.onClick {
            // Wants a specific day and time
            val bookingSlot = if (specificHrButton.isSelected) {
                getPrebookSlot()
            } else {
                // Wants a booking before a certain time
                getPrebookBefore()
            }
            didSelectTimeSlotBookingHandler?.invoke(bookingSlot)
        }
    }

    //----------------------------------------------------------------------------------------------
    // region - UI
    //----------------------------------------------------------------------------------------------

    private fun buildDaySpinner(pairList: List<Pair<Date, String>>) {
        // Labels are taken in the same order as pairList so a spinner position maps straight back
        // to prefferedDateArray.
        val list = pairList.map { it.second }.toMutableList()
        // Build the adapter
        val adapter = GFUISpinnerArrayAdapter(activity as Context, com.cytanix.uikit.R.layout.ui_spinner_label, list)
        adapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)

        // Attach to the spinner
        rescueDaySpinner.adapter = adapter
        // Preselecting the last entry without animation; because the listener skips that index, it
        // only acts as the initial display and choosing it never builds hours.
        rescueDaySpinner.setSelection(list.lastIndex, false)

        // Handle item selection
        val label = prefDayLabel.textValueTrimLowerCase
        // The analytics payload records the on-screen question label for both taps and selections.
        val map = mutableMapOf<String, Any>(GFAnalyticsKey.OBJECT_QUESTION.key to (label as Any))

        rescueDaySpinner.onSpinnerTappedListener(label)

        rescueDaySpinner.onItemSelectedListener(map) {
            onItemSelected { _, _, position, _ ->
                // Ignore the last item, which is the initial selection
                if (position == list.lastIndex) return@onItemSelected
                // Build hour spinner
                val pair = prefferedDateArray[position]
                // The chosen day and the current moment decide which hours are offered, rebuilding
                // the hour spinner on each day change.
                prefferedTimeArray = DateUtil.getPreferredTime(pair.first, Date()).toMutableList()
                buildHrSpinner(prefferedTimeArray.map { it.second }.toMutableList())
                // A new day invalidates any earlier hour choice, so Next is disabled until an hour
                // is picked again.
                nextButton.isEnabled = false
                showPrefTime(true)
            }
        }
    }

    /**
     * Shared by both modes; callers pass labels in the same order as the array that getPrebookSlot
     * or getPrebookBefore will index.
     */
    internal fun buildHrSpinner(preferredTimeList: MutableList<String>) {
        val adapter = GFUISpinnerArrayAdapter(activity as Context, com.cytanix.uikit.R.layout.ui_spinner_label, preferredTimeList)
        adapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)

        rescueHrSpinner.adapter = adapter
        // Same placeholder scheme as the day spinner: the last entry is shown first and ignored by
        // the listener below.
        rescueHrSpinner.setSelection(preferredTimeList.lastIndex, false)

        // Handle item selection
        val label = prefTimeLabel.textValueTrimLowerCase
        val map = mutableMapOf<String, Any>(GFAnalyticsKey.OBJECT_QUESTION.key to (label as Any))

        rescueHrSpinner.onSpinnerTappedListener(label)

        rescueHrSpinner.onItemSelectedListener(map) {
            onItemSelected { _, _, position, _ ->
                // Ignore the last item, which is the initial selection
                if (position == preferredTimeList.lastIndex) return@onItemSelected
                // Enable next btn
                enableNextButton()
            }
        }
    }

    private fun showPrefDay(isVisible: Boolean) {
        prefDayLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        dayHolder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    internal fun showPrefTime(isVisible: Boolean) {
        prefTimeLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        hourHolder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Both steps are needed because the view starts GONE and the option handlers only toggle
     * isEnabled.
     */
    internal fun enableNextButton() {
        nextButton.visibility = View.VISIBLE
        nextButton.isEnabled = true
    }
    // endregion

    //----------------------------------------------------------------------------------------------
    // region - Time Slot Selection
    //----------------------------------------------------------------------------------------------

    fun getPrebookSlot(): Pair<String, String> {
        // Day
        val date = prefferedDateArray[rescueDaySpinner.selectedItemPosition].first

        // Start
        val startHour = prefferedTimeArray[rescueHrSpinner.selectedItemPosition].first[0]

        // End
        val endHour = prefferedTimeArray[rescueHrSpinner.selectedItemPosition].first[0] + 1

        // Build API ready format
        val prebookStartTime = date.setTime(startHour).roundTime().gfPrebookApiFormat()
        // The slot is one hour long: a first element of 14 gives start hour 14 and end hour 15,
        // each set on the chosen day and rounded before formatting.
        val prebookEndTime = date.setTime(endHour).roundTime().gfPrebookApiFormat()

        // To return
        return (prebookStartTime to prebookEndTime)
    }

    /**
     * Builds a deadline-only booking: no start time, just the chosen date-time.
     */
    fun getPrebookBefore(): Pair<String?, String> {
        // Reads the hour spinner position, which indexes the date-time list only in no-later mode.
        val dateTime = prefferedDateTimeArray[rescueHrSpinner.selectedItemPosition].first
        return (null to dateTime.roundTime().gfPrebookApiFormat())
    }
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; the view getters throw until
        // onCreateView inflates a new one.
        this._binding = null
    }
}
