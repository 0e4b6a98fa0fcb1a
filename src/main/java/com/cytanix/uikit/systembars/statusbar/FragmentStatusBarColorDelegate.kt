package com.cytanix.uikit.systembars.statusbar

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * An delegate which handles changes to the Window/status bar when the [Fragment] is in focus
 *
 * @param fragment The [Fragment] from which this delegate was created
 * @param colorId The color to apply to the default status bar
 */
internal class FragmentStatusBarColorDelegate(
    private val fragment: Fragment,
    @ColorRes private val colorId: Int
) {
    /**
     * The colour is applied on start and reset on stop, so it holds only while the fragment is
     * started. A fragment with no activity skips both.
     */
    private val fragmentLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            fragment.activity?.setStatusBarColor(colorId)
        }

        override fun onStop(owner: LifecycleOwner) {
            fragment.activity?.resetStatusBarColor()
        }
    }

    /**
     * A newly added observer is brought up to the current lifecycle state. If the fragment is
     * already started, onStart runs immediately.
     */
    init {
        // Observe the fragment's lifecycle
        fragment.lifecycle.addObserver(fragmentLifecycleObserver)
    }
}
