/*
 * Shortcuts for showing a DialogFragment: one uses an empty tag, and the other uses the activity's
 * support manager and logs instead of throwing on failure.
 */
package com.garsaria.greenflag.library

import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun DialogFragment.show(fragmentManager: FragmentManager) {
    this.show(fragmentManager, "")
}

fun DialogFragment.build(activity: FragmentActivity, tag: String) {
    try {
        show(activity.supportFragmentManager, tag)
    }
    catch (e: Exception) {
        Log.e("DialogFragment", e.localizedMessage)
    }
}
