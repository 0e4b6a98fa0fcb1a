/*
 * Coarse rescue status for the app, derived by GFRescue.appStatusCode.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus

enum class GFRescueAppStatusCode {
    PENDING, INPROGRESS, ARRIVED, SUSPENDED
}
