package com.cytanix.uikit.loading

/**
 * As a window dim amount, 0 leaves the background as is and 1 blacks it out.
 */
private const val DIM_AMOUNT = 0.8f
