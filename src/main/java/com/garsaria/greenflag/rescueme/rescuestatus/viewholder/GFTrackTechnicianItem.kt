/*
 * Carries the data for one track-technician row: the GFItem text, image, button style and click
 * callback, plus a rescue and a TrackTechnicianCellState that starts as PENDING.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFItem

open class GFTrackTechnicianItem(
  override var itemTitle: String? = null,
  override var itemContent: String? = null,
  override var itemImage: GFItemImage? = null,
  override var buttonStyle: GFButtonStyle? = null,
  override var onItemClick: ((Int) -> Unit)? = null,
  var rescue: GFRescue? = null,
  var state: TrackTechnicianCellState = TrackTechnicianCellState.PENDING
) : GFItem()
