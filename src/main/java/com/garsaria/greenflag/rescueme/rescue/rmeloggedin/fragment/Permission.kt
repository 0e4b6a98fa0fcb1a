/*
 * Holds the fine-location permission request code and the platform's granted constant, for
 * comparing permission results.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import android.content.pm.PackageManager

class Permission {

    companion object{
        val REQUEST_ACCESS_FINE_LOCATION = 10
        val GRANTED = PackageManager.PERMISSION_GRANTED
    }
}
