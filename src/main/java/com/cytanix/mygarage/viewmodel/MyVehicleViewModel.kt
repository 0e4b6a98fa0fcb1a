/*
 * Loads one vehicle's details, turns them into the screen model (header, banner, tax and MOT
 * expiry cards) and publishes it through a StateFlow, then lets the user toggle calendar reminders
 * for tax or MOT. loadVehicle moves the state from Undefined to Loading to Loaded, and tryAgain
 * resets it to Undefined so that a reload can get past the guard. setCalendarEvent acts only on a
 * Loaded state: it adds or removes a calendar event through GFCalendarManager. The makeToast
 * callback it installs there rebuilds the affected card through triggerStateUpdate, which carries
 * over every untouched part of the previous Loaded state. The analytics screen name is chosen
 * once, at load time, from the kind of error.
 */
package com.cytanix.mygarage.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.calendar.GFCalendarManager
import com.cytanix.mygarage.calendar.GFEvent
import com.cytanix.mygarage.calendar.GFEventType
import com.cytanix.mygarage.calendar.GFReminderAction
import com.cytanix.mygarage.domain.repository.usecase.GetVehicleDetailsUseCase
import com.cytanix.mygarage.ui.mapper.MyVehicleBannerMapper
import com.cytanix.mygarage.ui.mapper.MyVehicleCalendarDialogMapper
import com.cytanix.mygarage.ui.mapper.MyVehicleTaxMotExpiryMapper
import com.cytanix.mygarage.ui.model.MyVehicle
import com.cytanix.mygarage.ui.model.MyVehicleBanner
import com.cytanix.mygarage.ui.model.MyVehicleDialog
import com.cytanix.mygarage.ui.model.MyVehicleHeader
import com.cytanix.mygarage.ui.model.MyVehicleTaxMotExpiry
import com.cytanix.mygarage.viewmodel.livedata.MyVehicleState
import com.cytanix.segment.GFAnalyticsPage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyVehicleViewModel(
    private val getVehicleDetailsUseCase: GetVehicleDetailsUseCase = GetVehicleDetailsUseCase(),
    private val bannerMapper: MyVehicleBannerMapper = MyVehicleBannerMapper(),
    private val taxMotExpiryMapper: MyVehicleTaxMotExpiryMapper = MyVehicleTaxMotExpiryMapper(),
    private val calendarDialogMapper: MyVehicleCalendarDialogMapper = MyVehicleCalendarDialogMapper()
) : ViewModel() {

    /**
     * Starts as Undefined, and loadVehicle treats any other value as already loading or loaded, so
     * it returns early.
     */
    private val _myVehicleState: MutableStateFlow<MyVehicleState> = MutableStateFlow(MyVehicleState.Undefined)
    val vehicleState: StateFlow<MyVehicleState> = _myVehicleState.asStateFlow()

    /**
     * Runs at most once per Undefined state. When vehicle is null the state still becomes Loading
     * and no request is launched.
     */
    fun loadVehicle(context: Context, vehicle: GFVehicle?) {
        if (_myVehicleState.value != MyVehicleState.Undefined)
            return

        // Built from the caller's context and captured by the coroutine below for the stored-event
        // lookups.
        val calendarManager = GFCalendarManager(context)

        _myVehicleState.value = MyVehicleState.Loading

        vehicle?.let {
            viewModelScope.launch {
                // The result pairs the details with a nullable error, and the details are read
                // even when the error is set, to fill the header and banner.
                val result = getVehicleDetailsUseCase.getVehicleDetails(it)
                val vehicleDetails = result.first
                val apiError = result.second

                val header = MyVehicleHeader(
                    vehicleDetails.formattedMakeModel,
                    vehicleDetails.vehicleRegistration
                )
                // The banner combines the API error with the MOT and tax states, so it can reflect
                // either a failure or the vehicle's status.
                val banner = bannerMapper.map(
                    apiError,
                    vehicleDetails.motState,
                    vehicleDetails.taxState
                )

                var taxMotExpiry: MyVehicleTaxMotExpiry? = null
                var motExpiry: MyVehicleTaxMotExpiry? = null

                // The expiry cards are built only when there is no API error; otherwise both stay
                // null in the Loaded model.
                if (apiError == null) {
                    val taxEvent =
                        GFEvent(vehicleDetails.vehicleRegistration, GFEventType.TAX)
                    val motEvent =
                        GFEvent(vehicleDetails.vehicleRegistration, GFEventType.MOT)

                    // The third argument records whether a calendar reminder already exists for
                    // this registration and type, so each card starts in the matching set or unset
                    // form.
                    taxMotExpiry = taxMotExpiryMapper.map(
                        vehicleDetails,
                        isTax = true,
                        calendarManager.findStoredEvent(taxEvent) != null
                    )
                    motExpiry = taxMotExpiryMapper.map(
                        vehicleDetails,
                        isTax = false,
                        calendarManager.findStoredEvent(motEvent) != null
                    )
                }

                _myVehicleState.value =
                    MyVehicleState.Loaded(
                        vehicleDetails,
                        MyVehicle(
                            header,
                            banner,
                            taxMotExpiry,
                            motExpiry
                        ),
                        screenName = getAnalyticsScreenName(apiError)
                    )
            }
        }
    }

    /**
     * Resetting to Undefined first is required because loadVehicle returns at once for any other
     * state. For example, after a Loaded result carrying a network error, this is the only path
     * that reaches the request again.
     */
    fun tryAgain(context: Context, vehicle: GFVehicle?) {
        _myVehicleState.value = MyVehicleState.Undefined
        loadVehicle(context, vehicle)
    }

    /**
     * Toggles a reminder: if an event is already stored for this registration and type it is
     * removed, otherwise a new one is saved for expiryDate. Nothing happens unless the current
     * state is Loaded.
     */
    fun setCalendarEvent(
        context: Context,
        onLaunchActivityForResult: (intent: Intent, requestCode: Int) -> Unit,
        vehicleRegistration: String,
        type: GFEventType,
        expiryDate: String,
    ) {
        // The callback below captures this snapshot, so its update is built from the state as it
        // was when the toggle started, not as it is when the callback runs.
        val state = _myVehicleState.value

        if (state is MyVehicleState.Loaded) {
            val calendarManager = GFCalendarManager(context).apply {
                launchActivityForResult = onLaunchActivityForResult
                // A REMOVE action rebuilds the card of the given type as unset and maps the dialog
                // with false; any other action rebuilds it as set and maps the dialog with true.
                // Only the card of the given type is passed, so the other card stays as it was.
                makeToast = { reminderAction ->
                    if (reminderAction == GFReminderAction.REMOVE) {
                        if (type == GFEventType.TAX) {
                            val taxMotExpiry = taxMotExpiryMapper.map(
                                state.vehicleDetails,
                                isTax = true,
                                isCalendarEventSet = false
                            )
                            triggerStateUpdate(
                                state,
                                taxExpiry = taxMotExpiry,
                                dialog = calendarDialogMapper.map(false)
                            )
                        } else {
                            val taxMotExpiry = taxMotExpiryMapper.map(
                                state.vehicleDetails,
                                isTax = false,
                                isCalendarEventSet = false
                            )
                            triggerStateUpdate(
                                state,
                                motExpiry = taxMotExpiry,
                                dialog = calendarDialogMapper.map(false)
                            )
                        }
                    } else {
                        if (type == GFEventType.TAX) {
                            val taxMotExpiry = taxMotExpiryMapper.map(
                                state.vehicleDetails,
                                isTax = true,
                                isCalendarEventSet = true
                            )
                            triggerStateUpdate(
                                state,
                                taxExpiry = taxMotExpiry,
                                dialog = calendarDialogMapper.map(true)
                            )
                        } else {
                            val taxMotExpiry = taxMotExpiryMapper.map(
                                state.vehicleDetails,
                                isTax = false,
                                isCalendarEventSet = true
                            )
                            triggerStateUpdate(
                                state,
                                motExpiry = taxMotExpiry,
                                dialog = calendarDialogMapper.map(true)
                            )
                        }
                    }
                }
            }

            val gfEvent = GFEvent(vehicleRegistration, type)
            val storeEvent = calendarManager.findStoredEvent(gfEvent)

            if (storeEvent != null) {
                // The new GFEvent carries over the stored event's uri, converted to a string or
                // left null, before it is handed to removeEvent.
                gfEvent.uri = storeEvent.uri?.toString()
                calendarManager.removeEvent(gfEvent)
            } else {
                calendarManager.saveCalendarEvent(
                    eventType = gfEvent.type,
                    vehicleRegistration = vehicleRegistration,
                    eventDateString = expiryDate
                )
            }
        }
    }

    /**
     * Replaces only the non-null header, banner and expiry arguments and keeps the old values for
     * the rest. The dialog is not merged, so omitting it clears any dialog in the new state. The
     * update is ignored when previousState is not Loaded.
     */
    private fun triggerStateUpdate(
        previousState: MyVehicleState,
        header: MyVehicleHeader? = null,
        banner: MyVehicleBanner? = null,
        taxExpiry: MyVehicleTaxMotExpiry? = null,
        motExpiry: MyVehicleTaxMotExpiry? = null,
        dialog: MyVehicleDialog? = null
    ) {
        if (previousState is MyVehicleState.Loaded) {
            val currentVehicle = previousState.myVehicle
            _myVehicleState.value = MyVehicleState.Loaded(
                previousState.vehicleDetails,
                MyVehicle(
                    header ?: currentVehicle.header,
                    banner ?: currentVehicle.banner,
                    taxExpiry ?: currentVehicle.taxExpiry,
                    motExpiry ?: currentVehicle.motExpiry
                ),
                dialog,
                previousState.screenName
            )
        }
    }

    /**
     * A null error gives MyVehicleSuccess, a GFNetworkError gives MyVehicleNetworkError, and any
     * other error gives MyVehicleServerError.
     */
    private fun getAnalyticsScreenName(apiError: GFAPIError?): GFAnalyticsPage {
        return if (apiError != null) {
            when (apiError) {
                is GFNetworkError -> {
                    GFAnalyticsPage.MyVehicleNetworkError
                }
                else -> GFAnalyticsPage.MyVehicleServerError
            }
        } else {
            GFAnalyticsPage.MyVehicleSuccess
        }
    }
}
