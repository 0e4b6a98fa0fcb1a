/*
 * A no-op callback for places that need a () -> Unit action.
 */
package com.cytanix.smartsymptoms.fragment

object EmptyUxAction: () -> Unit {
    override fun invoke() {}
}
