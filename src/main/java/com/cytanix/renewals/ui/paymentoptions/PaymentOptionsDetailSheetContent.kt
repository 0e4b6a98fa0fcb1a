/*
 * Lays out the payment options detail sheet: a header with a card icon, then the quote's already
 * formatted price labelled as the annual payment. A preview shows it with a sample quote.
 */
package com.cytanix.renewals.ui.paymentoptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cytanix.gfcompose.ui.DetailSheetHeaderWithIcon
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R
import com.cytanix.renewals.data.Quote
import com.cytanix.renewals.ui.checkyourdetails.DetailSheetItem

/**
 * The renewal price inside the payment options detail sheet.
 */
@Composable
fun PaymentOptionsDetailSheetContent(
    quote: Quote,
    modifier: Modifier = Modifier,
) {
    // Fills the sheet's width and stacks the content from the top.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier.fillMaxWidth()
    ) {
        DetailSheetHeaderWithIcon(
            title = stringResource(id = R.string.header_your_renewal_quote),
            iconId = R.drawable.ic_payment_card,
        )
        // quote.price is shown as it is, with no formatting here; the 16 dp top padding separates
        // it from the header.
        DetailSheetItem(
            label = stringResource(id = R.string.label_annual_payment),
            description = quote.price,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Wrapped in GreenFlagTheme so the preview uses the app's colours and type.
 */
@Preview(showBackground = true)
@Composable
fun PaymentOptionsDetailSheetContentPreview() {
    GreenFlagTheme {
        PaymentOptionsDetailSheetContent(quote = Quote("£105.98"))
    }
}
