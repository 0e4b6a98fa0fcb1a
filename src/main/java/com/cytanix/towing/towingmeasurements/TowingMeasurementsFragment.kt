/*
 * Screen asking whether the user knows their towing measurements, with three buttons wired once
 * the view exists. "Yes" applies standardTowingDimensions to the vehicle information received as a
 * navigation argument, then navigates to the towball-type screen with that same object. "No" shows
 * the popup for calling the rescue team. The third button opens a dialog offering to close it or
 * to call the rescue team. The view binding exists only between onCreateView and onDestroyView,
 * and every button getter reads through it.
 */
package com.cytanix.towing.towingmeasurements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.towing.R
import com.cytanix.towing.TowingBaseFragment
import com.cytanix.towing.databinding.TowingMeasurementsFragmentBinding
import com.cytanix.towing.extensions.standardTowingDimensions
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

class TowingMeasurementsFragment : TowingBaseFragment() {
  override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.TowingMeasurements
  private val args: TowingMeasurementsFragmentArgs by navArgs()
  private var _binding: TowingMeasurementsFragmentBinding? = null
  /**
   * The !! throws NullPointerException if any view getter runs before onCreateView or after
   * onDestroyView.
   */
  private val binding get() = _binding!!
  private val stillDontKnowButton get() = binding.towingMeasurementDontKnowButton
  private val yesButton get() = binding.towingMeasurementYesButton
  private val noButton get() = binding.towingMeasurementNoButton

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = TowingMeasurementsFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Safe to touch the buttons here because onCreateView has already set the binding.
    initUXComponent()
  }


  private fun initUXComponent() {
    stillDontKnowButton.onClick {
      showIStillDontknowPopup()
    }
    yesButton.onClick {
      val vehicleInformationData = args.vehicleInformationData
      // The result of this call is discarded, and the same object is passed on below; when no
      // vehicle information was supplied, the call is skipped and null is forwarded.
      vehicleInformationData?.standardTowingDimensions()
      val directions = TowingMeasurementsFragmentDirections
        .actionTowingMeasurementsFragmentToTowballTypeFragment(vehicleInformationData)
      findNavController().navigate(directions)
    }
    noButton.onClick {
      showTowingCallGreenflagPopup(GFTeam.RESCUE)
    }
  }

  private fun showIStillDontknowPopup() {
    // If the fragment is not attached, no dialog appears; inside run, the activity is the
    // receiver, so getString and the call action use it.
    activity?.run {
      showAnalyticsDialog(
        analyticsPage = GFAnalyticsPage.TowingMeasurementsPopup,
        image = GFItemImage.TOWING_MEASURE_ICON.resource,
        header = getString(R.string.towing_measure_still_dont_know_popup_header),
        content = getString(R.string.towing_measure_still_dont_know_popup_content),
        buttons = listOf(
          GFAnalyticsDialogButton(
            itemTitle = getString(R.string.towing_ok_got_it_button_label),
            buttonStyle = GFButtonStyle.GREEN,
            onItemClick = { mGFAnalyticsDialog?.closeDialog() }
          ),
          GFAnalyticsDialogButton(
            itemTitle = getString(R.string.towing_call_us_button_label),
            buttonStyle = GFButtonStyle.YELLOW,
            onItemClick = {
              mGFAnalyticsDialog?.closeDialog()
              GFAnalyticsDialogAction.callGreenFlagTeam(this, GFTeam.RESCUE)
            }
          )
        )
      )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding when the view is destroyed while the fragment itself may live on, so its
    // views are not kept.
    _binding = null
  }

}
