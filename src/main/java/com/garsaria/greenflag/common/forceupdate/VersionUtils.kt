/*
 * Decides whether an installed version string is older than a minimum version string by comparing
 * major, minor and patch numbers in that order.
 */
package com.garsaria.greenflag.common.forceupdate

object VersionUtils {

    /**
     * Example: "5" against "4.30.1" becomes [5,0,0] against [4,30,1]; major 5 > 4, so the result
     * is false.
     */
    fun appRequiresUpdate(currentVersion: String, minimumSupportedVersion: String): Boolean {
        return if (currentVersion.isEmpty() || minimumSupportedVersion.isEmpty()) {
            false
        } else {
            needUpdate(versionStringToList(currentVersion), versionStringToList(minimumSupportedVersion))
        }
    }

    /**
     * Only the first three parts are compared, so a fourth part is ignored, and equal versions
     * reach else and return false.
     */
    private fun needUpdate(currentApp: List<Int>, versionData: List<Int>): Boolean {
        return when {
            currentApp[0] > versionData[0] -> false
            currentApp[0] < versionData[0] -> true
            currentApp[1] > versionData[1] -> false
            currentApp[1] < versionData[1] -> true
            currentApp[2] > versionData[2] -> false
            currentApp[2] < versionData[2] -> true
            else -> false
        }
    }

    // Pads "major" and "major.minor" versions with zeros to three parts.
    private fun versionStringToList(version: String): List<Int> {
        val versionInts = version.split(".").map {
            // Each part must parse as an integer after trimming; otherwise toInt throws
            // NumberFormatException, and appRequiresUpdate does not catch it.
            it.trim().toInt()
        }.toMutableList()

        when (versionInts.size) {
            1 -> {
                versionInts.add(0)
                versionInts.add(0)
            }
            2 -> versionInts.add(0)
        }
        return versionInts
    }
}
