/*
 * Holds two composable lambdas as shared single instances: one draws an app bar with the
 * payment-options title, the other shows PaymentOptionsScreen with default arguments.
 */
package com.cytanix.renewals.ui.paymentoptions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cytanix.gfcompose.ui.AppBar
import com.cytanix.renewals.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPaymentOptionsScreen {
    val lambda1: @Composable () -> Unit = {
        AppBar(title = stringResource(R.string.title_payment_options))
    }

    val lambda2: @Composable () -> Unit = {
        PaymentOptionsScreen()
    }
}
