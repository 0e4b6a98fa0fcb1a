/*
 * Shows a map of the user's location, with the marker's address in a custom info window, or a
 * turn-on-location view when MapHelper says location can't be got. The navigation argument
 * mapParent picks the title, map type and analytics page. Both "Rescue me" buttons either hand the
 * fragment to rescueMeHandler or ask RescueStatusViewModel to fetch. The view model's dataState
 * then drives a loading dialog, the start of RescueMeQuestionActivity, or an error dialog. The
 * binding and the single dataState observer belong to one view and are reset in onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.garsaria.greenflag.dialog.RescueApiStatusDialog
import com.garsaria.greenflag.helper.MapHelper
import com.garsaria.greenflag.library.checkPermission
import com.garsaria.greenflag.maps.databinding.LocationAddressInfoViewBinding
import com.garsaria.greenflag.maps.enums.MapType
import com.garsaria.greenflag.maps.googlemap.fragment.GFMapFragment
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiError
import com.garsaria.greenflag.maps.reversegeocoding.gfmodel.GFUserLocationResult
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.MapLocationFragmentBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.rescueme.rescuestatus.fragment.CallGreenFlagRescueTeam
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModel
import com.garsaria.greenflag.rescueme.rescuestatus.util.GFBookRescueError
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.loading.LoadingDialog

/**
 * The book-a-rescue map (Rescue tab, customer with a policy): the user's location with its address,
 * and "Rescue me", which loads the metadata, smart symptoms and policies and starts the rescue
 * request for result 10001 (handled by the host activity). From the More menu (MapParent.MoreMenu)
 * it is the "my location" map.
 */
class UserLocationMapFragment : GFMapFragment() {

    /**
     * Read lazily from the fragment's arguments, so args, and with it isRescueMe, getTitle and
     * getMapType, work only once arguments are set, by navigation or by newInstance.
     */
    private val args: UserLocationMapFragmentArgs by NavArgsLazy(
        UserLocationMapFragmentArgs::class,
        ArgumentsBundleProvider(this)
    )

    /**
     * Resolved once, on first use, with LazyThreadSafetyMode.NONE, which does no locking, so the
     * first read must happen on a single thread.
     */
    private val owner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(OwnerFragmentProvider(this)))

    /**
     * Kept in the store of the owner resolved above and built through RescueStatusFactoryProvider,
     * so the view model lives as long as that owner does, not as long as this view.
     */
    private val mViewModel: RescueStatusViewModel by createViewModelLazy(
        RescueStatusViewModel::class,
        ViewModelStoreProvider(owner),
        CreationExtrasProvider(null, owner),
        RescueStatusFactoryProvider
    )

    private var _binding: MapLocationFragmentBinding? = null
    /**
     * Throws NullPointerException if used after onDestroyView; the geocode callbacks below check
     * _binding for this reason.
     */
    private val binding get() = _binding!!

    /**
     * The info window LocationInfoWindowAdapter fills with each marker's title and address.
     */
    lateinit var locationAddressInfoViewBinding: LocationAddressInfoViewBinding

    /**
     * Valid only after onCreateView has inflated locationAddressInfoViewBinding; earlier access
     * throws UninitializedPropertyAccessException. Each new view replaces the info view.
     */
    val customInfoView: View
        get() = locationAddressInfoViewBinding.root

    /**
     * Set by the older navigation controller: "Rescue me" hands the fragment to it instead of
     * loading the rescue request here.
     */
    private var rescueMeHandler: ((Fragment) -> Unit)? = null

    /**
     * At most one loading dialog is held; showLoadingSpinner dismisses the old one before making
     * another.
     */
    private var mProgressDialog: LoadingDialog? = null

    // Whether the current view already observes dataState (setupUI runs again after location is turned on).
    private var dataStateObserved = false

    /**
     * Any mapParent other than RescueMe, such as MoreMenu, gives the my-location title, map type
     * and analytics page.
     */
    private val isRescueMe: Boolean
        get() = args.mapParent == MapParent.RescueMe

    override fun getTitle(): String =
        getString(if (isRescueMe) R.string.rescue_me_title else R.string.my_location_label)

    override fun getMapType(): MapType = if (isRescueMe) MapType.RESCUE else MapType.MY_LOCATION

    // The turn-on-location view of this screen stands in for the no-location page.
    override fun usesLocationErrorScreen() = false

    // Location refused: the rescue graph's no-location page (the base class's own transaction
    // would put a fragment the nav host does not know into its manager).
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The no-location page opens only for this map type's own request code with permission
        // still missing. A grant, another request code, or a null mGoogleMap (where the comparison
        // gives null rather than false) all fall through to the base class.
        if (requestCode == getRequestCodeForType(getMapType()) && mGoogleMap?.checkPermission(requireActivity()) == false) {
            findNavController().navigate(R.id.action_BookRescueJourney_to_NoLocationFragment,
                createNoLocationFragment(PERMISSION_REQUEST_DIALOG_NEEDED).arguments)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The safe cast gives null when the child fragment is missing or is not a SupportMapFragment.
     */
    override fun getRescueMapFragment(): SupportMapFragment? =
        childFragmentManager.findFragmentById(R.id.my_location_map_fragment) as? SupportMapFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MapLocationFragmentBinding.inflate(inflater, container, false)
        // Inflated without a parent because the map shows it as an info window, not inside this
        // layout.
        locationAddressInfoViewBinding = LocationAddressInfoViewBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun setupUI() {
        binding.navigationBar.title = getTitle()
        // The map holder and the gps-disabled view are never both visible; the availability check
        // picks exactly one of them.
        val locationAvailable = MapHelper.canGetLocation(requireContext())
        binding.myLocMapHolder.visibility = if (locationAvailable) View.VISIBLE else View.GONE
        binding.gpsDisabled.visibility = if (locationAvailable) View.GONE else View.VISIBLE

        binding.noLocEnableGpsButton.onClick {
            // When the location dialog reports back, setupUI runs again so the views are swapped.
            // Each run sets the click listeners anew, and the guard below stops a second observer.
            MapHelper.openLocationDialog(requireActivity(), LOCATION_SETTINGS_REQUEST) { setupUI() }
        }
        binding.rescueMeBtn1.onClick { onRescueMe() }
        binding.noLocRescueMeButton.onClick { onRescueMe() }

        // Without the guard, each rerun of setupUI would add another observer, and a single
        // BookRescueState would start the question activity more than once.
        if (dataStateObserved) return
        dataStateObserved = true

        // Tied to the view's lifecycle, so the observer stops at onDestroyView, where
        // dataStateObserved is reset for the next view.
        mViewModel.dataState.observe(viewLifecycleOwner) { schema ->
            when (schema) {
                is RescueStatusViewDataSchema.Loading -> showLoadingSpinner(true, getString(schema.stringResource))
                is RescueStatusViewDataSchema.BookRescueState -> {
                    showLoadingSpinner(false)
                    val intent = RescueMeQuestionActivity.newIntent(
                        requireActivity(), schema.customerPolicy, schema.metadata, schema.smartSymptoms
                    )
                    // Started from the activity, so result 10001 goes to the activity's
                    // onActivityResult, not to this fragment.
                    requireActivity().startActivityForResult(intent, RESCUE_QUESTION_REQUEST_CODE)
                }
                is RescueStatusViewDataSchema.BookRescueError -> {
                    showLoadingSpinner(false)
                    showBookRescueError(schema)
                }
                else -> {}
            }
        }
    }

    // An address that comes back after the view went (the tab was left) has nowhere to show.
    override fun onGeocodeApiSuccess(userLocation: GFUserLocationResult, currentLocation: LatLng) {
        if (_binding != null) super.onGeocodeApiSuccess(userLocation, currentLocation)
    }

    override fun onGeocodeApiFailure(currentLocation: LatLng, error: GFGeocodeApiError) {
        if (_binding != null) super.onGeocodeApiFailure(currentLocation, error)
    }

    override fun onMapReady() {
        // The address of the marker shows in this screen's own info window.
        mGoogleMap?.setInfoWindowAdapter(LocationInfoWindowAdapter(this))
    }

    override fun onResume() {
        super.onResume()
        SegmentAnalyticsManager.trackPage(if (isRescueMe) GFAnalyticsPage.rescueMeMap else GFAnalyticsPage.myLocation(GFAppSection.MORE_MENU))
    }

    private fun onRescueMe() {
        // The expression "return it(this)" leaves onRescueMe after the handler runs, so while a
        // handler is set the view model is never asked to fetch.
        rescueMeHandler?.let { return it(this) }
        // Its outcome reaches the screen only through the dataState observer set in setupUI.
        mViewModel.fetchGreenflagAppMetadataAndCustomerPolicy()
    }

    private fun showBookRescueError(error: RescueStatusViewDataSchema.BookRescueError) {
        val rescueApiStatus = error.rescueApiStatus
        // The status dialog appears only for RescueApiNotAvailable with a status attached. Every
        // other error, including RescueApiNotAvailable with a null status, gets the generic dialog
        // below.
        if (error.bookRescueError == GFBookRescueError.RescueApiNotAvailable && rescueApiStatus != null) {
            RescueApiStatusDialog.dialogBuilder(parentFragmentManager, rescueApiStatus)
            return
        }
        val dialog = GFAnalyticsDialog()
        val call = GFAnalyticsDialogButton(getString(R.string.call_green_flag), null, null, GFButtonStyle.GREEN,
            CallGreenFlagRescueTeam(requireActivity()))
        val goBack = GFAnalyticsDialogButton(getString(R.string.rescue_go_back_lbl), null, null, GFButtonStyle.YELLOW) {
            dialog.closeDialog()
        }
        dialog.parentScreenName = GFAnalyticsPage.rescueMeMap
        dialog.addIcon(R.drawable.ic_error_icon)
        dialog.addHeader(getString(R.string.dialog_internet_header))
        dialog.addContent(listOf(getString(R.string.dialog_internet_content)))
        dialog.addButtons(listOf(call, goBack), 1)
        dialog.show(parentFragmentManager, "BOOK_RESCUE_ERROR")
    }

    private fun showLoadingSpinner(loading: Boolean, message: String = "") {
        // Dismissing first means a second Loading replaces the dialog instead of stacking a new
        // one; with loading false, this just closes any open dialog.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        if (loading) {
            mProgressDialog = LoadingDialog(message).apply { isCancelable = false }
            // The message also serves as the dialog's fragment tag.
            mProgressDialog?.show(parentFragmentManager, message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a loading dialog still open when the view goes, because the observer that would
        // close it has stopped.
        showLoadingSpinner(false)
        // Lets the next view's setupUI register its observer.
        dataStateObserved = false
        _binding = null
    }

    companion object {
        /** Result 10001 of the rescue request is handled by NavigationControllerActivity. */
        const val RESCUE_QUESTION_REQUEST_CODE = 10001
        private const val LOCATION_SETTINGS_REQUEST = 20020

        /**
         * For hosts outside the navigation graph: mapParent goes into the arguments as navigation
         * would put it. The handler is held only in this instance's field, so a fragment the
         * system recreates has no handler and fetches the rescue data itself.
         */
        fun newInstance(mapParent: MapParent, rescueMeHandler: ((Fragment) -> Unit)? = null) =
            UserLocationMapFragment().apply {
                arguments = UserLocationMapFragmentArgs(mapParent).toBundle()
                this.rescueMeHandler = rescueMeHandler
            }
    }
}
