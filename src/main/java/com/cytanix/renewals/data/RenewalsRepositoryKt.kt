/*
 * Holds fixed CoverDetails, Quote and date values built directly from literals. The blank
 * emptyState is what RenewalsRepository exposes as emptyCoverDetailsState until a policy's details
 * load. The filled-in values cover one vehicle with no extra policyholders, and several vehicles
 * with extra policyholders.
 */
package com.cytanix.renewals.data

import java.time.LocalDate

/**
 * Every text field is an empty string and the renewal date is null. The vehicle list holds one
 * blank Vehicle rather than being empty, while the list of further policyholders is empty.
 */
internal val emptyState = CoverDetails(
    CoverDetails.Policyholder(
        "",
        ""
    ),
    CoverDetails.Address(""),
    emptyList(),
    CoverDetails.ContactInformation(
        "",
        ""
    ),
    listOf(
        CoverDetails.Vehicle(
            "",
            "",
            "",
            "",
            ""
        )
    ),
    CoverDetails.Policy(
        "",
        ""
    ),
    CoverDetails.RenewalDate(null)
)

/**
 * One vehicle, built with named arguments; the third constructor argument, the list of further
 * Policyholder entries, is left empty.
 */
internal val mockCoverDetails = CoverDetails(
    CoverDetails.Policyholder(
        "Bruce",
        "Wayne"
    ),
    CoverDetails.Address("123 Street Name, Town, City, Postcode"),
    emptyList(),
    CoverDetails.ContactInformation(
        "Bruce@wayneenterprises.com",
        "07847847847"
    ),
    listOf(
        CoverDetails.Vehicle(
            registrationNumber = "BAT-1",
            make = "Bat",
            model = "Mobile",
            year = "2003",
            colour = "Black"
        )
    ),
    CoverDetails.Policy(
        "GF-1234567890",
        "Recovery Plus with Personal Cover"
    ),
    CoverDetails.RenewalDate(LocalDate.parse("2023-06-21"))
)

/**
 * Shares the policyholder, address, contact, policy and renewal date with mockCoverDetails, but
 * adds two further Policyholder entries and three vehicles that differ only in registration number
 * and colour.
 */
internal val mockMultiCoverDetails = CoverDetails(
    CoverDetails.Policyholder(
        "Bruce",
        "Wayne"
    ),
    CoverDetails.Address("123 Street Name, Town, City, Postcode"),
    listOf(
        CoverDetails.Policyholder(
            "Bruce",
            "Wayne"
        ),
        CoverDetails.Policyholder(
            "Bruce",
            "Wayne"
        ),
    ),
    CoverDetails.ContactInformation(
        "Bruce@wayneenterprises.com",
        "07847847847"
    ),
    listOf(
        CoverDetails.Vehicle(
            registrationNumber = "BAT-1",
            make = "Bat",
            model = "Mobile",
            year = "2003",
            colour = "Black"
        ),
        CoverDetails.Vehicle(
            registrationNumber = "BAT-2",
            make = "Bat",
            model = "Mobile",
            year = "2003",
            colour = "Red"
        ),
        CoverDetails.Vehicle(
            registrationNumber = "BAT-3",
            make = "Bat",
            model = "Mobile",
            year = "2003",
            colour = "Green"
        ),
    ),
    CoverDetails.Policy(
        "GF-1234567890",
        "Recovery Plus with Personal Cover"
    ),
    CoverDetails.RenewalDate(LocalDate.parse("2023-06-21"))
)

/**
 * The quote is held as an already formatted text string, not as a number.
 */
internal val mockQuote = Quote("£105.98")
/**
 * Parses to the same date used in the RenewalDate of both filled-in CoverDetails values.
 */
internal val mockRenewalDate = LocalDate.parse("2023-06-21")
