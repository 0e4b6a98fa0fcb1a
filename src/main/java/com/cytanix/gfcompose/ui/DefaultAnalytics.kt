package com.cytanix.gfcompose.ui

/** Relies on the default implementations of [Analytics]. */
internal object DefaultAnalytics : Analytics
