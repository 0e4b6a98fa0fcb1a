package com.garsaria.greenflag.features.moremenu.menuitems.logout

import android.content.Intent
import android.os.Bundle
import com.garsaria.greenflag.application.GreenFlagApplication
import com.garsaria.greenflag.common.base.activity.GreenflagBaseActivity
import com.garsaria.greenflag.common.forceupdate.ForceUpdateManager
import com.garsaria.greenflag.common.helper.Route
import com.fullstory.FS
import com.cytanix.account.AccountBaseActivity

class LogoutActivity : GreenflagBaseActivity(mActivityMonitorList = listOf(ForceUpdateManager()),) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the account flow immediately; its outcome returns through onActivityResult.
        gotoEntryScreen()

    }

    // go to Home screen
    private fun gotoHomeScreen() {
        val route = Route.Rescue(
               )

        // Forward this activity's intent extras to the launched route
        (application as GreenFlagApplication).navigationController.launch(
            this,
            route,
            intent.extras)
    }

    // go to Entry screen
    private fun gotoEntryScreen() {
        AccountBaseActivity.startActivityForResult(this@LogoutActivity)
    }


    override fun onBackPressed() {
        // intentionally not calling super.onBackPressed, so the back button does nothing here
    }


    // Method to capture all logout activity events.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode 20000 leads to the home route; every other code just reaches super.
        when (resultCode) {
            // go to Home screen
            20000 -> {
                FS.log_v("SPLASH", " GOTO HOME SCREEN")
                gotoHomeScreen()
            }
        }

        // super runs after this handling, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
