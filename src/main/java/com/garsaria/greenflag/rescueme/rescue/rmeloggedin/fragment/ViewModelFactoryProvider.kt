/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved ViewModel owner.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: Fragment,private val ownerDelegate :Lazy<ViewModelStoreOwner>):()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the owner's default factory when the owner provides one. Otherwise it falls back to
        // the fragment's default factory; for example, an owner that is only a ViewModelStoreOwner
        // gets the fragment's factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
   
}
