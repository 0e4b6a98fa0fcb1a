package com.cytanix.gfcompose.ui

import androidx.compose.runtime.Composable

/**
 * selectedOption stays "Option 1" because setSelectedOption ignores every choice.
 */
internal val radioButtonLambda1: @Composable () -> Unit = { GfRadioGroup(listOf("Option 1", "Option 2"), selectedOption = "Option 1", setSelectedOption = {}) }
