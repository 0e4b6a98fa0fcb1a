/*
 * Fetches a vehicle's tax and MOT details from the repository and builds a MyVehicleDetails for
 * display, returning it paired with any API error. Reminder dates thirty days before each due date
 * are stored in the two public fields. These dates are passed with the raw due dates to the
 * mapper, which picks each state.
 */
package com.cytanix.mygarage.domain.repository.usecase

import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.domain.mapper.TaxMotStateMapper
import com.cytanix.mygarage.domain.model.MyVehicleDetails
import com.cytanix.mygarage.domain.repository.MyGarageRepository
import com.cytanix.mygarage.domain.repository.MyGarageRepositoryImpl
import com.cytanix.mygarage.extensions.formatVehicleModelMakeText

import java.util.Calendar

import unnamed.formatDateStringTodMMMy

/**
 * Thirty days in milliseconds: 30 × 86,400,000.
 */
private const val THIRTY_DAYS_MILLIS = 2592000000L

class GetVehicleDetailsUseCase(
    private val repository: MyGarageRepository = MyGarageRepositoryImpl(),
    private val taxMotStateMapper: TaxMotStateMapper = TaxMotStateMapper()
) {
    var previousTaxExpiryCalendar :Calendar? = null
    var previousMotExpiryCalendar :Calendar? = null
    suspend fun getVehicleDetails(vehicle: GFVehicle): Pair<MyVehicleDetails, GFAPIError?> {
        val vehicleDetailsResponse = repository.getVehicleDetails(vehicle)
        val vehicleDetail = vehicleDetailsResponse.first
        val err = vehicleDetailsResponse.second

        // Filled only while null, so the first response with a due date fixes the reminder date
        // for the life of this instance.
        if(previousTaxExpiryCalendar == null) {
            vehicleDetail?.taxDueDateCalendar?.let {
                previousTaxExpiryCalendar = it.calculatePriorDate(THIRTY_DAYS_MILLIS)
            }
        }
        if(previousMotExpiryCalendar == null) {
            vehicleDetail?.motExpiryDateCalendar?.let {
                previousMotExpiryCalendar = it.calculatePriorDate(THIRTY_DAYS_MILLIS)
            }
        }

        val currentTax = taxMotStateMapper.mapTo(vehicleDetail?.taxDueDate, previousTaxExpiryCalendar)
        val currentMot = taxMotStateMapper.mapTo(vehicleDetail?.motExpiryDate, previousMotExpiryCalendar)

        // Missing dates become empty strings, so a result is still built when an error leaves no
        // details.
        val taxExpiryDate = vehicleDetail?.taxDueDate?.formatDateStringTodMMMy()?: ""
        val motExpiryDate = vehicleDetail?.motExpiryDate?.formatDateStringTodMMMy()?: ""

        val vehicleDetails = MyVehicleDetails(
            taxState = currentTax,
            motState = currentMot,
            taxExpiryDate = taxExpiryDate,
            motExpiryDate = motExpiryDate,
            vehicleRegistration = vehicle.registration,
            formattedMakeModel = vehicle.formatVehicleModelMakeText(),
            rawTaxExpiryDate = vehicleDetail?.taxDueDate?: "",
            rawMotExpiryDate = vehicleDetail?.motExpiryDate?: ""
        )

        return vehicleDetails to err
    }

    /**
     * Returns a new default-time-zone Calendar set that many milliseconds earlier and leaves the
     * receiver unchanged: a 20 June due date gives 21 May.
     */
    private fun Calendar.calculatePriorDate(priorTime: Long): Calendar {
        val taxDate = this.time.time
        val previousDate = taxDate.minus(priorTime)

        return Calendar.getInstance().apply {
            this.timeInMillis = previousDate
        }
    }
}
