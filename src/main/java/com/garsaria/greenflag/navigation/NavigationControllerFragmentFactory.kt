/*
 * Creates fragments through reflection, loading the class by name first. Classes listed in
 * MyCoverNavigation's constructor set receive the shared IMyCoverNavigationView, classes in the
 * empty-constructor set are built without arguments, and any other class goes to the default
 * FragmentFactory.
 */
package com.garsaria.greenflag.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.garsaria.greenflag.features.mycover.MyCoverNavigation
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView

class NavigationControllerFragmentFactory(private val myCoverNavigation: IMyCoverNavigationView) :
    FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A class in both sets gets the IMyCoverNavigationView constructor, because that branch is
        // checked first.
        return when (val fragmentClass = loadFragmentClass(classLoader, className)) {
            in MyCoverNavigation.fragmentsWithMyCoverNavigationConstructor -> {
                fragmentClass
                    .getConstructor(IMyCoverNavigationView::class.java)
                    .newInstance(myCoverNavigation) as Fragment
            }

            in MyCoverNavigation.fragmentsWithEmptyConstructor -> {
                fragmentClass
                    .getConstructor()
                    .newInstance() as Fragment
            }

            else -> {
                super.instantiate(classLoader, className)
            }
        }
    }
}
