/*
 * Builds the Material 3 Typography that GreenFlagTheme passes to MaterialTheme, from an Oswald
 * family of six bundled weights and a set of private text styles. The Oswald-based styles turn off
 * font padding, so the text box follows the declared line height. Styles without a font family
 * fall back to the platform default typeface. Any Material slot not assigned in Typography keeps
 * its Material 3 default.
 */
package com.cytanix.gfcompose.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.cytanix.gfcompose.R

/**
 * Each FontWeight maps to one bundled file, so a style that asks for FontWeight.Medium, as the
 * title and CTA styles do, draws with oswald_medium.
 */
private val oswaldFontFamily = FontFamily(
    Font(R.font.oswald_extra_light,  FontWeight.W200),
    Font(R.font.oswald_light,        FontWeight.W300),
    Font(R.font.oswald_regular,      FontWeight.Normal),
    Font(R.font.oswald_medium,       FontWeight.Medium),
    Font(R.font.oswald_semibold,     FontWeight.SemiBold),
    Font(R.font.oswald_bold,         FontWeight.Bold),
)


// Screen titles — Oswald Medium 22sp
@OptIn(ExperimentalTextApi::class)
private val screenTitle = TextStyle(
    fontFamily    = oswaldFontFamily,
    fontWeight    = FontWeight.Medium,
    fontSize      = 22.sp,
    lineHeight    = 30.sp,
    letterSpacing = TextUnit.Unspecified,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

// Standard body — 16sp, line height 18.75sp
private val standardParagraph = TextStyle(
    fontWeight    = FontWeight.Normal,
    fontSize      = 16.sp,
    lineHeight    = 18.75.sp,
    letterSpacing = TextUnit.Unspecified
)

// CTA / prominent button label — Oswald Medium 22sp
@OptIn(ExperimentalTextApi::class)
private val cta = TextStyle(
    fontFamily    = oswaldFontFamily,
    fontWeight    = FontWeight.Medium,
    fontSize      = 22.sp,
    lineHeight    = 30.sp,
    letterSpacing = TextUnit.Unspecified,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

// Popup / dialog titles — Oswald Regular 24sp
@OptIn(ExperimentalTextApi::class)
private val popupTitle = TextStyle(
    fontFamily    = oswaldFontFamily,
    fontWeight    = FontWeight.Normal,
    fontSize      = 24.sp,
    lineHeight    = 34.sp,
    letterSpacing = TextUnit.Unspecified,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

// Label — 16sp Medium
private val label = TextStyle(
    fontWeight    = FontWeight.Medium,
    fontSize      = 16.sp,
    lineHeight    = 18.75.sp,
    letterSpacing = TextUnit.Unspecified
)

// Small label — 12sp Bold, 14sp line height
private val labelSmall = TextStyle(
    fontWeight    = FontWeight.Bold,
    fontSize      = 12.sp,
    lineHeight    = 14.sp,
    letterSpacing = TextUnit.Unspecified
)

// Input placeholder — 16sp Normal, line height 18.75sp
private val placeholderText = TextStyle(
    fontWeight    = FontWeight.Normal,
    fontSize      = 16.sp,
    lineHeight    = 18.75.sp,
    letterSpacing = TextUnit.Unspecified
)

/**
 * Code that reads MaterialTheme.typography.titleLarge gets the 22sp screen title style and
 * titleMedium gets the 24sp popup style. screenTitle and cta hold identical values but fill
 * separate slots, so each can change without affecting the other.
 */
val Typography = Typography(
    titleLarge    = screenTitle,
    titleMedium   = popupTitle,
    bodyMedium    = standardParagraph,
    labelLarge    = cta,
    labelMedium   = label,
    labelSmall    = labelSmall
)
