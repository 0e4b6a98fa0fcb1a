/*
 * Applies colorId to the status bar while the lifecycle owner of the view's tree is started, and
 * restores the theme colour when it stops. The observer is added now if the view is attached,
 * otherwise on its first attach, and it is removed on the first detach.
 */
package com.cytanix.uikit.systembars.statusbar

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Since the LifecycleOwner of the caller may not exist when the View is created,
 * attempt to get whatever is available at creation time and attach a listener
 * to establish a new LifecycleOwner when it gets attached to a window.
 */
internal class ViewStatusBarColorDelegate(
    private val view: View,
    @ColorRes private val colorId: Int
) {
    /**
     * Adding this observer to a lifecycle that is already started replays onStart at once, so the
     * colour is applied immediately.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            getActivity()?.setStatusBarColor(colorId)
        }

        override fun onStop(owner: LifecycleOwner) {
            getActivity()?.resetStatusBarColor()
        }
    }

    init {
        if (ViewCompat.isAttachedToWindow(view)) {
            getViewLifecycle()?.addObserver(viewLifecycleObserver)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                }

                override fun onViewAttachedToWindow(v: View) {
                    // Removes itself, so the observer is added only on the first attach.
                    view.removeOnAttachStateChangeListener(this)
                    getViewLifecycle()?.addObserver(viewLifecycleObserver)
                }

            })
        }

        if (!ViewCompat.isAttachedToWindow(view)) {
            getViewLifecycle()?.removeObserver(viewLifecycleObserver)
        }
        run {
            // Also removes itself, so a later reattach does not add the observer again.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    getViewLifecycle()?.removeObserver(viewLifecycleObserver)

                }

                override fun onViewAttachedToWindow(v: View) {
                }

            })

        }
    }

    internal fun getViewLifecycle() = view.findViewTreeLifecycleOwner()?.lifecycle

    /**
     * Null when the context is not an Activity itself, in which case the status bar calls are
     * skipped.
     */
    internal fun getActivity() = view.context as? Activity
}
