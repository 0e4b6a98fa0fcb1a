/*
 * Supplies a new observable Compose Boolean state that starts at false, with a separate instance
 * for each invoke call.
 */
package com.cytanix.mygarage.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsDialogDisplayedFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
