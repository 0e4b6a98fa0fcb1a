package com.cytanix.segment

import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyDirectCustomerRequest
import com.segment.analytics.Properties

/**
 * The "Policy Added" events of the add-policy journeys, called as SegmentAnalyticsManager members.
 */
fun SegmentAnalyticsManager.Companion.trackAddDirectPolicyJourney(
    addPolicyRequest: GFAddPolicyDirectCustomerRequest,
    coverProvider: GFCoverProvider,
    result: Boolean
) {
    val props = Properties()
    // Not lowercased here, but trackProperties() lowercases every String value anyway.
    props.putValue("provider", coverProvider.title)
    props.putValue(
        "vehicle_registration_number",
        addPolicyRequest.registration?.toLowerCase()
    )
    props.putValue("surname", addPolicyRequest.lastName.toLowerCase())
    props.putValue("postcode", addPolicyRequest.postCode.toLowerCase())
    props.putValue("success", result)
    trackProperties(GFAnalyticsEventType.PolicyAdded.type, props)
}

fun SegmentAnalyticsManager.Companion.trackAddBankPolicyJourney(
    addPolicyRequest: GFAddPolicyBankCustomerRequest,
    bank: GFBank,
    result: Boolean
) {
    val props = Properties()
    props.putValue("provider", bank.title.toLowerCase())
    props.putValue("title", addPolicyRequest.title.toLowerCase())
    props.putValue("surname", addPolicyRequest.lastName.toLowerCase())
    props.putValue("success", result)
    trackProperties(GFAnalyticsEventType.PolicyAdded.type, props)

}
