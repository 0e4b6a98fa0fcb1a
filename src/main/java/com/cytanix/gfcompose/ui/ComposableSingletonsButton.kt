/*
 * Holds two stored composable lambdas that render a primary and a secondary button, each with a
 * click handler that does nothing.
 */
package com.cytanix.gfcompose.ui

import androidx.compose.runtime.Composable

internal val buttonLambda1: @Composable () -> Unit = { PrimaryButton(buttonText = "Primary", onClick = {}) }

internal val buttonLambda2: @Composable () -> Unit = { SecondaryButton("Secondary", onClick = {}) }
