/*
 * Drives a rescue status screen. It loads the current rescue, and falls back to the customer's
 * policies when no rescue exists. It can also load app metadata, smart symptoms and policies
 * together for booking. Each outcome is published as one RescueStatusViewDataSchema value through
 * dataState. Network calls run on the IO dispatcher and results are applied on Main, where setting
 * mRescueStatus or mCustomerPolicy publishes a new state from its setter. The host should set
 * mContext and navigateToTechnicianMapScreen before rows are built; rows needing strings are
 * dropped while mContext is null.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescuestatus.util.GFBookRescueError
import com.garsaria.greenflag.rescueme.rescuestatus.util.GFRescueStatusFormatter
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.GFRescueStatusItem
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.GFTrackTechnicianItem
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.RescueStatusCellState
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.TrackTechnicianCellState
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFRescueError
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.apiclient.getRescueStatus
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueState
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * stateEvent decides what a loaded rescue is published as: a built row list for the status screen,
 * or the raw rescue for every other screen.
 */
class RescueStatusViewModel(private val stateEvent: RescueStatusStateEvent):ViewModel(),
    Parcelable {

    companion object {
        private const val TAG = "RescueStatusViewModel"
        @JvmField
        val CREATOR: Parcelable.Creator<RescueStatusViewModel> = object :
            Parcelable.Creator<RescueStatusViewModel> {
            // Rebuilds an instance from stateEvent alone, because that is the only value
            // writeToParcel stores; the non-null assertion throws if the parcel holds null there.
            override fun createFromParcel(
                parcel: Parcel
            ): RescueStatusViewModel {
                return RescueStatusViewModel(
                    parcel.readParcelable(
                        RescueStatusViewModel::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<RescueStatusViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every state change goes through this LiveData. Assigning value must happen on the main
     * thread, which is why result handlers switch to uiContext before writing.
     */
    internal val _datastate = MutableLiveData<RescueStatusViewDataSchema>()
    private val uiContext: CoroutineContext = Dispatchers.Main
    private val asyncContext: CoroutineContext = Dispatchers.IO
    /**
     * Starts as a fresh, uncancelled Job, so restartCancelledRescueStatus does nothing until
     * cancelRescueStatus or startRescueStatus has cancelled one.
     */
    private var rescueStatusJob: Job = Job()
    var mRescueStatus : GFRescue ?= null
    set(value) {
        // The field is stored before any row is built, because isPhoneFix and the row helpers read
        // mRescueStatus rather than the setter argument. Assigning null stores it but publishes
        // nothing.
        field = value
        value?.let {
           when (stateEvent) {
               RescueStatusStateEvent.RescueStatusScreen -> {
                   val processedRows = processRescueStatusRows(it)
                   _datastate.value = RescueStatusViewDataSchema.ViewholderItemsDataState(processedRows)
               }
               // These four screens take the rescue unprocessed, so no row items are built for
               // them.
               RescueStatusStateEvent.TechnicianTrackingScreen, RescueStatusStateEvent.RescueStatusErrorScreen, RescueStatusStateEvent.RescueFeatureScreen, RescueStatusStateEvent.BookRescueScreen -> {
                   _datastate.value = RescueStatusViewDataSchema.RescueStatusDataState(it)
               }
           }
        }
     }

    /**
     * Publishes CustomerPolicyDataState on each non-null assignment; null is stored silently.
     */
    var mCustomerPolicy : GFCustomerPolicy ?= null
    set(value) {
        field = value
        value?.let {
            _datastate.value = RescueStatusViewDataSchema.CustomerPolicyDataState(it)
        }
    }

    /**
     * Read-only view of _datastate for observers.
     */
    val dataState: LiveData<RescueStatusViewDataSchema>
    get() {
        return _datastate
    }

    /**
     * Used for string lookups and the call button; while null, the last-updated, information and
     * call rows are omitted.
     */
    var mContext: Context ?= null
    /**
     * Invoked with the current rescue when the technician row is clicked; a null callback makes
     * the click do nothing.
     */
    var navigateToTechnicianMapScreen : ((GFRescue) -> Unit) ?= null
    /**
     * False both when no rescue is loaded and when the rescue does not ask for the phone-fix
     * message.
     */
    fun isPhoneFix() =  mRescueStatus?.displayPhoneFixMessage ?: false

    /**
     * These view holders are built once and the same instances are added to every row list, so the
     * state and text they carry never change between refreshes.
     */
    private val phoneFixViewHolderItem = GFItemViewHolder(
        type = GFViewHolderType.PHONE_FIX,
        item = GFItem()
    )

    private val sendingInfoItemViewHolder = GFItemViewHolder(
        type = GFViewHolderType.RESCUE_STATUS,
        item = GFRescueStatusItem(
            itemTitle = "SENDING INFORMATION",
            itemContent = "We’re just checking over your rescue details.",
            state = RescueStatusCellState.INPROGRESS
        )
    )

    private val weveGotYourDetailsItemViewHolder = GFItemViewHolder(
        type = GFViewHolderType.RESCUE_STATUS,
        item = GFRescueStatusItem(
            itemTitle = "WE’VE GOT YOUR DETAILS",
            itemContent = "We’re planning your rescue.",
            state = RescueStatusCellState.COMPLETED
        )
    )

    private val wereOnOurWayItemViewHolder = GFItemViewHolder(
        type = GFViewHolderType.RESCUE_STATUS,
        item = GFRescueStatusItem(
            itemTitle = "WE’RE ON OUR WAY",
            itemContent = "Keep an eye out for any updates.",
            state = RescueStatusCellState.COMPLETED
        )
    )

    private val allSortedItemViewHolder = GFItemViewHolder(
        type = GFViewHolderType.RESCUE_STATUS,
        item = GFRescueStatusItem(
            itemTitle = "ALL SORTED",
            itemContent = "If there's anything else you need, give us a call.",
            state = RescueStatusCellState.COMPLETED
        )
    )

    /**
     * The two arrival time rows differ only in cell state: PENDING for a NEW rescue and INPROGRESS
     * for a PENDING one.
     */
    private val arrivalTimePendingItemViewHolder = GFItemViewHolder(
        type = GFViewHolderType.RESCUE_STATUS,
        item = GFRescueStatusItem(
            itemTitle = "ARRIVAL TIME",
            itemContent = "To be confirmed.",
            state = RescueStatusCellState.PENDING
        )
    )

    private val arrivalTimeInProgressItemViewHolder = GFItemViewHolder(
        type = GFViewHolderType.RESCUE_STATUS,
        item = GFRescueStatusItem(
            itemTitle = "ARRIVAL TIME",
            itemContent = "To be confirmed.",
            state = RescueStatusCellState.INPROGRESS
        )
    )


    private val yourTechnicianPendingStateItemViewHolder =
        GFItemViewHolder(
            type = GFViewHolderType.TRACK_TECHNICIAN,
            item = GFTrackTechnicianItem(
                itemTitle = "YOUR TECHNICIAN",
                itemContent = "To be confirmed.",
                state = TrackTechnicianCellState.PENDING
            )
        )

    /**
     * Only the rescue status job is cancelled; a policy or metadata fetch already launched keeps
     * running.
     */
    fun cancelRescueStatus() {
        rescueStatusJob.cancel()
    }

    /**
     * Restarts with no delay, and only if the current job was cancelled; a job that finished
     * normally reports isCancelled as false, so it is not restarted.
     */
    fun restartCancelledRescueStatus() {
        if (rescueStatusJob.isCancelled) {
            startRescueStatus()
        }
    }

    // MARK: Rescue Status API
    fun startRescueStatus(delayTimeMillis: Long = 0) {
        // Cancelling first keeps at most one status poll alive, so a late result from an older
        // request cannot overwrite a newer one.
        rescueStatusJob.cancel()
        rescueStatusJob = viewModelScope.launch {
            // A delay of 0 starts the request at once; callers can pass a positive value to
            // schedule the next check.
            delay(delayTimeMillis)
            FS.log_d(TAG, "Checking rescue status...")
            // Published only after the delay, so during the wait observers still see the previous
            // state.
            _datastate.value = RescueStatusViewDataSchema.Loading(stringResource = R.string.checking_rescue_status_label)
            val rescueResult = getRescueStatusAsync()
            onRescueStatusResultCompletion(rescueResult)
        }
    }

    /**
     * Success publishes through the mRescueStatus setter. RESCUE_NOT_FOUND starts a policy fetch;
     * any other error publishes RescueStatusError.
     */
    private suspend fun onRescueStatusResultCompletion(rescueStatusResult: GFApiResult<GFRescue>) =
        withContext(uiContext) {
            when (rescueStatusResult) {
                is GFApiResult.Success -> {
                    mRescueStatus = rescueStatusResult.data
                }
                is GFApiResult.Error -> {
                    when (rescueStatusResult.error) {
                        // No rescue exists yet, so fall back to loading the customer's policies
                        GFRescueError.RESCUE_NOT_FOUND -> {
                            getCustomerPolicies()
                        }
                        else -> {
                            _datastate.value = RescueStatusViewDataSchema.RescueStatusError(apiError = rescueStatusResult.error)
                        }
                    }
                }
                else -> {
                    // Any other result type, such as a cached success, is only logged. No new
                    // state is published, so the Loading value set earlier stays the latest.
                    FS.log_v("ViewModel", "other error")
                }
            }
        }

    /**
     * Blocking network work runs on the IO dispatcher; the caller resumes on its own dispatcher
     * afterwards.
     */
    private suspend fun getRescueStatusAsync() =
        withContext(asyncContext) {
            GFApiClient.getRescueStatus()
        }

    /**
     * Launched as its own Job in viewModelScope, not under rescueStatusJob, so cancelRescueStatus
     * does not stop it. The default usingCache of true is passed to getPolicies.
     */
    fun getCustomerPolicies() : Job = viewModelScope.launch {
        _datastate.value = RescueStatusViewDataSchema.Loading(stringResource = R.string.fetching_policies_label)
        val customerPolicyResult = getCustomerPolicyAsync()
        onCustomerPolicyResultCompletion(customerPolicyResult = customerPolicyResult)
    }

    /**
     * A Success result reaches observers through the mCustomerPolicy setter; any result type other
     * than Success or Error is only logged and publishes nothing.
     */
    private suspend fun onCustomerPolicyResultCompletion(customerPolicyResult: GFApiResult<GFCustomerPolicy>) = withContext(uiContext) {
        when(customerPolicyResult) {
            is GFApiResult.Success -> {
                mCustomerPolicy = customerPolicyResult.data
            }
            is GFApiResult.Error -> {
                _datastate.value = RescueStatusViewDataSchema.CustomerPolicyError(apiError = customerPolicyResult.error)
            }
            else -> { FS.log_v("ViewModel", "other error") }
        }
    }

    /**
     * The three fetches run one after another, not in parallel, so the wait is their sum. All
     * three complete before any result is inspected, even if the first one failed.
     */
    fun fetchGreenflagAppMetadataAndCustomerPolicy() : Job = viewModelScope.launch {
        _datastate.value = RescueStatusViewDataSchema.Loading(stringResource = R.string.fetching_your_policies_label)
        val fetchMetadataResult = fetchMetadata()
        val fetchSmartSymptomsResult = fetchSmartSymptoms()
        // usingCache = false is passed here, unlike getCustomerPolicies, which uses the default of
        // true.
        val fetchPolicyResult = getCustomerPolicyAsync(usingCache = false)
        onGreenflagAppMetadataAndCustomerPolicyCompletion(fetchMetadataResult, fetchSmartSymptomsResult, fetchPolicyResult)
    }

    /**
     * Publishes exactly one state, or none. Checks run in this order: metadata, smart symptoms,
     * rescue API availability, then the policy. For example, if metadata succeeds with
     * rescueApiStatus.available false, RescueApiNotAvailable is published even when the policy
     * fetch succeeded.
     */
    suspend fun onGreenflagAppMetadataAndCustomerPolicyCompletion(
        metadataResult: GFApiResult<GFMetadata>,
        smartSymptomsResult: GFApiResult<GFSmartSymptom>,
        customerPolicyResult: GFApiResult<GFCustomerPolicy>
    ): Unit = withContext(uiContext) {

        // An Error result publishes NoNetwork. Any result other than Success, CacheSuccess or
        // Error makes the cast throw.
        val metadatp : GFMetadata = when(metadataResult) {
            is GFApiResult.Success -> {metadataResult.data}
            is GFApiResult.Error -> {
                _datastate.value = RescueStatusViewDataSchema.BookRescueError(GFBookRescueError.NoNetwork)
                // Returning here leaves the smart symptoms and policy results unread.
                return@withContext
            }
            else -> {(metadataResult as GFApiResult.CacheSuccess).data}
        }
        // The same rule applies to the smart symptoms result.
        val smartSymptoms: GFSmartSymptom = when(smartSymptomsResult) {
            is GFApiResult.Success -> {smartSymptomsResult.data}
            is GFApiResult.Error -> {
                _datastate.value = RescueStatusViewDataSchema.BookRescueError(GFBookRescueError.NoNetwork)
                return@withContext
            }
            else -> {(smartSymptomsResult as GFApiResult.CacheSuccess).data}
        }

        // Availability is checked before the policy result, so a failed policy fetch is not
        // reported while the rescue API is unavailable.
        if(metadatp.rescueApiStatus.available.not()) {
            _datastate.value = RescueStatusViewDataSchema.BookRescueError(GFBookRescueError.RescueApiNotAvailable, metadatp.rescueApiStatus)
        } else {
            when (customerPolicyResult) {
                is GFApiResult.Success -> {
                    _datastate.value = RescueStatusViewDataSchema.BookRescueState(
                        customerPolicy = customerPolicyResult.data,
                        metadata = metadatp,
                        smartSymptoms = smartSymptoms
                    )
                }
                is GFApiResult.Error -> {
                    _datastate.value = RescueStatusViewDataSchema.BookRescueError(GFBookRescueError.NoNetwork)
                }
                else -> {
                    // A policy result that is neither Success nor Error, such as a cached success,
                    // publishes nothing here.
                    FS.log_v("ViewModel", "other error")
                }
            }
        }
    }

    /**
     * getPolicies receives the usingCache flag as given; callers pick it per call.
     */
    private suspend fun getCustomerPolicyAsync(usingCache : Boolean = true) = withContext(asyncContext) { GFApiClient.getPolicies(usingCache) }
    private suspend fun fetchMetadata() = withContext(asyncContext) { GFApiClient.getMetadata() }
    private suspend fun fetchSmartSymptoms() = withContext(asyncContext) { GFApiClient.getSmartSymptoms(false) }

    //region Rescue Status List Handler
    private  fun processRescueStatusRows(rescueStatus: GFRescue): List<GFItemViewHolder> {
        val rows : MutableList<GFItemViewHolder> = arrayListOf()
        return when(rescueStatus.state) {
            GFRescueState.NEW -> processRescueStatusNewStateRows(rescueStatus, rows)
            GFRescueState.PENDING -> processRescueStatusPendingStateRows(rescueStatus, rows)
            GFRescueState.ARRIVAL_ESTIMATED -> processRescueStatusArrivalEstimatedStateRows(rescueStatus, rows)
            GFRescueState.ARRIVED -> processRescueStatusTechnicianArrivedStateRows(rescueStatus, rows)
            // Both states share one row layout.
            GFRescueState.CONFIRMED_ARRIVAL_TIME, GFRescueState.CAN_TRACK_RESCUE -> processRescueStatusConfirmArrivalTimeStateRows(rescueStatus,rows)
            else -> processRescueStatusPendingStateRows(rescueStatus, rows)
        }
    }

    /**
     * Rows for a NEW rescue, in this order: last updated, an optional phone-fix row, sending
     * information (in progress), arrival time (pending), technician (pending), cancel-or-call
     * information, and the call button.
     */
    private  fun processRescueStatusNewStateRows(rescueStatus: GFRescue, itemViewholders: MutableList<GFItemViewHolder>): List<GFItemViewHolder> {

        // The last-updated note comes first in every layout, and the phone-fix row, when present,
        // always comes directly after it.
        getLastUpdatedItemViewholder()?.let { itemViewholders.add(it) }

        //phone fix view holder
        if (isPhoneFix()) {
            itemViewholders.add(phoneFixViewHolderItem)
        }

        itemViewholders.add(sendingInfoItemViewHolder)
        itemViewholders.add(arrivalTimePendingItemViewHolder)
        itemViewholders.add(yourTechnicianPendingStateItemViewHolder)
        getInformationContentToCancelOrCallRescueItemViewholder()?.let { itemViewholders.add(it) }
        getCallGreenflagItemViewholder()?.let { itemViewholders.add(it) }
        return itemViewholders
    }

    /**
     * Same order as the NEW layout, but details are marked received and the arrival time row is in
     * progress instead of pending.
     */
    private  fun processRescueStatusPendingStateRows(rescueStatus: GFRescue, itemViewholders: MutableList<GFItemViewHolder>): List<GFItemViewHolder> {

        getLastUpdatedItemViewholder()?.let { itemViewholders.add(it) }

        //phone fix view holder
        if (isPhoneFix() ) {
            itemViewholders.add(phoneFixViewHolderItem)
        }

        itemViewholders.add(weveGotYourDetailsItemViewHolder)
        itemViewholders.add(arrivalTimeInProgressItemViewHolder)
        itemViewholders.add(yourTechnicianPendingStateItemViewHolder)
        getInformationContentToCancelOrCallRescueItemViewholder()?.let { itemViewholders.add(it) }
        getCallGreenflagItemViewholder()?.let { itemViewholders.add(it) }
        return itemViewholders
    }

    /**
     * Like the PENDING layout, but the arrival row is built from the rescue's estimate each time
     * instead of using a cached item.
     */
    private fun processRescueStatusArrivalEstimatedStateRows(rescueStatus: GFRescue, itemViewholders: MutableList<GFItemViewHolder>): List<GFItemViewHolder> {

        getLastUpdatedItemViewholder()?.let { itemViewholders.add(it) }

        //phone fix view holder
        if (isPhoneFix()) {
            itemViewholders.add(phoneFixViewHolderItem)
        }

        itemViewholders.add(weveGotYourDetailsItemViewHolder)
        itemViewholders.add(getEstimatedArrivalTimeItemViewHolder())
        itemViewholders.add(yourTechnicianPendingStateItemViewHolder)
        getInformationContentToCancelOrCallRescueItemViewholder()?.let { itemViewholders.add(it) }
        getCallGreenflagItemViewholder()?.let { itemViewholders.add(it) }
        return itemViewholders
    }

    /**
     * The arrived layout has no phone-fix row and no cancel information. The technician row is a
     * live one built from the provider data. The arrived and on-scene helpers always build an
     * item, so their rows are always added.
     */
    private  fun processRescueStatusTechnicianArrivedStateRows(rescueStatus: GFRescue, itemViewholders: MutableList<GFItemViewHolder>): List<GFItemViewHolder> {
        getLastUpdatedItemViewholder()?.let { itemViewholders.add(it) }
        getTechnicianArrivedItemViewHolder()?.let { itemViewholders.add(it) }
        itemViewholders.add(allSortedItemViewHolder)
        getOnSceneTimeItemViewHolder()?.let { itemViewholders.add(it) }
        getYourTechnicianItemViewHolder()?.let{itemViewholders.add(it)}
        getCallGreenflagItemViewholder()?.let { itemViewholders.add(it) }
        return itemViewholders
    }

    /**
     * No phone-fix row here. The arrival time row's state reflects whether the ETA changed, and
     * the technician row is clickable through navigateToTechnicianMapScreen.
     */
    private fun processRescueStatusConfirmArrivalTimeStateRows(rescueStatus: GFRescue, itemViewholders: MutableList<GFItemViewHolder>): List<GFItemViewHolder> {
        getLastUpdatedItemViewholder()?.let { itemViewholders.add(it) }
        itemViewholders.add(wereOnOurWayItemViewHolder)
        itemViewholders.add(getConfirmedArrivalTimeItemViewHolder())
        getYourTechnicianItemViewHolder()?.let{itemViewholders.add(it)}
        getInformationContentToCancelOrCallRescueItemViewholder()?.let{itemViewholders.add(it)}
        getCallGreenflagItemViewholder()?.let { itemViewholders.add(it) }
        return itemViewholders
    }

    /**
     * Stamps the time the list was built, not the time the rescue was last changed on the server,
     * using the device's default locale and time zone.
     */
    private fun getLastUpdatedItemViewholder(): GFItemViewHolder? {
        val currentTime = Calendar.getInstance().time

        // Lowercase am/pm symbols override the locale defaults; for example, 14:05 renders the
        // time part as 2:05pm and 09:07 as 9:07am, since h has no leading zero.
        val df = SimpleDateFormat("dd/MM/yyyy h:mma")
        val dfSymbols = DateFormatSymbols()
        dfSymbols.amPmStrings = arrayOf("am", "pm")
        df.dateFormatSymbols = dfSymbols

        val timeFormat = df.format(currentTime)
        // The resource text is expected to contain a {DATE} placeholder; if it has none, replace
        // leaves the text unchanged.
        val lastUpdatedContent = mContext?.getString(R.string.last_updated_content)
        val lastUpdated = lastUpdatedContent?.replace("{DATE}", timeFormat)
        // Returns null only when mContext is null, which drops the row from the list.
        return if (lastUpdated != null) {
            GFItemViewHolder(
                type = GFViewHolderType.NOTE_CENTER_GREY,
                item = GFAnalyticsItem(
                    itemContent = lastUpdated
                )
            )
        } else null

    }


    /**
     * The formatter's text for the current rescue gets a trailing full stop; a new item is made on
     * each call.
     */
    private fun getEstimatedArrivalTimeItemViewHolder(): GFItemViewHolder {
        val formatter = GFRescueStatusFormatter()
        val subtitle = formatter.formattedETA(rescue = mRescueStatus) + "."

        return GFItemViewHolder(
            type = GFViewHolderType.RESCUE_STATUS,
            item = GFRescueStatusItem(
                itemTitle = "ESTIMATED ARRIVAL TIME",
                itemContent = subtitle,
                state = RescueStatusCellState.INPROGRESS
            )
        )
    }

    /**
     * The state stays INPROGRESS when no rescue is loaded; otherwise it is UPDATED when
     * isETAUpdated is true and COMPLETED when it is false or null.
     */
    private fun getConfirmedArrivalTimeItemViewHolder(): GFItemViewHolder {
        var cellState = RescueStatusCellState.INPROGRESS
        mRescueStatus?.run {
            cellState = if (mRescueStatus?.isETAUpdated == true) {
                RescueStatusCellState.UPDATED
            } else {
                RescueStatusCellState.COMPLETED
            }
        }

        val formatter = GFRescueStatusFormatter()
        val subtitle = formatter.formattedArrivalTime(rescue = mRescueStatus) + "."
        return GFItemViewHolder(
            type = GFViewHolderType.RESCUE_STATUS,
            item = GFRescueStatusItem(
                itemTitle = "ARRIVAL TIME",
                itemContent = subtitle,
                state = cellState
            )
        )
    }

    /**
     * The on-scene time row is always shown as COMPLETED, with the formatter's text plus a full
     * stop.
     */
    private fun getOnSceneTimeItemViewHolder(): GFItemViewHolder? {
        val cellState = RescueStatusCellState.COMPLETED
        val formatter = GFRescueStatusFormatter()
        val subtitle = formatter.formattedOnSceneTime(rescue = mRescueStatus) + "."
        return GFItemViewHolder(
            type = GFViewHolderType.RESCUE_STATUS,
            item = GFRescueStatusItem(
                itemTitle = "ARRIVAL TIME",
                itemContent = subtitle,
                state = cellState
            )
        )
    }

    /**
     * Derives the text and state from the rescue's provider data; with no rescue loaded, the text
     * is empty and the state stays PENDING.
     */
    private fun getYourTechnicianItemViewHolder(): GFItemViewHolder {

        var cellState = TrackTechnicianCellState.PENDING
        val technicianInfoString = mRescueStatus?.run{
            val providerName = sspProvider?.name
            val technicianName = sspProvider?.technicianName
            // The technician name is added before the provider name, so two entries read as "A
            // from B", where A is the technician and B is the provider; one entry is shown alone.
            val technicianAndProviderList = arrayListOf<String>()
            technicianName?.run { technicianAndProviderList.add(this) }
            providerName?.run { technicianAndProviderList.add(this) }
            val info =
                when (technicianAndProviderList.size) {
                    2 -> technicianAndProviderList.joinToString (" from ")
                    1 -> technicianAndProviderList.first()
                    else -> "To be confirmed."
                }

            // For example, a technician name with isTechnicianUpdated false gives COMPLETED, the
            // same with true gives UPDATED, and neither name present gives INPROGRESS with "To be
            // confirmed.".
            cellState =
                if (technicianAndProviderList.isNotEmpty() && !isTechnicianUpdated) TrackTechnicianCellState.COMPLETED
                else if (technicianAndProviderList.isNotEmpty() && isTechnicianUpdated) TrackTechnicianCellState.UPDATED
                else TrackTechnicianCellState.INPROGRESS

            info
        } ?: ""


        // rescue is captured when the item is built, while the click handler reads mRescueStatus
        // at click time, so a click navigates with the latest rescue.
        return GFItemViewHolder(
            type = GFViewHolderType.TRACK_TECHNICIAN,
            item = GFTrackTechnicianItem(
                itemTitle = "YOUR TECHNICIAN",
                itemContent = technicianInfoString,
                onItemClick = {
                    mRescueStatus?.let { navigateToTechnicianMapScreen?.invoke(it) }
                },
                rescue = mRescueStatus,
                state = cellState
            )
        )
    }


    /**
     * Always returns a new item despite the nullable return type.
     */
    private fun getTechnicianArrivedItemViewHolder(): GFItemViewHolder? {
        return GFItemViewHolder(
            type = GFViewHolderType.TECHNICIAN_ARRIVED,
            item = GFItem()
        )
    }

    /**
     * Returns null while mContext is null, which omits the information row from the list.
     */
    fun getInformationContentToCancelOrCallRescueItemViewholder() : GFItemViewHolder? {
        val  message = mContext?.getString(R.string.information_cancel_or_call_greenflag_content)
        return if(message != null) {
            GFItemViewHolder(
                type = GFViewHolderType.CONTENT,
                item = GFAnalyticsItem(
                    itemContent = message
                )
            )
        } else null
    }

    /**
     * The button only appears when mContext can supply its label.
     */
    fun getCallGreenflagItemViewholder() : GFItemViewHolder? {
        val callTitle = mContext?.getString(R.string.call_green_flag_label)
        return if(callTitle != null) {
            GFItemViewHolder(
                type = GFViewHolderType.BUTTON,
                item = GFAnalyticsItem(
                    itemTitle = callTitle,
                    buttonStyle = GFButtonStyle.YELLOW,
                    onItemClick = {
                        mContext?.let {
                            // The cast requires mContext to be a FragmentActivity at click time;
                            // any other Context type throws ClassCastException.
                            GFAnalyticsDialogAction.callGreenFlagTeam(it as FragmentActivity, GFTeam.RESCUE)
                        }
                    }
                )
            )
        } else null

    }

    //endregion

    override fun describeContents(): Int {
        // Zero declares that no file descriptors are written into the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only stateEvent; loaded data, mContext, the navigation callback and LiveData
        // observers are not carried across parceling.
        parcel.writeParcelable(stateEvent, flags)
    }
}
