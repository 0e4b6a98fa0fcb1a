package com.cytanix.gfcompose.ui

import androidx.compose.runtime.Composable

/**
 * selected stays "Option 1" because onSelect ignores every choice.
 */
internal val radioButtonLambda1: @Composable () -> Unit = { GfRadioGroup(listOf("Option 1", "Option 2"), selected = "Option 1", onSelect = {}) }
