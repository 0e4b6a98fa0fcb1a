package com.garsaria.greenflag.features.splash.activity

import android.content.Intent
import android.os.Bundle
import com.garsaria.greenflag.R
import com.garsaria.greenflag.application.GreenFlagApplication
import com.garsaria.greenflag.common.base.activity.GreenflagBaseActivity
import com.garsaria.greenflag.common.forceupdate.ForceUpdateManager
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.features.moremenu.menuitems.logout.LogoutActivity
import com.garsaria.greenflag.features.splash.presenter.SplashScreenPresenter
import com.fullstory.FS
import com.cytanix.gfcognito.api_client.GFCAPIClient
import kotlinx.coroutines.Job

/**
 * The launcher. Loads the metadata and the smart-symptoms tree, then sends a signed-in user to the
 * main shell and anyone else to the login gate. Reminders start it by name with extras (such as
 * "category" and "policy_id"), which it hands on to the next screen.
 */
class SplashActivity : GreenflagBaseActivity(listOf(ForceUpdateManager())) {

    private lateinit var presenter: SplashScreenPresenter

    private var metadataJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        FS.setReadyListener(SplashOnReadyListener())

        presenter = SplashScreenPresenter(SplashOnMetadataLoad(this))
        metadataJob = presenter.setupGreenflagAppMetadata()
    }

    fun onMetadataLoad() {
        if (GFCAPIClient.loggedIn) {
            (application as GreenFlagApplication).navigationController.launch(this, Route.Rescue(), intent.extras)
        } else {
            val loginIntent = Intent(this, LogoutActivity::class.java)
            intent.extras?.let { loginIntent.putExtras(it) }
            startActivity(loginIntent)
        }
        finish()
    }

    override fun onDestroy() {
        metadataJob?.cancel()
        super.onDestroy()
    }
}
