/*
 * Swaps fragments into container views through FragmentManager transactions and builds the
 * technical-error screen on top of them. replaceFragment and replaceFragmentAddTagNB each replace
 * the holder's content and commit, optionally with the enter/exit animation pair. technicalError
 * packs the header and message into arguments and routes through the tagged variant.
 * getMapFragment picks which manager should host nested fragments.
 */
package com.garsaria.greenflag.helper

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.garsaria.greenflag.common.ui.TechnicalErrorFragment
import com.garsaria.greenflag.ui.R

object FragmentHelper {
    fun getMapFragment(fragment: Fragment?): FragmentManager {
        // Below Lollipop the fragment's own parent manager is returned, otherwise its child
        // manager; a null fragment or a null manager throws NullPointerException.
        val fm: FragmentManager? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            fragment!!.fragmentManager
        } else {
            fragment!!.childFragmentManager
        }
        return fm!!
    }

    fun replaceFragment(
            fragment: Fragment?, fragmentManager: FragmentManager?,
            body_fragment_holder: Int, animate: Boolean = false,
            addToBackStack: Boolean = true
    ) {
        // A null fragment is a silent no-op, and a null manager likewise skips the transaction
        // through let.
        if(fragment == null) return
        fragmentManager?.let {
            val transaction: FragmentTransaction = it.beginTransaction()
            if (animate) {
                transaction.setCustomAnimations(R.anim.enter_anim, R.anim.exit_anim)
            }
            transaction.replace(body_fragment_holder, fragment)
            if (addToBackStack) {
                // The back-stack entry is named by the fragment's canonical class name, so it can
                // be popped by that name.
                transaction.addToBackStack(fragment.javaClass.canonicalName)
            }
            // commit() schedules the change asynchronously and throws IllegalStateException if
            // called after the host has saved its state.
            transaction.commit()
        }

    }


    fun replaceFragmentAddTagNB(fragment: Fragment?, fragmentManager: FragmentManager, body_fragment_holder: Int, tag: String, animate: Boolean = false) {
        if(fragment == null) return

        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(R.anim.enter_anim, R.anim.exit_anim)
        }
        // Unlike replaceFragment, this always adds to the back stack and uses one tag for both the
        // fragment and the entry, so findFragmentByTag and popBackStack by name both work with it.
        transaction.replace(body_fragment_holder, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }


    /**
     * Shows the technical error screen in the given holder, tagged "tech_error" and added to the back stack.
     */
    fun technicalError(
            fragmentManager: FragmentManager, errorHeader: String = "",
            errorMessage: String = "", holderId: Int =R.id.body_fragment_holder) {
        val techError = Bundle()
        techError.putString("errorMessage", errorMessage)
        techError.putString("errorHeader", errorHeader)
        val fragment = TechnicalErrorFragment()
        fragment.arguments = techError
        replaceFragmentAddTagNB(
                fragment,fragmentManager,
                holderId, "tech_error", false
        )
    }
}
