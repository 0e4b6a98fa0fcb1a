package com.cytanix.gfcustomersdk.api.pendingpolicy.model

import android.os.Parcelable
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.extensions.buildNotificationDateInMilliSeconds
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * GFPendingPolicy is required after receiving the account does not exist error
 * and storing the policy details that were entered. The information is then used to check whether it's time to retrieve the policy again.
 *
 * vehicleNumber - The vehicle registration entered by the user so the policy can be retrieved again.
 * policyID - The policy ID entered by the user so the policy can be retrieved again.
 * firstInitial - The first initial entered by the user so the policy can be retrieved again.
 * lastName - The last name entered by the user so the policy can be retrieved again.
 * dateOfBirth - The Date of Birth entered by the user / selected by the user so the policy can be retrieved again.
 * postcode - The post code entered by the user so the policy can be retrieved again.
 * retrieveDateTime - The date time which determines when the policy retrieval call can execute. The retrieval should be done once the current date and time is after it.
 * coverProvider - The cover provider the policy should be retrieved from. Provided to retrieve the correct policy information
 **/
@Parcelize
data class GFPendingPolicy(val vehicleNumber: String?,
                           val policyID: String?,
                           val firstInitial: String?,
                           val lastName: String,
                           val dateOfBirth: Date? = null,
                           val postcode: String,
                           var retrieveDateTime: Date,
                           var coverProvider: GFCoverProvider) : Parcelable {

    val isTimeToRetrievePolicy: Boolean
        get() {
            // Date holds an absolute instant, so the time zone and locale of this Calendar do not
            // change the comparison.
            val ukTime = Calendar.getInstance(Locale.getDefault()).time
            // Strictly after: at exactly retrieveDateTime this is still false.
            return ukTime > retrieveDateTime
        }

    val notificationDay: Long
        get() {
            return retrieveDateTime.buildNotificationDateInMilliSeconds()
        }

    val pendingPolicyId: Int
        get() {
            // Locale.US keeps ASCII digits so toInt can parse the result; the largest value,
            // 31235959, fits in an Int.
            val pendingNotificationFormat = SimpleDateFormat("ddHHmmss", Locale.US)
            val formattedData = pendingNotificationFormat.format(retrieveDateTime)
            // Leading zeros are dropped, e.g. the 5th at 09:07:03 gives "05090703" and then
            // 5090703; dates with the same day and time in different months give the same id.
            return formattedData.toInt()
        }

}
