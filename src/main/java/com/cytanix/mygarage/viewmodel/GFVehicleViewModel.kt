/*
 * Works out, for one vehicle, whether its road tax and MOT are valid, due soon, expired or
 * unavailable, and turns that into text, colours, a status banner and per-row action views for the
 * screen. getVehicleDetails launches a fetch on the main-thread scope, runs the network call on
 * the IO dispatcher, and stores either the details or the error back on the main thread. Every
 * state, text and banner property is recomputed from those two fields on each read. The host must
 * set mContext before asking for views or strings, and set the permission and launcher callbacks
 * before a reminder button is tapped.
 */
package com.cytanix.mygarage.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.garsaria.greenflag.common.base.GFBaseLoadingView
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.permission.GFPermissionResult
import com.cytanix.analyticsviewcomponent.permission.GFServicePermission
import com.cytanix.analyticsviewcomponent.permission.IPermissionCallBack
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.hpi.GFVehicleDetails
import com.cytanix.gfcustomersdk.api.hpi.getVehicleDetails
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.mygarage.R
import com.cytanix.mygarage.calendar.GFCalendarManager
import com.cytanix.mygarage.calendar.GFEvent
import com.cytanix.mygarage.calendar.GFEventType
import com.cytanix.mygarage.calendar.GFReminderAction
import com.cytanix.mygarage.domain.model.GFTaxMotState
import com.cytanix.mygarage.extensions.formatVehicleModelMakeText
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.GFCalendarButtonWidget
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.convertDpToPixel
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIButtonItem

import java.util.Calendar
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.imageResource

import unnamed.convertDateStringToDate
import unnamed.currentDateAndPriorDateInBetweenRange
import unnamed.formatCapitalizeToSentenceCase
import unnamed.formatDateStringTodMMMy

/**
 * Only the GFVehicle passed in is parcelled. The fetched details, any error, the context and the
 * callbacks are not written, so a restored instance must fetch again and be wired up again.
 */
class GFVehicleViewModel constructor(
    private val gfVehicle: GFVehicle
) : Parcelable, CoroutineScope {

    /**
     * Used both in the scope's context and in onVehicleResultCompletion, so stored results and
     * loading callbacks always run on the main thread.
     */
    private val uiContext: CoroutineContext = Dispatchers.Main

    /**
     * Used only by getVehicleDetailsAsync, which moves the blocking API call off the main thread.
     */
    private val asyncContext: CoroutineContext = Dispatchers.IO

    /**
     * Returns a new Calendar set priorTime milliseconds before the given one and leaves the input
     * unchanged. For example, with thirtyDaysInMilliSecond (86,400,000 × 30 = 2,592,000,000 ms), a
     * due date of 31 March gives 1 March at the same time of day. That product is larger than
     * Int.MAX_VALUE (2,147,483,647), which is why the constant is a Long.
     */
    fun calculatePriorDate(calendar: Calendar, priorTime: Long): Calendar {
        val prevDueDate = calendar.time.time - priorTime
        return Calendar.getInstance().apply {
            this.timeInMillis = prevDueDate
        }
    }

    // In order to keep a reference to the Job, we need to create a Job
    private var job: Job = Job()

    /**
     * Each coroutine started by launch runs on Main and is a child of job, so cancelling job
     * cancels every fetch still running.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job


    /**
     * While this is null, the view builders, the calendar manager, the reminder texts and the
     * banner strings all return null.
     */
    var mContext: Context? = null
    var mView: GFBaseLoadingView? = null

    /**
     * Both callbacks are copied into each GFCalendarManager when mCalendarManager builds it, so
     * they must be set before that getter is read.
     */
    var launchActivityForResult: ((intent: Intent, requestCode: Int) -> Unit)? = null
    var makeToast: ((message: GFReminderAction) -> Unit)? = null

    /**
     * The host receives the callback and must invoke it with a permission result. While this is
     * null, tapping a reminder button does nothing.
     */
    var mCalendarPermissionCallback: ((callBack: IPermissionCallBack?) -> Unit)? = null

    /**
     * A value set from outside wins. Otherwise the getter returns thirty days before the tax due
     * date, or null when the details or that date are missing. A null here makes taxState
     * UNAVAILABLE.
     */
    var priorTaxCalendarDate: Calendar? = null

    get() {
        if (field == null) {
            vehicleDetails?.taxDueDateCalendar?.let {
                return this.calculatePriorDate(it, thirtyDaysInMilliSecond)
            }?: run {
                return null
            }
        } else {
            return field
        }
    }

    /**
     * Works the same way as priorTaxCalendarDate, but is based on the MOT expiry date.
     */
    var priorMOTCalendarDate: Calendar? = null

    get() {
        if (field == null) {
            vehicleDetails?.motExpiryDateCalendar?.let {
                return this.calculatePriorDate(it, thirtyDaysInMilliSecond)
            }?: run {
                return null
            }
        } else {
            return field
        }
    }

    /**
     * Set by onVehicleResultCompletion, and always together with fetchError: one of the two holds
     * a value and the other is null.
     */
    var vehicleDetails: GFVehicleDetails? = null
    var fetchError: GFAPIError? = null

    val formattedMakeModel: String
        get() = gfVehicle.formatVehicleModelMakeText()

    val vehicleRegistration: String
        get() = gfVehicle.registration

    /**
     * Returns the sentence-cased name of UNAVAILABLE when there is no usable state. Otherwise it
     * returns the due date formatted by formatDateStringTodMMMy, or an empty string if that date
     * is missing.
     */
    val taxExpiryDate: String
        get() {
            if (taxState == GFTaxMotState.UNAVAILABLE) {
                return GFTaxMotState.UNAVAILABLE.name.formatCapitalizeToSentenceCase()
            }
            return vehicleDetails?.taxDueDate?.formatDateStringTodMMMy() ?: ""
        }

    val motExpiryDate: String
        get() {
            if (motState == GFTaxMotState.UNAVAILABLE) {
                return GFTaxMotState.UNAVAILABLE.name.formatCapitalizeToSentenceCase()
            }

            return vehicleDetails?.motExpiryDate?.formatDateStringTodMMMy() ?: ""
        }

    /**
     * A null or empty due date string gives UNAVAILABLE before any parsing. After a failed fetch,
     * vehicleDetails is null, so both taxState and motState are UNAVAILABLE.
     */
    val taxState: GFTaxMotState
        get() {
            if (vehicleDetails?.taxDueDate.isNullOrEmpty()) {
                return GFTaxMotState.UNAVAILABLE
            }
            val dueDate = vehicleDetails?.taxDueDate.convertDateStringToDate()
            val dueDateCalendar = Calendar.getInstance().apply {
                this.time = dueDate
            }
            return stateForDueDate(dueDateCalendar, priorTaxCalendarDate)
        }

    val motState: GFTaxMotState
        get() {
            if (vehicleDetails?.motExpiryDate.isNullOrEmpty()) {
                return GFTaxMotState.UNAVAILABLE
            }
            val dueDate = vehicleDetails?.motExpiryDate?.convertDateStringToDate()
            val dueDateCalendar = Calendar.getInstance().apply {
                this.time = dueDate
            }
            return stateForDueDate(dueDateCalendar, priorMOTCalendarDate)
        }

    /**
     * The prior date is only checked for null. It does not affect which state is chosen once the
     * due date is in the future.
     */
    private fun stateForDueDate(
        dueDateCalendar: Calendar?,
        priorCalendarDate: Calendar?
    ): GFTaxMotState {
        // Both calendars must be present, or the result is UNAVAILABLE no matter what the due date
        // is.
        if (dueDateCalendar != null && priorCalendarDate != null) {
            // Date(Date().time) is the current instant. The comparison is strict, so a due date at
            // or before now is EXPIRED, and only future dates reach the range check, which counts
            // the days from today to the due date.
            return if (dueDateCalendar.time > Date(Date().time)) {
                dueDateCalendar.currentDateAndPriorDateInBetweenRange(
                    Calendar.getInstance()
                )
            } else {
                GFTaxMotState.EXPIRED
            }
        } else {
            return GFTaxMotState.UNAVAILABLE
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour, so callers still have to resolve it
     * against a context.
     */
    val taxFontColor: Int
        get() = colorForState(this.taxState)

    val motFontColor: Int
        get() = colorForState(this.motState)

    /**
     * The when has no else branch, so these four cases must cover every GFTaxMotState value. This
     * is also why the sixteen state pairs in bannerTitle and bannerContent leave their else
     * branches unreachable.
     */
    fun colorForState(state: GFTaxMotState): Int {
        return when (state) {
            GFTaxMotState.VALID -> R.color.gf_green
            GFTaxMotState.WARNING -> R.color.gf_orange
            GFTaxMotState.EXPIRED -> R.color.gf_red
            GFTaxMotState.UNAVAILABLE -> R.color.gray
        }
    }

    /**
     * Any GFNetworkError subtype maps to the network-error page. The banner texts, by contrast,
     * treat only the NO_NETWORK value as a network error.
     */
    val analyticsPageName: GFAnalyticsPage
        get() {
            return fetchError?.let { error ->
                when (error) {
                    is GFNetworkError -> {
                        GFAnalyticsPage.MyVehicleNetworkError
                    }
                    else -> {
                        GFAnalyticsPage.MyVehicleServerError
                    }
                }
            } ?: run {
                GFAnalyticsPage.MyVehicleSuccess
            }
        }

    /**
     * Calls onLoading on the main thread, waits for the IO call without blocking that thread, then
     * stores the result. The returned Job lets a caller wait for the fetch or cancel it.
     */
    fun getVehicleDetails(): Job {
        return launch {
            mView?.onLoading()
            val registrationNumber = gfVehicle.registration
            val result = getVehicleDetailsAsync(registrationNumber)
            onVehicleResultCompletion(result)
        }
    }

    /**
     * Both success kinds are handled the same way, cached or not. On an error the old details are
     * cleared, so the screen never shows stale dates next to an error banner.
     */
    private suspend fun onVehicleResultCompletion(vehicleDetailResult: GFApiResult<GFVehicleDetails>) {
        withContext(uiContext) {
            mView?.onEndLoading()

            when (vehicleDetailResult) {
                is GFApiResult.Success -> {
                    vehicleDetails = vehicleDetailResult.data
                    fetchError = null
                }
                is GFApiResult.CacheSuccess -> {
                    vehicleDetails = vehicleDetailResult.data
                    fetchError = null
                }
                is GFApiResult.Error -> {
                    fetchError = vehicleDetailResult.error
                    vehicleDetails = null
                }
            }

        }
    }

    /**
     * The API result is returned as a GFApiResult value and is not thrown, so failures reach
     * onVehicleResultCompletion as GFApiResult.Error.
     */
    private suspend fun getVehicleDetailsAsync(
        registrationNumber: String
    ): GFApiResult<GFVehicleDetails> =
        withContext(asyncContext) { GFApiClient.getVehicleDetails(registrationNumber) }

    // Calendar Action
    fun getMTaxButton(): View? {
        return buildTaxCellButton()
    }

    /**
     * Builds a fresh calendar manager and looks up the cached event for this registration. The
     * result is null when there is no context or nothing is cached.
     */
    val mTaxEvent: GFEvent?
    get() {
        val taxEvent = GFEvent(vehicleRegistration, GFEventType.TAX)
        return mCalendarManager?.getCachedEvent(taxEvent)
    }

    /**
     * Same lookup as mTaxEvent, but for the MOT event type.
     */
    val mMOTEvent: GFEvent?
    get() {
        val taxEvent = GFEvent(vehicleRegistration, GFEventType.MOT)
        return mCalendarManager?.getCachedEvent(taxEvent)
    }
    
    /**
     * Builds a new manager on every read; it is not cached. Callbacks changed after a manager was
     * built do not reach that manager.
     */
    val mCalendarManager: GFCalendarManager?
        get() {
            mContext?.let {
                val calendarManager = GFCalendarManager(it)
                calendarManager.launchActivityForResult = launchActivityForResult
                calendarManager.makeToast = makeToast
                return calendarManager
            }
            return null
        }

    /**
     * Returns null when there is no context. An expired tax gets a renew button that opens the
     * website link from the string resources. Every other state gets a calendar reminder widget.
     */
    fun buildTaxCellButton(): View? {
        val context = mContext ?: return null

        if (taxState.equals(GFTaxMotState.EXPIRED)) {
            val wcfmcLink = context.getString(R.string.vehicle_tax_gov_website_link)
            val renewButton = GFUIButton.withStyle(
                context,
                context.getString(R.string.renew_your_tax_button_label),
                GFButtonStyle.GREEN
            )

            // The 40 dp buttonHeight is converted to pixels for the current screen density. The
            // width fills the parent.
            renewButton.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.convertDpToPixel(buttonHeight))
            renewButton.textSize = buttonTextSize

            renewButton.onClick {
                GFAnalyticsDialogAction.openWebsite(context, wcfmcLink)
            }
            return renewButton

        } else {
            // The label, accessibility description, tag and icon are each read at build time.
            // Adding or removing a reminder later does not update them until the view is built
            // again.
            val reminderWidget = GFCalendarButtonWidget(context)
            reminderWidget.mView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            reminderWidget.mTvButtonLabel?.text = taxReminderButtonText
            reminderWidget.contentDescription = "tax $taxReminderButtonText"
            reminderWidget.tag = "tax reminder"
            reminderWidget.mIvButtonIcon?.imageResource = taxReminderButtonIcon.resource

            reminderWidget.onClick {
                reminderCalendarAction(GFEventType.TAX)
            }
            // An UNAVAILABLE state has no date to remind about, so the widget is disabled rather
            // than hidden.
            val enableReminderButton = taxState != GFTaxMotState.UNAVAILABLE
            reminderWidget.setViewEnabled(enableReminderButton)

            return reminderWidget.mView
        }
    }

    /**
     * Shows the view icon only when an event is both cached and found in the calendar store. A
     * cached event that is missing from the store falls back to the add icon.
     */
    val taxReminderButtonIcon: GFItemImage
        get() {
            val taxEvent = mTaxEvent
            return if (taxEvent == null) {
                GFItemImage.ADD_REMINDER_CALENDAR_ICON
            } else {
                if (isCalendarEventExist(taxEvent)) {
                    GFItemImage.VIEW_REMINDER_CALENDAR_ICON
                } else {
                    GFItemImage.ADD_REMINDER_CALENDAR_ICON
                }
            }
        }

    /**
     * Uses the same test as taxReminderButtonIcon: delete when the stored event exists, add
     * otherwise. This matches configureTaxReminderAction, which removes an existing event and
     * saves a new one otherwise.
     */
    val taxReminderButtonText: String?
        get() {
            val taxEvent = mTaxEvent
            return if (taxEvent == null) {
                mContext?.getString(R.string.add_reminder_button_label)
            } else {
                if (isCalendarEventExist(taxEvent)) {
                    mContext?.getString(R.string.delete_reminder_button_label)
                } else {
                    mContext?.getString(R.string.add_reminder_button_label)
                }
            }
        }

    /**
     * Returns false when there is no context, because mCalendarManager is then null.
     */
    fun isCalendarEventExist(event: GFEvent): Boolean {
        return mCalendarManager?.run {
            findStoredEvent(event) != null
        } ?: run { false }
    }

    /**
     * Hands a callback to the host and waits for it. No calendar work happens until the host
     * reports a result.
     */
    private fun reminderCalendarAction(eventType: GFEventType) {
        mCalendarPermissionCallback?.invoke(object : IPermissionCallBack {
          override fun onPermissionResult(permissionResult: GFPermissionResult?): Boolean {
            permissionResult?.let {
                // Acts only when permission was granted and the result is for the calendar
                // service. Every other result is ignored.
                if (permissionResult.isPermissionAllowed && permissionResult.service == GFServicePermission.CALENDAR) {
                    val message = permissionResult.service
                    Log.v("ViewModel", "Permission $it.isPermissionAllowed for $message")
                    if (eventType == GFEventType.TAX) {
                        configureTaxReminderAction()
                    } else {
                        configureMOTReminderAction()
                    }
                }
            }
            // Returns true for every result, whether or not anything was done.
            return true
          }
        })
    }

    /**
     * Works as a toggle. If the calendar already holds this vehicle's tax event, that event is
     * removed. Otherwise a new one is saved for the tax due date.
     */
    private fun configureTaxReminderAction() {
        val taxEvent = GFEvent(vehicleRegistration, GFEventType.TAX)
        val googleCalendarEvent = mCalendarManager?.findStoredEvent(taxEvent)
        // The stored event's URI is copied onto a fresh GFEvent, which is the object passed to
        // removeEvent.
        googleCalendarEvent?.let { event ->
            taxEvent.uri = event.uri?.toString()
            mCalendarManager?.removeEvent(taxEvent)
        } ?: run {
            // Nothing is saved when the details or the tax due date are missing.
            vehicleDetails?.taxDueDate?.let { taxDueDate ->
                mCalendarManager?.saveCalendarEvent(
                    taxEvent.type,
                    vehicleRegistration,
                    taxDueDate
                )
            }
        }
    }

    /**
     * Mirrors configureTaxReminderAction, but uses the MOT event type and the MOT expiry date.
     */
    private fun configureMOTReminderAction() {
        val motEvent = GFEvent(vehicleRegistration, GFEventType.MOT)
        val googleCalendarEvent = mCalendarManager?.findStoredEvent(motEvent)

        googleCalendarEvent?.let { event ->
            motEvent.uri = event.uri?.toString()
            mCalendarManager?.removeEvent(motEvent)
        } ?: run {
            vehicleDetails?.motExpiryDate?.let { motExpiryDate ->
                mCalendarManager?.saveCalendarEvent(
                    motEvent.type,
                    vehicleRegistration,
                    motExpiryDate
                )
            }
        }
    }

    /**
     * Present only after a failed fetch. Tapping it starts a new getVehicleDetails, whose result
     * replaces both the stored details and the stored error.
     */
    val bannerButton: GFUIButtonItem?
        get() {
            return fetchError?.let { error ->
                GFUIButtonItem(
                    mContext?.getString(com.garsaria.greenflag.common.R.string.try_again_label),
                    null,
                    null,
                    GFButtonStyle.YELLOW
                ) {
                    getVehicleDetails()
                }
            }
        }

    fun getMMOTButton(): View? {
        return buildMotExpiryCellButton()
    }

    /**
     * Built like buildTaxCellButton. An expired MOT gets a find-a-garage button that opens a link
     * from the string resources. Every other state gets the MOT reminder widget.
     */
    private fun buildMotExpiryCellButton(): View? {
        val context = mContext ?: return null

        if (motState.equals(GFTaxMotState.EXPIRED)) {
            val findGarageButton = GFUIButton.withStyle(
                context,
                context.getString(R.string.find_a_garage_button_label),
                GFButtonStyle.GREEN
            )
            findGarageButton.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.convertDpToPixel(buttonHeight))

            val wcfmcLink = context.getString(R.string.greenflag_wcfmc_link)
            findGarageButton.textSize = buttonTextSize

            findGarageButton.onClick { GFAnalyticsDialogAction.openWebsite(context, wcfmcLink) }

            return findGarageButton

        } else {
            val reminderWidget = GFCalendarButtonWidget(context)
            reminderWidget.mView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            reminderWidget.contentDescription = "mot $motReminderButtonText"
            reminderWidget.mTvButtonLabel?.text = motReminderButtonText
            reminderWidget.tag = "mot reminder button"
            reminderWidget.mIvButtonIcon?.imageResource = motReminderButtonIcon.resource

            reminderWidget.onClick {
                reminderCalendarAction(GFEventType.MOT)
            }
            // Disabled for the same reason as the tax widget: without an expiry date there is
            // nothing to remind about.
            val enableReminderButton = motState != GFTaxMotState.UNAVAILABLE
            reminderWidget.setViewEnabled(enableReminderButton)

            return reminderWidget.mView
        }
    }

    val motReminderButtonIcon: GFItemImage
        get() {
            val motEvent = mMOTEvent
            return if (motEvent == null) {
                GFItemImage.ADD_REMINDER_CALENDAR_ICON
            } else {
                if (isCalendarEventExist(motEvent)) {
                    GFItemImage.VIEW_REMINDER_CALENDAR_ICON
                } else {
                    GFItemImage.ADD_REMINDER_CALENDAR_ICON
                }
            }
        }

    val motReminderButtonText: String?
        get() {
            val motEvent = mMOTEvent
            return if (motEvent == null) {
                mContext?.getString(R.string.add_reminder_button_label)
            } else {
                if (isCalendarEventExist(motEvent)) {
                    mContext?.getString(R.string.delete_reminder_button_label)
                } else {
                    mContext?.getString(R.string.add_reminder_button_label)
                }
            }
        }

    /**
     * Picks the label by MOT state alone: the garage label when expired, the add-reminder label
     * otherwise. It never shows the delete label.
     */
    val motButtonText: String?
        get() {
            val context = mContext ?: return null
            if (motState.equals(GFTaxMotState.EXPIRED)) {
                return context.getString(R.string.find_a_garage_button_label)
            } else {
                return context.getString(R.string.add_reminder_button_label)
            }
        }

    /**
     * Every field of the returned object is computed at call time, so it has to be fetched again
     * after the details or the calendar change.
     */
    fun getBannerInformation(): MyVehicleBannerInformation {
        return configureBanner()
    }

    private fun configureBanner(): MyVehicleBannerInformation {
        return MyVehicleBannerInformation(
            isBannerVisibility,
            bannerTitle,
            bannerContent,
            bannerIcon,
            bannerButton
        )
    }

    /**
     * The order of the branches matters. A warning on one item shows EXPIRY_SOON only while the
     * other item is not expired. For example, MOT WARNING with tax EXPIRED falls through to the
     * red icon. A fetch error leaves both states UNAVAILABLE, so it reaches the third branch and
     * also gets the red icon.
     */
    val bannerIcon: GFItemImage?
        get() {
            val motState = motState
            val taxState = taxState
            return when {
                motState == GFTaxMotState.WARNING && !(taxState == GFTaxMotState.EXPIRED) -> GFItemImage.EXPIRY_SOON
                !(motState == GFTaxMotState.EXPIRED) && taxState == GFTaxMotState.WARNING -> GFItemImage.EXPIRY_SOON
                (motState == GFTaxMotState.EXPIRED || taxState == GFTaxMotState.EXPIRED || fetchError != null) ->
                    GFItemImage.CIRCLE_EXCLAMATION_RED
                else -> null
            }
        }

    /**
     * A fetch error takes priority over both states. Otherwise the title comes from the pair of
     * MOT and tax states.
     */
    val bannerTitle: String?
        get() {
            // Only the NO_NETWORK value gets the network title. Every other error, including other
            // GFNetworkError values, gets the technical-difficulty title.
            fetchError?.let { error ->
                return if (error == GFNetworkError.NO_NETWORK) {
                    mContext?.getString(R.string.my_vehicle_network_error_title)
                } else {
                    mContext?.getString(R.string.my_vehicle_technical_difficulty_title)
                }
            } ?: run {
                val motState = motState
                val taxState = taxState

                // Each of the sixteen state pairs is listed explicitly. Pairs where one item is
                // VALID or UNAVAILABLE and the other is VALID or UNAVAILABLE return null, so no
                // banner is shown for them.
                return when {
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.VALID -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_banner_title)
                    }
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_expired_banner_title)
                    }
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_expires_soon_banner_title)
                    }
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.UNAVAILABLE -> {
                        null
                    }

                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.VALID -> {
                        mContext?.getString(R.string.my_vehicle_mot_expires_soon_banner_title)
                    }
                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_title)
                    }
                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_title)
                    }
                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.UNAVAILABLE -> {
                        mContext?.getString(R.string.my_vehicle_mot_expires_soon_banner_title)
                    }

                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.VALID -> {
                        mContext?.getString(R.string.my_vehicle_mot_expired_banner_title)
                    }
                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_banner_title)
                    }
                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_title)
                    }
                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.UNAVAILABLE -> {
                        mContext?.getString(R.string.my_vehicle_mot_expired_banner_title)
                    }

                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.VALID -> {
                        null
                    }
                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_expired_banner_title)
                    }
                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_expires_soon_banner_title)
                    }
                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.UNAVAILABLE -> {
                        null
                    }
                    else -> {
                        null
                    }
                }
            }
        }

    /**
     * Uses the same error priority and the same state pairs as bannerTitle. The same combinations
     * return null.
     */
    val bannerContent: String?
        get() {
            fetchError?.let { error ->
                return if (error == GFNetworkError.NO_NETWORK) {
                    mContext?.getString(R.string.my_vehicle_network_error_content)
                } else {
                    mContext?.getString(R.string.my_vehicle_technical_difficulty_content)
                }
            } ?: run {
                val motState = motState
                val taxState = taxState

                return when {
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.VALID -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_banner_content)
                    }
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_expired_banner_content)
                    }
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_expires_soon_banner_content)
                    }
                    motState == GFTaxMotState.VALID && taxState == GFTaxMotState.UNAVAILABLE -> {
                        null
                    }

                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.VALID -> {
                        mContext?.getString(R.string.my_vehicle_mot_expires_soon_banner_content)
                    }
                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_content)
                    }
                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expires_soon_banner_content)
                    }
                    motState == GFTaxMotState.WARNING && taxState == GFTaxMotState.UNAVAILABLE -> {
                        mContext?.getString(R.string.my_vehicle_mot_expires_soon_banner_content)
                    }

                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.VALID -> {
                        mContext?.getString(R.string.my_vehicle_mot_expired_banner_content)
                    }
                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_banner_content)
                    }
                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_content)
                    }
                    motState == GFTaxMotState.EXPIRED && taxState == GFTaxMotState.UNAVAILABLE -> {
                        mContext?.getString(R.string.my_vehicle_mot_expired_banner_content)
                    }

                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.VALID -> {
                        null
                    }
                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.EXPIRED -> {
                        mContext?.getString(R.string.my_vehicle_tax_expired_banner_content)
                    }
                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.WARNING -> {
                        mContext?.getString(R.string.my_vehicle_tax_expires_soon_banner_content)
                    }
                    motState == GFTaxMotState.UNAVAILABLE && taxState == GFTaxMotState.UNAVAILABLE -> {
                        null
                    }

                    else -> {
                        null
                    }
                }
            }
        }

    /**
     * All three parts must be present. For example, VALID and VALID gives a title and content but
     * a null icon, so the banner stays hidden.
     */
    val isBannerVisibility: Boolean
        get() {
            return (bannerTitle != null && bannerContent != null && bannerIcon != null)
        }


    /**
     * Writes only gfVehicle. createFromParcel must read back exactly this one value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(gfVehicle, flags)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFVehicleViewModel> = object : Parcelable.Creator<GFVehicleViewModel> {
            // The !! throws a NullPointerException if the parcel holds a null vehicle.
            override fun createFromParcel(parcel: Parcel): GFVehicleViewModel {
                return GFVehicleViewModel(
                    parcel.readParcelable(GFVehicleViewModel::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<GFVehicleViewModel?> {
                return arrayOfNulls(size)
            }
        }

        // helper constants
        const val thirtyDaysInMilliSecond: Long = 86400000L * 30
        const val oneDayTimeinMilliseconds = (86400000)
        const val compareDaysInBetween = 30

        //button constant
        const val buttonHeight = 40F
        /**
         * Applied to the button's textSize in both expired-state buttons.
         */
        const val buttonTextSize = 13F
        const val buttonWidth = 130F
    }
}
