/*
 * Implements the Rescue Me navigation view. Starting the rescue status feature builds a
 * NavHostFragment for the rescue status graph, with the navigation controller in its start
 * arguments, and sets it as the fragment manager's root.
 */
package com.garsaria.greenflag.rescueme.navigation.controller

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.cytanix.uikit.ext.setRoot

class RescueMeNavigationItemController(private val fragmentManager: FragmentManager,private val navigationController: GFNavigationController
) : IRescueMeNavigationView {

    override fun launchRescueStatusFeature() {
        val resId = R.navigation.rescue_status_navigation_graph
        val bundle = Bundle()
        // The cast throws ClassCastException unless the given GFNavigationController also
        // implements Parcelable.
        bundle.putParcelable("navigation", navigationController as Parcelable)
        // create() gives the bundle to the graph's start destination as its arguments.
        val navHostFragment =
            NavHostFragment.create(resId,bundle    )

        fragmentManager.setRoot(navHostFragment)


    }
}
