/*
 * Finds a SupportMapFragment by id, trying this fragment's child manager first and then the host
 * activity's manager, returning null if neither has one.
 */
package com.cytanix.motorway.extensions

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment

fun Fragment.getGoogleMapFragment(resource: Int):SupportMapFragment? =
        (childFragmentManager.findFragmentById(resource) as? SupportMapFragment)
                ?: (activity?.supportFragmentManager?.findFragmentById(resource) as? SupportMapFragment)
