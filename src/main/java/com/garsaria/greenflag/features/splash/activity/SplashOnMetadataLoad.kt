/*
 * Adapts a SplashActivity into a no-argument function that calls its onMetadataLoad each time it
 * is invoked.
 */
package com.garsaria.greenflag.features.splash.activity

class SplashOnMetadataLoad(
        private val activity: SplashActivity
) : () -> Unit {
    override fun invoke() {
        activity.onMetadataLoad()
    }
}
