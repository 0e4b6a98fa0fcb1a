/*
 * FragmentManager navigation helpers that swap fragments into one container and keep the back
 * stack in step. push uses the fragment's simple class name as both tag and back-stack entry name.
 * popToScreen and current depend on that match, so fragments added by other means may not be
 * found.
 */
package com.cytanix.uikit.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fullstory.FS
import com.cytanix.uikit.R

fun FragmentManager.popToRoot() {
    // Flags of 0 pop down to the first entry but keep it on the stack.
    backStackEntryCount.takeIf { it > 0 }?.let {
        this.popBackStackImmediate(this.getBackStackEntryAt(0).name, 0)
    }
}

fun <T> FragmentManager.popToScreen(clazz: Class<T>) {
    this.popBackStackImmediate(clazz.simpleName, 0)
}

val FragmentManager.current: Fragment?
    get() {
        return backStackEntryCount.takeIf { it > 0 }?.let {
            // Resolves the top entry's name as a fragment tag, which works because push gives both
            // the same name.
            findFragmentByTag(getBackStackEntryAt(it - 1).name)
        }
    }

fun FragmentManager.currentFragment(name: String): Fragment {
    // single throws if no fragment has this tag or if more than one does.
    return fragments.single { it.tag == name }
}

fun FragmentManager.push(fragment: Fragment, addToBackStack: Boolean = true) {
    val transaction = this.beginTransaction()
    transaction.replace(
        R.id.body_fragment_holder,
        fragment,
        fragment::class.java.simpleName
    )
    if (addToBackStack)
        transaction.addToBackStack(fragment::class.java.simpleName)
    // commitAllowingStateLoss lets the commit run after state has been saved, but that transaction
    // can be lost if the activity is restored.
    transaction.commitAllowingStateLoss()
}

fun FragmentManager.setBackStack(fragments: List<Fragment>) {
    // A null name with the inclusive flag pops every entry before the list is pushed.
    this.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    fragments.forEach { fragment ->
        this.push(fragment)
    }
}

fun FragmentManager.remove(fragment: Fragment) {
    this.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

fun FragmentManager.refreshBackStack() {
    this.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun FragmentManager.removeAllFromBackStack() {
    // Immediate pops would throw after state is saved or once the manager is destroyed, so in
    // those cases nothing is popped.
    if (!this.isDestroyed && !this.isStateSaved) {
        while (this.backStackEntryCount > 0) {
            this.popBackStackImmediate()
        }
    }
}

fun FragmentManager.setRoot(fragment: Fragment) {
    // Any exception from popping or pushing is caught, so a failed root change leaves the stack as
    // it was at the moment of failure.
    try {
        if (this.backStackEntryCount > 0) {
            FS.log_v("FT", "Navhost popbackstack")
            this.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            this.push(fragment, true)
        } else {
            this.push(fragment)
        }
    } catch (e: Exception) {
        // Fail silently
    }
}
