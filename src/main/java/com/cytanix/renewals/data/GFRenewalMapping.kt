package com.cytanix.renewals.data

import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFRenewal
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * The renewal date as a date; the API sends it as an ISO date, possibly followed by a time.
 */
internal val GFRenewal.renewalLocalDate: LocalDate?
    get() = try {
        LocalDate.parse(renewalDate.take(ISO_DATE_LENGTH))
    } catch (e: DateTimeParseException) {
        null
    }

/**
 * The annual price of the renewal in pounds, for example "£105.98". A price that is not a plain
 * number is shown as sent.
 */
internal val GFRenewal.annualQuote: Quote?
    get() = loremQuote.pricingObjects?.annually?.totalPriceWithExtras?.let { price ->
        val amount = price.trim().toBigDecimalOrNull()
        Quote(amount?.toPounds() ?: price)
    }

private const val ISO_DATE_LENGTH = 10

private fun BigDecimal.toPounds(): String = NumberFormat.getCurrencyInstance(Locale.UK).format(this)
