/*
 * Four display states for a track-technician row, with PENDING the item's default.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

enum class TrackTechnicianCellState {
  PENDING,
  INPROGRESS,
  UPDATED,
  COMPLETED,
}
