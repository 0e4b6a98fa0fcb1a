/*
 * Shows one vehicle in a Compose screen hosted inside a view-binding layout, with the vehicle
 * taken from the navigation arguments in onCreate. When the screen asks to add a date to the
 * calendar, the fragment stores a permission callback for that type and date. It then either
 * requests calendar permission or, if the permission is already held, calls that callback at once
 * with a granted result. A granted calendar result makes the view model build the event and launch
 * it through launchActivityForResult, and a launch that throws shows a calendar-disabled dialog
 * instead. The binding exists only between onCreateView and onDestroyView.
 */
package com.cytanix.mygarage.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.permission.GFPermissionResult
import com.cytanix.analyticsviewcomponent.permission.GFServicePermission
import com.cytanix.analyticsviewcomponent.permission.IPermissionCallBack
import com.cytanix.gfcompose.ui.Analytics
import com.cytanix.gfcompose.ui.LocalAnalytics
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.R
import com.cytanix.mygarage.databinding.MyVehicleFragmentBinding
import com.cytanix.mygarage.ui.compose.MyVehicleScreen
import com.cytanix.mygarage.viewmodel.MyVehicleViewModel
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalytics
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

class MyVehicleFragment: GFAnalyticsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view hierarchy.
     */
    private var _binding: MyVehicleFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when the navigation argument carried null, and then the Compose content draws
     * nothing.
     */
    var vehicle: GFVehicle? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.ignore

    /**
     * Every composable under the screen receives this through LocalAnalytics.
     */
    val analytics: Analytics = SegmentAnalytics()
    private val args: MyVehicleFragmentArgs by navArgs()

    /**
     * Built directly as a field, so each new fragment instance gets its own view model object.
     */
    var viewModel = MyVehicleViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to navArgs parses the arguments bundle through
        // MyVehicleFragmentArgs.fromBundle, which throws if the "vehicle" key is absent; doing it
        // here means vehicle is ready before onCreateView builds the UI.
        vehicle = args.vehicle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MyVehicleFragmentBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root

        val composeView = binding.composeView
        composeView.apply {
            // Ties disposal of the composition to the lifecycle owner of the view tree, so the
            // composition is released together with the view and not held until the fragment
            // itself is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GreenFlagTheme {
                    CompositionLocalProvider(LocalAnalytics provides analytics) {
                        // A missing vehicle argument leaves the screen empty.
                        vehicle?.let { vehicle -> MyVehicleScreen(
                            viewModel = viewModel,
                            vehicle = vehicle,
                            addToCalendar = { type, date ->

                                permissionCallback = object : IPermissionCallBack {
                                    // Captures the type and date from the addToCalendar call that
                                    // created it. Only a non-null result that is both allowed and
                                    // for CALENDAR adds the event; a null, denied or other-service
                                    // result does nothing.
                                    override fun onPermissionResult(permissionResult: GFPermissionResult?) : Boolean {
                                        permissionResult?.let {
                                            if (it.isPermissionAllowed &&
                                                it.service == GFServicePermission.CALENDAR) {

                                                viewModel.setCalendarEvent(
                                                    context = requireContext(),
                                                    onLaunchActivityForResult = launchActivityForResult,
                                                    vehicleRegistration = vehicle.registration,
                                                    type = type,
                                                    expiryDate = date
                                                )
                                            }
                                        }

                                        // True is returned whether or not the event was added.
                                        return true
                                    }
                                }

                                permissionResult = GFPermissionResult(GFServicePermission.CALENDAR)

                                if (!checkAppPermissions(calendarPermissions)) {
                                    // The callback was assigned just above, so this path and the
                                    // else path both use the one built for the current type and
                                    // date.
                                    requestAppPermission(GFServicePermission.CALENDAR,
                                        calendarPermissions)
                                } else {
                                    // Already held: the callback runs at once with the granted
                                    // result.
                                    permissionCallback?.onPermissionResult(
                                        GFPermissionResult(GFServicePermission.CALENDAR, true))
                                }
                            }
                        ) }
                    }
                }
            }
        }
        return root
    }

    /**
     * The view model receives this lambda as onLaunchActivityForResult. Any exception from
     * startActivityForResult, such as ActivityNotFoundException when no app handles the calendar
     * intent, becomes the calendar-disabled dialog and is not rethrown.
     */
    val launchActivityForResult = { intent: Intent, requestCode: Int ->
        try {
            startActivityForResult(intent, requestCode)
        } catch (_:Exception) {
            showCalendarIsDiabled()
        }
    }

    private fun showCalendarIsDiabled() {
        // Does nothing while the fragment is detached, because the strings are read from the
        // activity.
        activity?.let { act ->
            showAnalyticsDialog(analyticsPage = GFAnalyticsPage.MyVehicleAddReminderPopup,
                image = GFItemImage.EXCLAMATION_ICON.resource,
                header = act.getString(R.string.calendar_disabled_popup_header),
                content = act.getString(R.string.calendar_disabled_popup_content),
                buttons = listOf(okGotItButton(act)))
        }
    }

    private fun okGotItButton(act: FragmentActivity) = GFAnalyticsDialogButton(
        itemTitle = act.getString(R.string.ok_got_it_button_label),
        buttonStyle = GFButtonStyle.GREEN
    ) {
        // The safe call means the button does nothing when no analytics dialog is held.
        mGFAnalyticsDialog?.closeDialog()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
