/*
 * Returns the lazily resolved owner's view model store, and the first call triggers that
 * resolution.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore
{
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
