/*
 * Starts the app's top-level screens and ends the auth session. Launches of both the login screen
 * and the navigation controller clear the task stack. The request-id attribute reported to New
 * Relic is set from the session uuid on entering the navigation controller and removed on going to
 * the login screen.
 */
package com.garsaria.greenflag.navigation.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.features.moremenu.menuitems.logout.LogoutActivity
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.newrelic.agent.android.NewRelic

object NavigationHelper {

    private const val traceHeader = "X-Request-Id"

    fun logout() {
        GFCAPIClient.authSession.logout()
    }

    fun gotoLoginScreen(context: Context) {
        NewRelic.removeAttribute(traceHeader)
        val intent = Intent(context, LogoutActivity::class.java)
        // NEW_TASK together with CLEAR_TASK discards every existing activity in the task, so back
        // cannot return into the previous screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun goToNavigationController(context: Context, route: Route, appData: Bundle? = null) {

        //this guid is used in newrelic
        NewRelic.setAttribute(traceHeader,GFCAPIClient.authSession.uuid)
        val intent = Intent(context, NavigationControllerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // A bundle passed in by the caller is reused and gets the route added under "route", so
        // the caller's own object is changed.
        val bundle = appData ?: Bundle()
        bundle.putParcelable("route", route)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun gotoRescueCancelled(activity: Context?) {
        val intent = Intent(activity, RescueCancelledActivity::class.java)
        activity?.startActivity(intent)
    }
}
