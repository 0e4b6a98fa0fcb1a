/*
 * Shows the customer's policy vehicles as a list of tappable rows, each opening the vehicle screen
 * for that vehicle. On entry it also shows a tax and MOT reminder welcome popup until the user has
 * acknowledged it. onViewCreated reads the policy from the navigation arguments and fills the row
 * collection, and only then hands that collection to a new adapter, so these steps must keep that
 * order. The fragment also serves as a loading view, showing and dismissing a blocking progress
 * dialog.
 */
package com.cytanix.mygarage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.garsaria.greenflag.common.base.GFBaseLoadingView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.R
import com.cytanix.mygarage.databinding.MyGarageFragmentBinding
import com.cytanix.mygarage.extensions.formatVehicleModelMakeText
import com.cytanix.mygarage.util.GFMyGarageCommonValueObjects
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFCustomerInformationBannerItem
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class MyGarageFragment : GFAnalyticsFragment(), GFBaseLoadingView {
    private var _binding: MyGarageFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val mVehiclesRecyclerView get() = binding.rvVehicles

    /**
     * Assigned in initRecyclerViewCollection; initUXComponent reads it, so that method must run
     * after the assignment or the lateinit read throws.
     */
    private lateinit var mCustomerVehiclesCollection : MutableList<GFItemViewHolder>
    private var mProgressDialog : LoadingDialog ?= null

    var mCustomerPolicy : GFCustomerPolicy ?= null
    val args by navArgs<MyGarageFragmentArgs>()

    private val myGarageCommonValueObjects by lazy { GFMyGarageCommonValueObjects(requireContext()) }

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.MyGarageVehicles

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyGarageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mCustomerPolicy = args.customerpolicy
        initRecyclerViewCollection()
        initUXComponent()
    }

    private fun initRecyclerViewCollection(){
        if(activity != null){
            mCustomerVehiclesCollection = arrayListOf()
            // Null entries in the vehicle list are skipped; with no policy the list stays empty.
            mCustomerPolicy?.getVehicles()?.forEach { item ->
                item?.let{gfVehicle ->
                    buildVehicleCollection(gfVehicle)
                }
            }
        }
    }

    /**
     * Each row shows the registration and the make/model label, and its click handler captures
     * this vehicle and navigates with it as the argument.
     */
    private fun buildVehicleCollection(gfVehicle: GFVehicle){

        val vehicleModel = gfVehicle.formatVehicleModelMakeText()

        mCustomerVehiclesCollection.add(
            GFItemViewHolder(
                type = GFViewHolderType.CUSTOMER_VEHICLE,
                item = GFCustomerInformationBannerItem(gfVehicle.registration, vehicleModel, onItemClick = {
                    val action = MyGarageFragmentDirections.actionMyGarageFragmentToGfVehicleFragment(
                        gfVehicle
                    )

                    findNavController().navigate(action)
                })
            )
        )
    }

    private fun initUXComponent(){


        // The flag is set only by the popup's button, so the popup returns each time the view is
        // created until that button is tapped.
        if(!myGarageCommonValueObjects.getHasSeenMyGaragePopup()) {
            showWelcomePopup()

        }

        val mCustomerVehiclesAdapter = GFRecyclerViewBaseAdapter()
        mCustomerVehiclesAdapter.mCollection = mCustomerVehiclesCollection
        mVehiclesRecyclerView.mRecyclerAdapter = mCustomerVehiclesAdapter
    }

    private fun showWelcomePopup() {
        // Without an attached activity no popup is shown and the flag stays unset.
        activity?.let {
            val dialogButton = GFAnalyticsDialogButton(
                itemTitle = it.getString(R.string.ok_got_it_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    myGarageCommonValueObjects.setHasSeenMyGaragePopup(true)
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.MyGarageWelcomePromoPopup,
                image = GFItemImage.NOTIFICATION_BELL.resource,
                header = it.getString(R.string.tax_and_mot_reminders_popup_header),
                content = it.getString(R.string.tax_and_mot_reminders_popup_content),
                buttons = listOf(dialogButton)
            )
        }
    }

    override fun onLoading() {
        // Each call creates a new dialog and replaces the reference, so onEndLoading dismisses
        // only the most recent one.
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg))
        // Not cancelable, so a back press or an outside tap won't close it.
        mProgressDialog?.isCancelable = false
        mProgressDialog?.show(parentFragmentManager, getString(R.string.loadingPublishMsg))
    }

    override fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding the
        // destroyed view.
        _binding = null
    }
}
