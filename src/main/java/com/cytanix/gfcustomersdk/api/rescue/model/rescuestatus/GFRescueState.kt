/*
 * Detailed rescue display state, chosen by the ordered checks in GFRescue.state.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus

enum class GFRescueState {
    NEW, ARRIVED, TERMINATE, INPROGRESS, PENDING, ARRIVAL_ESTIMATED, CONFIRMED_ARRIVAL_TIME, CAN_TRACK_RESCUE, SUSPENDED
}
