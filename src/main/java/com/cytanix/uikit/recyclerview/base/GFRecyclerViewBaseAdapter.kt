/*
 * Drives GFRecyclerView from a list of GFItemViewHolder entries. getItemViewType turns each
 * entry's type into an int. onCreateViewHolder maps that int back to a GFViewHolderType and either
 * inflates one of the library's layouts into the matching holder or asks mViewHolderInjector for
 * one. onBindViewHolder passes the entry's item and position to the holder's bindItem. The list
 * and the injector are set from outside, and mItemView is written during creation. mCollection
 * must be set before the RecyclerView lays out rows, and the injector must be set too if injected
 * types appear.
 */
package com.cytanix.uikit.recyclerview.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.recyclerview.viewholder.GFActionNeededBannerViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFBulletPointViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFButtonIconViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFButtonViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFContentViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFCustomerInformationBannerViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFCustomerPolicyOverviewViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFCustomerVehicleViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFDialogSpinnerViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFDropdownSpinnerViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFHeadingViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFHeadingWithChevronViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFImageWithContentViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFInformationViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFNoteCenterGreyViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFPendingPolicyViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFRescueStatusViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFSpacerViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFSubtitleViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFTimeslotOptionRadioButtonViewHolder
import com.cytanix.uikit.recyclerview.viewholder.GFYesNoRadioButtonViewHolder

class GFRecyclerViewBaseAdapter : RecyclerView.Adapter<GFBaseViewHolder>() {

    /**
     * Replacing the list, or reassigning the same one after editing it, refreshes every row.
     * Changing the list in place without reassigning notifies nothing, except through removeAt.
     * Null means zero rows for getItemCount.
     */
    var mCollection: MutableList<GFItemViewHolder>? = null
        set(value) {
            field = value
            // This gives RecyclerView no detail of what changed, so all visible rows are rebound
            // without item animations.
            notifyDataSetChanged()
        }
    /**
     * Holds whichever row view a built-in branch inflated last. The injected branches never touch
     * it, and reading it before any built-in row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mItemView: View
    /**
     * Must be assigned before a row of any injected type is created, or onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewHolderInjector: ViewholderInjector

    /**
     * Requires mCollection to be set, since the size read below uses !!. After removal, rows from
     * position onward are marked changed so they are rebound and bindItem receives their new
     * positions. For example, removing index 2 of 5 moves old index 3 to 2.
     */
    fun removeAt(position: Int) {
        mCollection?.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mCollection!!.size)
    }

    /**
     * Each built-in branch inflates its layout with parent supplying layout params but
     * attachToRoot false, since RecyclerView attaches the row itself. It then records the view in
     * mItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GFBaseViewHolder {
        // viewType is the int produced by getItemViewType, so both must use the same
        // GFViewHolderType coding.
        val viewHolderType = GFViewHolderType.getViewHolderType(viewType)
        // viewHolder is nullable only to carry the no-match case to the check at the return.
        val viewHolder: GFBaseViewHolder? = when (viewHolderType) {
            // Built-in types follow one pattern: a fixed layout, the matching holder class, and
            // the inflated view saved to mItemView.
            GFViewHolderType.BUTTON ->
                GFButtonViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.button_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.HEADING_WITH_CHEVRON ->
                GFHeadingWithChevronViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.heading_with_chevron_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.CONTENT ->
                GFContentViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.content_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.IMAGE_CONTENT ->
                GFImageWithContentViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.image_with_content_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.PENDING_POLICY ->
                GFPendingPolicyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pending_policy_view_holder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.CUSTOMER_POLICY_OVERVIEW ->
                GFCustomerPolicyOverviewViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.customer_policy_overview_view_holder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.BULLET_POINT ->
                GFBulletPointViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.bullet_points_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.SUB_TITLE ->
                GFSubtitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.sub_title_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.DIALOG_SPINNERS ->
                GFDialogSpinnerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.dialog_spinner_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.DROPDOWN_SPINNERS ->
                GFDropdownSpinnerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.dropdown_spinner_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.INFORMATION_VIEW ->
                GFInformationViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.information_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.CUSTOMER_INFORMATION_BANNER ->
                GFCustomerInformationBannerViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.customer_information_banner_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.YES_NO_RADIO_BUTTON ->
                GFYesNoRadioButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.yes_no_radio_button_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.TIMESLOT_OPTION_RADIO_BUTTON ->
                GFTimeslotOptionRadioButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.timeslot_option_radio_button_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.RESCUE_STATUS_INFORMATION ->
                GFRescueStatusViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rescue_status_information_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.CUSTOMER_VEHICLE ->
                GFCustomerVehicleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.customer_vehicle_viewholder, parent, false)
                        .also { mItemView = it }
                )
            GFViewHolderType.HEADING ->
                GFHeadingViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.heading_viewholder,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            // The one-argument call lets inject fall back to its default type, INJECT_VIEWHOLDER.
            // The cases below pass their own type so that a single injector can choose a holder
            // per type.
            GFViewHolderType.INJECT_VIEWHOLDER ->
                mViewHolderInjector.inject(parent)

            // injected viewholders
            GFViewHolderType.RESCUE_STATUS ->
                mViewHolderInjector.inject(parent, GFViewHolderType.RESCUE_STATUS)
            // TRACK_TECHNICIAN, PHONE_FIX, TECHNICIAN_ARRIVED, ACCOUNT_VIEWHOLDER,
            // FOOTER_LINK_VIEWHOLDER and MENU_ITEM_VIEWHOLDER go to the injector the same way, so
            // their holders come from outside this adapter.
            GFViewHolderType.TRACK_TECHNICIAN ->
                mViewHolderInjector.inject(parent, GFViewHolderType.TRACK_TECHNICIAN)
            GFViewHolderType.PHONE_FIX ->
                mViewHolderInjector.inject(parent, GFViewHolderType.PHONE_FIX)
            GFViewHolderType.TECHNICIAN_ARRIVED ->
                mViewHolderInjector.inject(parent, GFViewHolderType.TECHNICIAN_ARRIVED)
            GFViewHolderType.ACCOUNT_VIEWHOLDER ->
                mViewHolderInjector.inject(parent, GFViewHolderType.ACCOUNT_VIEWHOLDER)
            GFViewHolderType.FOOTER_LINK_VIEWHOLDER ->
                mViewHolderInjector.inject(parent, GFViewHolderType.FOOTER_LINK_VIEWHOLDER)
            GFViewHolderType.MENU_ITEM_VIEWHOLDER ->
                mViewHolderInjector.inject(parent, GFViewHolderType.MENU_ITEM_VIEWHOLDER)

            // NOTE_CENTER_GREY, SPACER, ACTION_NEEDED_BANNER and BUTTON_ICON return to the
            // built-in pattern. The order of cases in a when over an enum does not change which
            // branch runs.
            GFViewHolderType.NOTE_CENTER_GREY ->
                GFNoteCenterGreyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.note_center_grey,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.SPACER ->
                GFSpacerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.spacer,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.ACTION_NEEDED_BANNER ->
                GFActionNeededBannerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_action_needed_banner,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            GFViewHolderType.BUTTON_ICON ->
                GFButtonIconViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_button_icon,
                        parent,
                        false
                    ).also { mItemView = it }
                )
            else -> null
        }
        // An unmatched type reaches the else branch and yields null. Here that null becomes an
        // UninitializedPropertyAccessException, since the method must return a holder.
        return viewHolder
            ?: throw UninitializedPropertyAccessException("lateinit property viewHolder has not been initialized")
    }

    /**
     * Requires mCollection to be set. position comes from RecyclerView and is passed on unchanged,
     * so holders that use it see the adapter position at bind time.
     */
    override fun onBindViewHolder(holder: GFBaseViewHolder, position: Int) {
        holder.bindItem(mCollection!![position].item, position)
    }

    /**
     * Throws IllegalArgumentException if the list is null or the entry has no type. An index past
     * the end throws from get itself.
     */
    override fun getItemViewType(position: Int) = mCollection?.get(position)?.type?.type
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * A null list counts as zero rows, so RecyclerView calls none of the binding methods before
     * mCollection is set.
     */
    override fun getItemCount(): Int {
        return mCollection?.size ?: 0
    }
}
