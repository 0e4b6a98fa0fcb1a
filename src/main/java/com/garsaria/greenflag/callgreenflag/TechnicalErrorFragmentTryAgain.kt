/*
 * Handles a view event by running the fragment's retry callback; the coroutine scope and view
 * passed in are not used.
 */
package com.garsaria.greenflag.callgreenflag

import android.view.View
import com.garsaria.greenflag.common.ui.TechnicalErrorFragment

import kotlinx.coroutines.CoroutineScope

class TechnicalErrorFragmentTryAgain(
    private val fragment: TechnicalErrorFragment,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        fragment.tryAgainCallback()
    }
}
