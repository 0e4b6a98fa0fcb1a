/*
 * Shows a scrollable payment choice screen: the current quote inside a detail sheet, an
 * explanatory text, and buttons to switch to monthly payment or continue with annual payment. The
 * quote is read as state from the view model, so the sheet recomposes whenever it changes. Both
 * buttons only call the navigation callbacks passed in by the caller, leaving the actual routing
 * to the host.
 */
package com.cytanix.renewals.ui.paymentoptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cytanix.gfcompose.ui.DetailSheet
import com.cytanix.gfcompose.ui.PrimaryButton
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.SecondaryButton
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.gfcompose.ui.toAnnotatedString
import com.cytanix.renewals.R
import com.cytanix.segment.GFAnalyticsPage

/**
 * By default the view model is obtained through its own factory and the two callbacks do nothing,
 * so the screen can be composed with no arguments, as the preview does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentOptionsScreen(
    model: PaymentOptionsViewModel = viewModel(factory = PaymentOptionsViewModel.factory),

    onNavigateToMonthlyPayments: () -> Unit = { },
    onNavigateToFinalSteps: () -> Unit = { },
) {
    // Hands the PaymentOptions page to the analytics tracker composable each time this screen is
    // composed.
    ScreenAnalyticsTracker(analyticsPage = GFAnalyticsPage.PaymentOptions)

    // collectAsState with no initial value reads the flow's current value; the delegated property
    // yields the latest quote and triggers recomposition when it changes.
    val quote by model.quote.collectAsState()

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_gfd_logo_dark),
                        contentDescription = null,
                    )
                }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                Modifier
                    .padding(top = 24.dp)
            )
            // The sheet receives the current quote, so any change to the quote redraws only the
            // content that reads it.
            DetailSheet {
                PaymentOptionsDetailSheetContent(
                    quote = quote
                )
            }
            // The string resource holds HTML markup; legacy-mode parsing turns it into a Spanned,
            // which is then converted to an AnnotatedString so Compose Text can keep its styling.
            Text(
                text = HtmlCompat.fromHtml(
                    stringResource(R.string.payment_options_desc_switch_to_monthly_payment),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                ).toAnnotatedString(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 32.dp)
            )
            // Switching to monthly payment uses the secondary style, while continuing with annual
            // payment below uses the primary style.
            SecondaryButton(
                buttonText = stringResource(R.string.action_switch_to_monthly_payment),
                onClick = onNavigateToMonthlyPayments,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            )
            PrimaryButton(
                buttonText = stringResource(R.string.action_continue_with_annual_payment),
                onClick = onNavigateToFinalSteps,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            )
            Spacer(
                Modifier
                    .padding(bottom = 24.dp)
            )
        }
    }
}

@Preview
@Composable
fun PaymentOptionsScreenPreview() {
    GreenFlagTheme {
        // Composes the screen with its default view model and no-op navigation, inside the app
        // theme.
        PaymentOptionsScreen()
    }
}
