/*
 * Hosts a map fragment where the member picks where their vehicle is, for a rescue request, using
 * the policy passed in the "policy" intent extra. When the fragment reports a chosen point through
 * onCoordinateSelected, a home-cover check decides between two outcomes. Either a no-home-cover
 * dialog is shown, or the coordinate, address and optional fault location go back to the caller
 * with RESULT_OK. A result from the rescue question activity is passed up as this activity's own
 * result, and the activity closes.
 */
package com.garsaria.greenflag.rescueme.rescue.rmegetlocation.activity

import android.content.Intent
import android.os.Bundle
import com.garsaria.greenflag.rescue.rmegetlocation.util.HomeCoverValidator
import com.garsaria.greenflag.rescue.rmegetlocation.util.PolicyAddressCoordinateProvider
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.fragment.RescueMeGetLocationFragment
import com.google.android.gms.maps.model.LatLng
import com.cytanix.analyticsviewcomponent.GFAnalyticsActivity
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import com.cytanix.rescuemebase.cancelrescue.presenter.RescueMeCancelPresenter
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

class RescueMeGetLocationActivity : GFAnalyticsActivity() {

    private lateinit var fragment: RescueMeGetLocationFragment
    /**
     * Assigned only when the "policy" extra is present; if it is absent, reading it in
     * onCoordinateSelected throws UninitializedPropertyAccessException.
     */
    private lateinit var policy: GFPolicy
    /**
     * Starts as the map page; setAnalyticsPage replaces it and getAnalyticsPage reports whatever
     * is current.
     */
    private var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.rescueMeMap

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage
    /**
     * Created once in onCreate and reused by showAtHomeWithoutCover, whose button handlers close
     * it through this reference.
     */
    var mGFAnalyticsDialog: GFAnalyticsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGFAnalyticsDialog = GFAnalyticsDialog()

        intent.extras?.getParcelable<GFPolicy>("policy")?.let {
            policy = it
        }
        setContentView(R.layout.activity_rescue_me_map_question)
        fragment = RescueMeGetLocationFragment()
        val fragmentManager = supportFragmentManager
        // Puts the location fragment into the layout's container, replacing anything already
        // there.
        fragmentManager.beginTransaction().replace(R.id.rescue_ques_map_fragment, fragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the rescue question activity is answered by returning that request
        // code as this activity's result, so the chain of screens unwinds.
        if (requestCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
            setResult(GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
            finish()
        }
    }

    /**
     * The choice is made inside the validator's callback, so nothing is returned or shown until it
     * fires. Within the radius and without home cover gives the dialog; within the radius with
     * cover, or outside the radius, completes the selection.
     */
    fun onCoordinateSelected(vehicleCoordinate: LatLng, address: String?, faultLocation: GFFaultLocation?) {
        // A vehicle at the member's home is only accepted when the policy includes home cover
        HomeCoverValidator(vehicleCoordinate, PolicyAddressCoordinateProvider(policy.mainMember.address)).isVehicleWithinHomeCoverRadius { isWithinHomeCoverRadius ->
            if (isWithinHomeCoverRadius && !policy.hasHomeCover) {
                showAtHomeWithoutCover()
            } else {
                completeVehicleSelection(vehicleCoordinate, address, faultLocation)
            }
        }
    }

    fun showAtHomeWithoutCover() {
        val dialogPage = GFAnalyticsPage.rescueMeNoCoverAtHome
        val header = getString(R.string.rme_you_dont_have_cover_at_home_popup_header)

        val content = getString(R.string.rme_you_dont_have_cover_at_home_popup_content)
        val icon = GFItemImage.CALL_US.resource

        // Closes the dialog before starting the call to the membership team.
        val callUsButton = GFAnalyticsDialogButton(getString(R.string.call_us_button_label), buttonStyle = GFButtonStyle.GREEN, onItemClick = {
            mGFAnalyticsDialog?.closeDialog()
            GFAnalyticsDialogAction.callGreenFlagTeam(this, GFTeam.MEMBERSHIP)
        })

        // Closes this dialog first, then opens the cancel-rescue dialog with the map page as its
        // analytics page.
        val cancelRescueButton = GFAnalyticsDialogButton(getString(R.string.cancel_rescue_button_label), buttonStyle = GFButtonStyle.YELLOW, onItemClick = {
            mGFAnalyticsDialog?.closeDialog()
            RescueMeCancelPresenter(this, GFAnalyticsPage.rescueMeMap).showCancelRescueDialog()
        })

        mGFAnalyticsDialog?.apply {
            parentScreenName = GFAnalyticsPage.rescueMeMap
            analyticsPage(dialogPage)
            addIcon(icon)
            addHeader(header)
            addContent(listOf(content))
            addButtons(listOf(callUsButton, cancelRescueButton), 1)
            // Shown as a fragment dialog tagged "HOME_COVER" in this activity's fragment manager.
            show(supportFragmentManager, "HOME_COVER")
        }
    }

    /**
     * The address is always put, even when null, while the fault location extra is left out
     * entirely when null, so a caller reading it must handle its absence.
     */
    private fun completeVehicleSelection(vehicleCoordinate: LatLng, address: String?, faultLocation: GFFaultLocation?) {
        Intent().apply {
            putExtra("coordinate", vehicleCoordinate)
            putExtra("address", address)
            faultLocation?.let {
                putExtra("faultLocation", it)
            }
        }.also {
            // The result is set before finish so the caller receives it in its own
            // onActivityResult.
            setResult(RESULT_OK, it)
            finish()
        }
    }
}
