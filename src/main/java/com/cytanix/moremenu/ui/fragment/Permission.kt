/*
 * Holds the location permission request code and platform granted-result value.
 */
package com.cytanix.moremenu.ui.fragment

import android.content.pm.PackageManager

object Permission {
    const val REQUEST_ACCESS_FINE_LOCATION = 10
    const val GRANTED = PackageManager.PERMISSION_GRANTED
}
