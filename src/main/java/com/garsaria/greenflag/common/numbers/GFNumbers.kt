/*
 * Holds named integer constants and their decimal-text counterparts as compile-time constants in
 * one object, so callers can use named values instead of bare numbers.
 */
package com.garsaria.greenflag.common.numbers

/**
 * Kotlin holder of hardcoded number constant values, including integers (e.g. TWENTY_INT)
 * and string-based (e.g. TEN) variants.
 */
object GFNumbers {

    /**
     * Int constants; each name spells out its value, e.g. THREE_HUNDRED_INT is 300.
     */
    const val ZERO_INT = 0
    const val ONE_INT = 1
    const val TWO_INT = 2
    const val THREE_INT = 3
    const val FOUR_INT = 4
    const val FIVE_INT = 5
    const val SIX_INT = 6
    const val SEVEN_INT = 7
    const val EIGHT_INT = 8
    const val NINE_INT = 9
    const val TEN_INT = 10
    const val THREE_HUNDRED_INT = 300
    const val FORTY_INT = 40
    const val FIFTY_INT = 50
    const val THIRTY_INT = 30
    const val TWENTY_INT = 20
    const val HUNDRED_INT = 100

    /**
     * String constants hold decimal digit text for text use, so TEN is "10", not the Int 10, and
     * the two never compare equal.
     */
    const val ONE = "1"
    const val TWO = "2"
    const val THREE = "3"
    const val FOUR = "4"
    const val SIX = "6"
    const val SEVEN = "7"
    const val EIGHT = "8"
    const val NINE = "9"
    const val TEN = "10"
    const val FIVE = "5"
    const val TWELVE = "12"
    const val ELEVEN = "11"
}
