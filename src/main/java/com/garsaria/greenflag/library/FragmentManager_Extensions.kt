/*
 * Navigates a single fragment container by tag. push tags each fragment, and names its back stack
 * entry, with the fragment's simple class name. The pop helpers and the current property look
 * fragments up by that same name, so they only find fragments added through push. The other
 * helpers pop the stack and then push, to rebuild it or reset its root.
 */
package com.garsaria.greenflag.library

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garsaria.greenflag.ui.R

fun FragmentManager.popToRoot() {
    // Popping to the first entry with flag 0 keeps that entry, so the root screen stays shown.
    if (backStackEntryCount > 0) {
        popBackStackImmediate(getBackStackEntryAt(0).name, 0)
    }
}

fun <T> FragmentManager.popToScreen(clazz: Class<T>) {
    // This matches the entry name push gave, which is the simple class name. Flag 0 keeps that
    // entry and pops everything above it.
    popBackStackImmediate(clazz.simpleName, 0)
}

val FragmentManager.current: Fragment?
    get() {
        if (backStackEntryCount > 0) {
            val lastIndex = backStackEntryCount - 1
            val str: String? = getBackStackEntryAt(lastIndex).name
            // The top entry's name is used as a tag, which works because push uses the same string
            // for both.
            return findFragmentByTag(str)
        }
        return null
    }

fun FragmentManager.currentFragment(name: String): Fragment {
    // single throws if no fragment has this tag or if more than one does.
    return fragments.single { fragment ->
        (fragment.tag == name)
    }
}

fun FragmentManager.push(fragment: Fragment, addToBackStack: Boolean = true, animated: Boolean = true) {
    val transaction: FragmentTransaction = beginTransaction()
    // replace removes whatever the container holds before adding the new fragment.
    transaction.replace(R.id.body_fragment_holder, fragment, fragment.javaClass.simpleName)
    if (addToBackStack) {
        transaction.addToBackStack(fragment.javaClass.simpleName)
    }
    // The commit is asynchronous and may run after state is saved, so that state can be lost on
    // restore.
    transaction.commitAllowingStateLoss()
}

fun FragmentManager.setBackStack(fragments: List<Fragment>) {
    // With a null name and the inclusive flag, every entry is popped.
    popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    for (frag in fragments) {
        // Each fragment goes on the back stack, so the last one in the list ends up shown.
        push(frag)
    }
}

fun FragmentManager.remove(fragment: Fragment) {
    val transaction: FragmentTransaction = beginTransaction()
    transaction.remove(fragment)
    transaction.commitAllowingStateLoss()
}

fun FragmentManager.refreshBackStack() {
    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so every entry is popped, asynchronously.
    popBackStack(null, 1)
}

fun FragmentManager.removeAllFromBackStack() {
    // Pops one entry at a time, synchronously, until the count reaches zero.
    while (backStackEntryCount > 0) {
        popBackStackImmediate()
    }
}

fun FragmentManager.setRoot(fragment: Fragment) {
    try {
        if (backStackEntryCount > 0) {
            Log.v("FT", "Navhost popbackstack");
            // Clears every entry synchronously before the new root is pushed.
            popBackStackImmediate(null, 1)
            push(fragment, addToBackStack = true)
        } else {
            push(fragment)
        }

    } catch (e: Exception) {
        // Navigation failures are ignored
    }

}
