/*
 * Lists the renewal states, each with a numeric priority from 1 to 9.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

enum class GFRenewalStatus(val priority: Int = -1) {
    PaymentFailed(1), CancelledStopList(2), Waiting(3), Declined(4),
    Lapsed(5), LapsedByCustomer(6), Accepted(7), PaymentProcessing(8), Active(9)
}
