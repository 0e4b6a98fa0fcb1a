/*
 * Hosts a map fragment where the user picks the vehicle's location, then decides whether that
 * location can be returned to the caller. The policy comes from the launching intent in onCreate,
 * and onCoordinateSelected later reads it. HomeCoverValidator compares the vehicle coordinate with
 * the policy holder's address and reports through a callback. A location away from home, or at
 * home with home cover, is returned as RESULT_OK. A location at home without cover opens a dialog
 * instead.
 */
package com.garsaria.greenflag.rescue.rmegetlocation.activity

import android.app.Activity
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

class RescueMeGetLocationActivity : GFAnalyticsActivity() {

    private lateinit var fragment: RescueMeGetLocationFragment
    private lateinit var policy: GFPolicy
    /**
     * Starts as the map page and changes only through setAnalyticsPage.
     */
    private var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.rescueMeMap

    override fun setAnalyticsPage(analyticsPage: GFAnalyticsPage) {
        this.analyticsPage = analyticsPage
    }

    override fun getAnalyticsPage(): GFAnalyticsPage? = analyticsPage

    /**
     * Built once in onCreate and reused by showAtHomeWithoutCover; while it is null, the dialog
     * calls are skipped.
     */
    var mGFAnalyticsDialog: GFAnalyticsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGFAnalyticsDialog = GFAnalyticsDialog(this)
        // If the "policy" extra is missing, policy stays uninitialized and the first read in
        // onCoordinateSelected throws UninitializedPropertyAccessException.
        val policyExtra: GFPolicy? = intent.getParcelableExtra<GFPolicy>("policy")
        if (policyExtra != null) {
            policy = policyExtra
        }
        setContentView(R.layout.activity_rescue_me_map_question)
        fragment = RescueMeGetLocationFragment()
        // replace swaps out any fragment already in the container, including one the fragment
        // manager restored after recreation, so only the new instance stays attached.
        supportFragmentManager.beginTransaction().replace(R.id.rescue_ques_map_fragment, fragment)
            .commit()
    }

    /**
     * Home cover only matters when the vehicle is at home. At home with cover, or away from home
     * with or without cover, the selection completes. At home without cover, the dialog is shown.
     */
    fun onCoordinateSelected(
        vehicleCoordinate: LatLng,
        address: String,
        faultLocation: GFFaultLocation?,
    ) {
        val policyAddress = policy.mainMember.address
        val policyAddressCoordinateProvider = PolicyAddressCoordinateProvider(policyAddress)
        val homeCoverValidator = HomeCoverValidator(vehicleCoordinate, policyAddressCoordinateProvider)
        // The decision runs inside the validator's callback, so the result or the dialog comes
        // only when the validator invokes it.
        homeCoverValidator.isVehicleWithinHomeCoverRadius { isVehicleAtHome ->
            if (isVehicleAtHome) {
                if (policy.hasHomeCover) {
                    completeVehicleSelection(vehicleCoordinate, address, faultLocation)
                } else {
                    showAtHomeWithoutCover()
                }
            } else {
                completeVehicleSelection(vehicleCoordinate, address, faultLocation)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 10002 is passed on under the same code and this screen closes, so
        // the caller sees it directly.
        if (requestCode == 10002) {
            setResult(10002)
            finish()
        }
    }

    fun showAtHomeWithoutCover() {
        val headers = getString(R.string.rme_you_dont_have_cover_at_home_popup_header)
        val content = getString(R.string.rme_you_dont_have_cover_at_home_popup_content)
        val image = GFItemImage.CALL_US.resource
        val analyticsPage = GFAnalyticsPage.rescueMeNoCoverAtHome
        // The first button calls the membership team and the second opens the cancel-rescue
        // dialog; each closes this dialog first.
        val actions = mutableListOf<GFAnalyticsDialogButton>(GFAnalyticsDialogButton(text = getString(R.string.call_us_button_label),
            style = GFButtonStyle.GREEN,
            onClickListener = {
                mGFAnalyticsDialog?.closeDialog()
                GFAnalyticsDialogAction.callGreenFlagTeam(this@RescueMeGetLocationActivity, GFTeam.MEMBERSHIP)
            }),
            GFAnalyticsDialogButton(text = getString(R.string.cancel_rescue_button_label),
                style = GFButtonStyle.YELLOW,
                onClickListener = {
                    mGFAnalyticsDialog?.closeDialog()
                    val mRescueMeCancelPresenter = RescueMeCancelPresenter(this, GFAnalyticsPage.rescueMeMap)
                    mRescueMeCancelPresenter.showCancelRescueDialog()
                }))

        mGFAnalyticsDialog?.let {
            it.setParentScreenName(GFAnalyticsPage.rescueMeMap)
            it.analyticsPage(analyticsPage)
            it.addIcon(image)
            it.addHeader(headers)
            it.addContent(mutableListOf(content))
            it.addButtons(actions, 1)
            // "HOME_COVER" is the fragment-manager tag for the dialog.
            it.show(supportFragmentManager, "HOME_COVER")
        }
    }

    /**
     * Returns the selection under the keys "coordinate", "address" and "faultLocation" and closes
     * the screen.
     */
    fun completeVehicleSelection(vehicleCoordinate: LatLng, address: String, faultLocation: GFFaultLocation?) {
        val returnIntent = Intent()
        returnIntent.putExtra("coordinate", vehicleCoordinate)
        returnIntent.putExtra("address", address)
        // "faultLocation" is written only when it is non-null, so the caller must treat a missing
        // extra as null.
        faultLocation?.let { returnIntent.putExtra("faultLocation", it) }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
