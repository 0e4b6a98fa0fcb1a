/*
 * Holds one stored composable lambda that shows Loading with a fixed message.
 */
package com.cytanix.gfcompose.ui

import androidx.compose.runtime.Composable

internal val loadingLambda1: @Composable () -> Unit = { Loading("Loading screen..") }
