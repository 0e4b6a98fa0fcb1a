/*
 * Returns the fragment it was constructed with whenever it is invoked as a () -> Fragment.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) : ()-> Fragment {
    override fun invoke(): Fragment {
        return  fragment
    }

}
