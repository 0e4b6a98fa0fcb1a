/*
 * Supplier that returns the fragment it was built with on every call.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentProvider(private val thisViewModels: Fragment) : () -> Fragment
{
    override fun invoke(): Fragment = thisViewModels
}
