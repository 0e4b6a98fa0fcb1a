/*
 * Runs when FullStory is ready and reads the current session URL, once from the given session data
 * and once from FS.
 */
package com.garsaria.greenflag.features.splash.activity

import com.fullstory.FS
import com.fullstory.FSOnReadyListener
import com.fullstory.FSSessionData

class SplashOnReadyListener : FSOnReadyListener {
    override fun onReady(sessionData: FSSessionData?) {
        // When sessionData is null, this read is skipped.
        sessionData?.let {
            val sessionUrl = it.currentSessionURL
        }
        val currentSessionUrl = FS.getCurrentSessionURL()
    }
}
