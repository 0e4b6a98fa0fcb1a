/*
 * Holds one stored composable lambda that renders AppBar titled "Title".
 */
package com.cytanix.gfcompose.ui

import androidx.compose.runtime.Composable

internal val appBarLambda1: @Composable () -> Unit = { AppBar("Title") }
