/*
 * Binds a GFRescueStatusItem into a status row. The item supplies the heading and description, and
 * its cell state then sets the text colours, icon and background. A spinner rotates only in the
 * INPROGRESS state, and only while GFAnimation.turnAnimationOn is true.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.garsaria.greenflag.common.util.GFAnimation
import com.garsaria.greenflag.rescueme.R
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

class RescueStatusViewHolder(itemView: View) : GFBaseViewHolder(itemView) {
  private val mRescueStatusView: RelativeLayout = itemView.findViewById(R.id.rescue_status_view_holder)
  private val mTvHeading: GFUITextView = itemView.findViewById(R.id.tv_rescue_status_heading)
  private val mTvDescription: GFUITextView = itemView.findViewById(R.id.tv_rescue_status_description)
  private val mIvIcon: ImageView = itemView.findViewById(R.id.iv_rescue_status_icon)

  override fun bindItem(item: GFItem, position: Int) {
    // Throws ClassCastException if the adapter passes any other GFItem type to this holder.
    val rescueStatusItem = item as GFRescueStatusItem
    // The tag reads, for example, "VIEWHOLDER: Help sent | STATE: PENDING"; a null title is
    // written as "null".
    mRescueStatusView.setTag(
      "VIEWHOLDER: " + rescueStatusItem.itemTitle + " | STATE: "
        + rescueStatusItem.state.name
    )
    mTvHeading.setText(rescueStatusItem.itemTitle)
    mTvDescription.setText(rescueStatusItem.itemContent)
    // Falls back to the gray tick when the item has no image, but the when below replaces this
    // icon in all four states.
    mIvIcon.setImageResource((rescueStatusItem.itemImage ?: GFItemImage.RESCUE_STATUS_TICK_GRAY).resource)
    // Stops any rotation left from an earlier INPROGRESS bind, because a recycled holder keeps its
    // running animation.
    mIvIcon.clearAnimation()

    // Every branch sets both text colours, the icon and the background, so no style from an
    // earlier bind carries over.
    when (rescueStatusItem.state) {
      RescueStatusCellState.PENDING -> {
        mTvHeading.setTextColor(mContext.getColor(R.color.gf_gray_dark))
        mTvDescription.setTextColor(mContext.getColor(R.color.gf_gray_dark))
        mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_TICK_GRAY.resource)
        mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_normal)
      }
      RescueStatusCellState.INPROGRESS -> {
        mTvHeading.setTextColor(mContext.getColor(R.color.gf_white))
        mTvDescription.setTextColor(mContext.getColor(R.color.gf_yellow))
        mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_REFRESH_SPINNER.resource)
        val rotation = AnimationUtils.loadAnimation(
          mView.context,
          com.cytanix.uikit.R.anim.rotation
        )

        // When animations are switched off, the spinner icon is shown without moving.
        if (GFAnimation.turnAnimationOn)
          mIvIcon.startAnimation(rotation)

        mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_normal)
      }
      RescueStatusCellState.UPDATED -> {
        mTvHeading.setTextColor(mContext.getColor(R.color.gf_white))
        mTvDescription.setTextColor(mContext.getColor(R.color.gf_green))
        mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_TICK_GREEN.resource)
        mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_updated)
      }
      // Same colours and icon as UPDATED; only the background differs, going back to the normal
      // drawable.
      RescueStatusCellState.COMPLETED -> {
        mTvHeading.setTextColor(mContext.getColor(R.color.gf_white))
        mTvDescription.setTextColor(mContext.getColor(R.color.gf_green))
        mIvIcon.setImageResource(GFItemImage.RESCUE_STATUS_TICK_GREEN.resource)
        mRescueStatusView.setBackgroundResource(R.drawable.rescue_status_normal)
      }
    }
  }
}
