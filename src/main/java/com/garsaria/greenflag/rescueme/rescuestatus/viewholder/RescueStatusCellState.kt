/*
 * The four display states a rescue status row can take.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

enum class RescueStatusCellState {
  PENDING,
  INPROGRESS,
  UPDATED,
  COMPLETED,
}
