/*
 * Models each state the rescue status UI can show: a loading message, loaded policy, rescue or
 * list data, and per-request errors. Consumers match on the sealed subclasses. Data classes give
 * value equality, so two consecutive states can be compared.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.util

import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFRescueApiStatus
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder

sealed class RescueStatusViewDataSchema {

    /**
     * Holds an Int resource id for the loading text, not the text itself.
     */
    data class Loading(val stringResource: Int): RescueStatusViewDataSchema()

    data class BookRescueState(
        val customerPolicy: GFCustomerPolicy,
        val metadata: GFMetadata,
        val smartSymptoms: GFSmartSymptom
    ): RescueStatusViewDataSchema()

    data class RescueStatusDataState(val rescue: GFRescue): RescueStatusViewDataSchema()

    data class CustomerPolicyDataState(val customerPolicy : GFCustomerPolicy): RescueStatusViewDataSchema()

    data class ViewholderItemsDataState(val items : List<GFItemViewHolder>): RescueStatusViewDataSchema()


    /**
     * rescueApiStatus defaults to null, so this state can be built from the booking error alone.
     */
    data class BookRescueError(val bookRescueError: GFBookRescueError, val rescueApiStatus: GFRescueApiStatus? = null) :
        RescueStatusViewDataSchema()

    data class RescueStatusError(val apiError: GFAPIError): RescueStatusViewDataSchema()
    data class CustomerPolicyError(val apiError: GFAPIError): RescueStatusViewDataSchema()
}
