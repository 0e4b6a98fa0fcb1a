/*
 * Wraps an owner-producing function. Every invoke calls it again, so the producer decides whether
 * the same owner comes back.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer:() -> ViewModelStoreOwner) :() -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return  ownerProducer()
    }

}
