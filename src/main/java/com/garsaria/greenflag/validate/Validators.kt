package com.garsaria.greenflag.validate

import android.util.Patterns
import android.widget.EditText

/**
 * Field rules of the app's forms. The String checks take the text as typed (null for an empty
 * field); the EditText checks read the field's text.
 */

private const val PASSWORD_MIN_LENGTH = 8
private const val BANK_ACCOUNT_LENGTH = 8

/** Letters, with single spaces, hyphens or apostrophes between them (e.g. "O'Neil", "Smith-Jones"). */
private val NAME_REGEX = Regex("^[A-Za-z]+(?:[ '\\-][A-Za-z]+)*$")

/** A UK number: 0 and ten more digits, or +44 and ten digits (spaces ignored). */
private val PHONE_REGEX = Regex("^(?:0|\\+44)\\d{10}$")

/** A UK postcode, outward and inward code, with or without the space (e.g. "LU1 3TA", "SW1A1AA"). */
private val POSTCODE_REGEX = Regex("^[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}$")

/** A policy ID as My cover shows it: 5 to 20 letters, digits and hyphens, at least one a digit (e.g. "RR-300001"). */
private val POLICY_ID_REGEX = Regex("^(?=.*\\d)[A-Z\\d-]{5,20}$")

/** A UK vehicle registration: 2 to 7 letters and digits (spaces ignored), with a letter and a digit. */
private val VEHICLE_REGISTRATION_REGEX = Regex("^(?=.*[A-Z])(?=.*\\d)[A-Z\\d]{2,7}$")

fun String?.isValidEmail(): Boolean =
    !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

fun EditText?.isValidEmailField(): Boolean = this?.text?.toString().isValidEmail()

/** At least 8 characters with an upper-case letter, a lower-case letter and a digit. */
fun String?.isValidPassword(): Boolean =
    this != null && length >= PASSWORD_MIN_LENGTH &&
        any { it.isUpperCase() } && any { it.isLowerCase() } && any { it.isDigit() }

fun EditText?.isValidPasswordField(): Boolean = this?.text?.toString().isValidPassword()

/** The two entries are the same password (case-sensitive); an empty entry matches nothing. */
fun validatePasswordsMatch(password: String?, confirmPassword: String?): Boolean =
    !password.isNullOrEmpty() && password == confirmPassword

/** Both fields hold the same, non-empty text. */
fun EditText?.matches(other: EditText?): Boolean =
    validatePasswordsMatch(this?.text?.toString(), other?.text?.toString())

fun isNotEmpty(editText: EditText): Boolean = editText.text.toString().isNotBlank()

fun String?.isValidFirstName(): Boolean = this != null && NAME_REGEX.matches(trim())

fun String?.isValidSurname(): Boolean = this != null && NAME_REGEX.matches(trim())

/** A single letter. */
fun String?.isValidFirstInital(): Boolean = this != null && trim().let { it.length == 1 && it[0].isLetter() }

fun String?.isValidPhoneNumber(): Boolean = this != null && PHONE_REGEX.matches(replace(" ", ""))

fun String?.isValidPolicyID(): Boolean = this != null && POLICY_ID_REGEX.matches(trim().uppercase())

fun String?.isValidVehicleRegistration(): Boolean =
    this != null && VEHICLE_REGISTRATION_REGEX.matches(replace(" ", "").uppercase())

fun String?.validatePostalCodePolicy(): Boolean = this != null && POSTCODE_REGEX.matches(trim().uppercase())

/** A UK bank account number: exactly 8 digits. */
fun isValidBankAccount(accountNumber: String?): Boolean =
    accountNumber != null && accountNumber.length == BANK_ACCOUNT_LENGTH && accountNumber.all { it.isDigit() }
