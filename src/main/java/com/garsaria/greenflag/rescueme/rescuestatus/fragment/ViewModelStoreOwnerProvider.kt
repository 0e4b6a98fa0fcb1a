/*
 * Runs the wrapped producer again on every call, with no caching.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner
{
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
