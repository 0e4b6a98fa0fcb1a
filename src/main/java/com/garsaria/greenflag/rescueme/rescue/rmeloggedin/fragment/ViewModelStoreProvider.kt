/*
 * Returns the lazily resolved owner's ViewModelStore. The first invoke forces the Lazy, so the
 * owner must be obtainable by then.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate :Lazy<ViewModelStoreOwner>):()-> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
