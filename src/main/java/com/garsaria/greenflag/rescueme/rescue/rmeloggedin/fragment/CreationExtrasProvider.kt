/*
 * Produces CreationExtras for ViewModel creation as a function value, trying its sources in a
 * fixed order.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider( private val extrasProducer : (() -> CreationExtras)?,private val ownerDelegate : Lazy<ViewModelStoreOwner> ) : () -> CreationExtras{
    override fun invoke(): CreationExtras {
        // An explicit producer wins if one is given. Otherwise it uses the owner's default extras
        // when the owner supplies a default factory, and otherwise CreationExtras.Empty. Reading
        // ownerDelegate.value initializes the Lazy.
        return extrasProducer?.invoke() ?:
                            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?:CreationExtras.Empty
    }
    
}
