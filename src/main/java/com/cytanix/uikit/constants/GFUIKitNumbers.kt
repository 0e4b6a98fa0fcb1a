/*
 * Named numeric constants, mostly pairs of a String and an Int form of the same number.
 */
package com.cytanix.uikit.constants

object GFUIKitNumbers {

    /**
     * Zero has only an Int form and no String form.
     */
    const val ZERO_INT = 0

    /**
     * String forms exist only for one through twelve; from thirteen upward only the Int constants
     * are defined.
     */
    const val ONE = "1"

    const val ONE_INT = 1

    const val TWO = "2"

    const val TWO_INT = 2

    const val THREE = "3"

    const val THREE_INT = 3

    const val FOUR = "4"

    const val FOUR_INT = 4

    const val FIVE = "5"

    const val FIVE_INT = 5

    const val SIX = "6"

    const val SIX_INT = 6

    const val SEVEN = "7"

    const val SEVEN_INT = 7

    const val EIGHT = "8"

    const val EIGHT_INT = 8

    const val NINE = "9"

    const val NINE_INT = 9

    const val TEN = "10"

    const val TEN_INT = 10

    const val ELEVEN = "11"

    const val ELEVEN_INT = 11

    const val TWELVE = "12"

    const val TWELVE_INT = 12

    /**
     * Consecutive Int values run from thirteen to thirty, with no String counterparts.
     */
    const val THIRTEEN_INT = 13

    const val FOURTEEN_INT = 14

    const val FIFTEEN_INT = 15

    const val SIXTEEN_INT = 16

    const val SEVENTEEN_INT = 17

    const val EIGHTEEN_INT = 18

    const val NINETEEN_INT = 19

    const val TWENTY_INT = 20

    const val TWENTY_ONE_INT = 21

    const val TWENTY_TWO_INT = 22

    const val TWENTY_THREE_INT = 23

    const val TWENTY_FOUR_INT = 24

    const val TWENTY_FIVE_INT = 25

    const val TWENTY_SIX_INT = 26

    const val TWENTY_SEVEN_INT = 27

    const val TWENTY_EIGHT_INT = 28

    const val TWENTY_NINE_INT = 29

    const val THIRTY_INT = 30

    /**
     * Past thirty the values jump to forty, fifty, one hundred and three hundred, with nothing in
     * between.
     */
    const val FORTY_INT = 40

    const val FIFTY_INT = 50

    const val HUNDRED_INT = 100

    const val THREE_HUNDRED_INT = 300
}
