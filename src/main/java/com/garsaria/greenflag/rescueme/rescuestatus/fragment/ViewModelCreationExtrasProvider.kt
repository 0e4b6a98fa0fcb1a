/*
 * Picks creation extras in order of priority. An explicit producer comes first. If there is none,
 * it uses the owner's default extras when the owner has a default factory, and otherwise
 * CreationExtras.Empty. The lazy owner is resolved only when no producer is given.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras
{
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
