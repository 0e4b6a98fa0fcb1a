/*
 * Holds a fixed integer identifier for the account section.
 */
package com.garsaria.greenflag.common.appsection

object GFAppSection {
    const val ACCOUNT_SECTION: Int = 20000
}
