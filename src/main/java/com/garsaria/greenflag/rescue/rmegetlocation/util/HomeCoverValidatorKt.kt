/*
 * Holds the default radius, in metres, used by HomeCoverValidator.
 */
@file:JvmName("HomeCoverValidatorKt")

package com.garsaria.greenflag.rescue.rmegetlocation.util

val QUARTER_MILE = 402.336
