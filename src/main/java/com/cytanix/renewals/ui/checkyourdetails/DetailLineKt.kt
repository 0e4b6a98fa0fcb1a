/*
 * Turns CoverDetails into the ordered rows of the check-your-details screen, each a string
 * resource label plus text built from fields. toDetailLines calls one mapper per section in
 * display order; vehicles alone produce several rows.
 */
@file:JvmName("DetailLineKt")

package com.cytanix.renewals.ui.checkyourdetails

import com.cytanix.renewals.R
import com.cytanix.renewals.data.CoverDetails
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Zero-based list indexes, not counts, matched by toVehicleLabel.
 */
private const val FOUR_VEHICLES = 3
private const val THREE_VEHICLES = 2
private const val TWO_VEHICLES = 1
private const val ONE_VEHICLE = 0


fun CoverDetails.toDetailLines(): List<DetailLine> = buildList {
    add(policyholder.toDetailLine())
    add(address.toDetailLine())
    if (additionalPolicyHolders.isNotEmpty()) {
        add(additionalPolicyHolders.toDetailLine())
    }
    add(contactInformation.toDetailLine())
    addAll(vehicles.toDetailLine())
    add(policy.toDetailLine())
    add(renewalDate.date.toDetailLine())
}

fun CoverDetails.Policyholder.toDetailLine() = DetailLine(
    label = R.string.label_policyholder,
    description = listOfNotNull(firstname, lastname).joinToString(" ")
)

fun CoverDetails.Address.toDetailLine() = DetailLine(
    label = R.string.label_address,
    description = address
)

fun List<CoverDetails.Policyholder>.toDetailLine() = DetailLine(
    label = R.string.label_additional_policy_members,
    description = joinToString(separator = ", ") {
        listOfNotNull(it.firstname, it.lastname).joinToString(" ")
    })

fun CoverDetails.ContactInformation.toDetailLine() = DetailLine(
    label = R.string.label_contact_information,
    description = listOfNotNull(email, phoneNumber).joinToString(separator = "\n")
)

fun List<CoverDetails.Vehicle>.toDetailLine(): List<DetailLine> {
    // With one vehicle every row keeps the generic label; with more, each row is numbered by its
    // index, so three vehicles give labels one, two, three.
    val multipleVehicles = size > 1
    var label = R.string.label_your_vehicle
    return mapIndexed { index, it ->
        if (multipleVehicles) {
            label = index.toVehicleLabel()
        }
        val description = "${it.registrationNumber}\n" +
                "${it.make} ${it.model}, " +
                "${it.year}, " +
                it.colour
        DetailLine(label, description)
    }
}

/**
 * Indexes above three, or negative, fall back to the number-one label, so a fifth vehicle is shown
 * as vehicle one.
 */
fun Int.toVehicleLabel(): Int = when (this) {
    ONE_VEHICLE -> R.string.label_vehicle_number_one
    TWO_VEHICLES -> R.string.label_vehicle_number_two
    THREE_VEHICLES -> R.string.label_vehicle_number_three
    FOUR_VEHICLES -> R.string.label_vehicle_number_four
    else -> R.string.label_vehicle_number_one
}

fun CoverDetails.Policy.toDetailLine(): DetailLine = DetailLine(
    label = R.string.label_your_policy,
    description = listOf(policyNumber, description).joinToString(separator = "\n")
)

fun LocalDate?.toDetailLine(): DetailLine {
    // A null date gives an empty description, but the row is still added.
    val date = this?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) ?: ""
    return DetailLine(
        label = R.string.label_renewal_date,
        description = date
    )
}
