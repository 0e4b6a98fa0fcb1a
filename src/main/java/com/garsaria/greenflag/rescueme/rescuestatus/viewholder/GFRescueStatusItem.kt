/*
 * Carries the data for one rescue status row; RescueStatusViewHolder reads its title, content,
 * image and state, and the state, PENDING by default, picks the row's colours, icon and
 * background.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFItem

open class GFRescueStatusItem(
  override var itemTitle: String? = null,
  override var itemContent: String? = null,
  override var itemImage: GFItemImage? = null,
  override var buttonStyle: GFButtonStyle? = null,
  override var onItemClick: ((Int) -> Unit)? = null,
  var rescue: GFRescue? = null,
  var state: RescueStatusCellState = RescueStatusCellState.PENDING
) : GFItem()
