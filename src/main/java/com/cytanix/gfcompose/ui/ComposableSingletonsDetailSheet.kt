/*
 * Holds stored composable lambdas for detail sheet content, where one lambda is built from
 * another.
 */
package com.cytanix.gfcompose.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val detailSheetLambda1: @Composable () -> Unit = { Text("Content", color = MaterialTheme.colorScheme.onSurface) }

/**
 * Passes detailSheetLambda1 as the sheet content, so the sheet shows its onSurface-coloured text.
 */
internal val detailSheetLambda2: @Composable () -> Unit = { DetailSheet(content = detailSheetLambda1) }

internal val detailSheetLambda3: @Composable () -> Unit = { DetailSheetHeaderWithIcon("Your cover", com.cytanix.gfcompose.R.drawable.ic_policy_number) }
