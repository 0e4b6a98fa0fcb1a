/*
 * Shows the about screen with the app version. The layout is inflated, a fixed version string is
 * written into its version text view and logged. newInstance stores the navigation in a companion
 * property, so the value is shared by every instance and the last call wins.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.about.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.moremenu.view.IMoreOptionNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.segment.GFAnalyticsPage

class MoreAboutFragment : GFAnalyticsFragment() {

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.about

    companion object {
        fun newInstance(navigation: IMoreOptionNavigationView): Fragment {
            // Reading iNavigation before any newInstance call throws
            // UninitializedPropertyAccessException, because it is a lateinit property.
            return MoreAboutFragment().also { iNavigation = navigation }
        }

        lateinit var iNavigation: IMoreOptionNavigationView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.more_about_fragment, container, false)
        // The version is a literal, so the text view shows exactly "Version 4.11.0".
        val versionCode = "4.11.0"
        val appVersion = view.findViewById<View>(R.id.more_app_version) as TextView
        appVersion.setText("Version $versionCode")
        Log.i("MoreAboutFragment", "Version : ${versionCode}")

        return view
    }


}
